/*
 * prepare installs the lifecycle-process provider, two cameras and, optionally, the camera
 * permission. It must run before start, which builds FirstActivity, pumps the main looper and
 * follows its next started intent into MainActivity. nav and shown read the NavHost inside that
 * MainActivity. idle and waitUntil drive the main looper, and waitUntil also gives background
 * threads real time. reset, used as each test class's @After, shuts down the CameraX provider and
 * closes and clears the database singleton.
 */
package com.galtevik.scanvista

import android.Manifest
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Range
import android.util.Size
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.ui.main.MainActivity
import com.galtevik.scanvista.ui.splash.FirstActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.util.concurrent.TimeUnit

/**
 * The host's part for tests and the start example: what a device and the system give the app
 * (a back and a front camera, the camera permission, the lifecycle-process provider), and the
 * reset of process-wide singletons between tests. The app's own classes are used as they are.
 */
object TestHost {
    /**
     * Read on every use, since Robolectric gives each test a new application.
     */
    val app get() = RuntimeEnvironment.getApplication()

    /** Installs the provider Robolectric leaves out, the camera device and, if asked, the permission. */
    fun prepare(grantCamera: Boolean = true) {
        Robolectric.setupContentProvider(
            ProcessLifecycleOwnerInitializer::class.java, "com.galtevik.scanvista.lifecycle-process"
        )
        val cameraManager = app.getSystemService(CameraManager::class.java)
        // The back camera gets sensor orientation 90 and a flash; the front one gets 270 and no
        // flash.
        shadowOf(cameraManager).addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK, 90, true))
        shadowOf(cameraManager).addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT, 270, false))
        // With grantCamera false the permission is missing, so FirstActivity takes its request
        // path.
        if (grantCamera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * Each camera gets a LIMITED hardware level, four output sizes and a 1x to 8x zoom range.
     * StartTest's zoom steps depend on that range: one tenth up from 1 gives 1.7.
     */
    private fun camera(facing: Int, orientation: Int, flash: Boolean): CameraCharacteristics {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, facing)
        shadow.set(
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED
        )
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation)
        // The same sizes are given in both formats, so preview, on PRIVATE, and analysis, on
        // YUV_420_888, can both find a stream.
        val sizes = listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480), Size(320, 240))
        val map = StreamConfigurationMapBuilder.newBuilder().apply {
            sizes.forEach {
                addOutputSize(ImageFormat.YUV_420_888, it)
                addOutputSize(ImageFormat.PRIVATE, it)
            }
        }.build()
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map)
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
        shadow.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, Range(1f, 8f))
        return characteristics
    }

    /** Starts the launcher and follows it to MainActivity, as a user's tap on the icon would. */
    fun start(): ActivityController<MainActivity> {
        // setup() takes the activity through create, start, resume and visible.
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup()
        idle()
        // nextStartedActivity pops the queue, so a second read would return nothing.
        val next: Intent = shadowOf(first.get()).nextStartedActivity
            ?: error("FirstActivity started nothing")
        // Idling after each setup lets posted navigation and fragment transactions finish before
        // callers look.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idle()
        return main
    }

    /**
     * Looks up the NavController of the host in MainActivity's layout, where navigation state is
     * held.
     */
    fun nav(main: ActivityController<MainActivity>): NavController =
        main.get().findNavController(R.id.fragmentContainerView)

    /** The fragment the NavHost shows now. */
    fun shown(main: ActivityController<MainActivity>): Fragment =
        main.get().supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
            .childFragmentManager.primaryNavigationFragment!!

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [cond] holds, giving the app's background work (camera, decoding) real time. */
    fun waitUntil(what: String, cond: () -> Boolean) {
        // Runs up to 1000 rounds of idle, check and a 10 ms sleep, about ten seconds plus the
        // looper work. The check runs after idle, so results posted to the main thread are seen.
        repeat(1000) { idle(); if (cond()) return; Thread.sleep(10) }
        error("timed out: $what")
    }

    /** Clears what outlives a test in this JVM: the camera provider and the database instance. */
    fun reset() {
        // runCatching swallows a timeout or a provider that never started, so the database reset
        // below always runs.
        runCatching {
            ProcessCameraProvider.getInstance(app).get(5, TimeUnit.SECONDS).shutdownAsync().get(5, TimeUnit.SECONDS)
        }
        // The singleton field is read and cleared by reflection. Closing it first releases the
        // database, and the null leaves nothing from this test cached for the next.
        AppDataBase::class.java.getDeclaredField("instance").apply {
            isAccessible = true
            (get(null) as AppDataBase?)?.close()
            set(null, null)
        }
    }
}
