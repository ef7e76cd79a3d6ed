/*
 * Drives the app's start and main screen under Robolectric. Each test prepares the device through
 * TestHost and launches FirstActivity, directly or through TestHost.start. It then asserts on
 * started intents, the nav destination, toasts, theme attributes, the drawer and the bound camera.
 * Private fields of HomeFragment and ProcessLifecycleOwner are read or set by reflection, so
 * renaming them breaks these tests. RecordingActivityTaskManager is installed only for the
 * settings test. tearDown resets process-wide singletons after every test.
 */
package com.galtevik.scanvista

import android.Manifest
import android.app.ActivityTaskManager
import android.app.IActivityTaskManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.galtevik.scanvista.ui.main.MainActivity
import com.galtevik.scanvista.ui.scan.HomeFragment
import com.galtevik.scanvista.ui.splash.FirstActivity
import com.galtevik.scanvista.ui.splash.ReFirstActivity
import com.galtevik.scanvista.utils.PrefsHolder
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = TestHost.reset()

    /**
     * Drains the main looper after the click, so navigation and posted UI work have run before the
     * caller asserts.
     */
    private fun clickOn(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        TestHost.idle()
    }


    /**
     * Reads a private HomeFragment field by its name through reflection. The cast to T is
     * unchecked, so a wrong type only fails where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> HomeFragment.field(name: String): T =
        HomeFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    @Test
    fun grantedPermissionReachesTheScanScreen() {
        TestHost.prepare()
        val main = TestHost.start()
        assertEquals(R.id.nav_home, TestHost.nav(main).currentDestination!!.id)
        assertTrue(TestHost.shown(main) is HomeFragment)
    }

    @Test
    fun deniedPermissionClosesTheSplash() {
        TestHost.prepare(grantCamera = false)
        // Robolectric records a permission request both as a started activity with the request
        // action and as lastRequestedPermission, so both are checked.
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup()
        assertEquals(
            "android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(first.get()).nextStartedActivity.action
        )
        val request = shadowOf(first.get()).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        // The denial is fed back as the system would send it, with the same request code and
        // permission list.
        first.get().onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        TestHost.idle()
        assertEquals(TestHost.app.getString(R.string.no_permission_txt), ShadowToast.getTextOfLatestToast())
        assertTrue(first.get().isFinishing)
        // nextStartedActivity pops its queue, so the request intent read above is gone; null here
        // means the denial started nothing further.
        assertNull(shadowOf(first.get()).nextStartedActivity)
    }

    @Test
    @Config(shadows = [RecordingActivityTaskManager::class])
    fun deniedWithRationaleOpensTheAppSettings() {
        TestHost.prepare(grantCamera = false)
        // With a rationale due, FirstActivity is expected to go to the app's settings page instead
        // of prompting.
        shadowOf(TestHost.app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup()
        // single() fails unless exactly one start went through the activity service.
        val settings = RecordingActivityTaskManager.started.single()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The data URI names this app's own package.
        assertEquals("package:com.galtevik.scanvista", settings.dataString)
        assertNull(shadowOf(first.get()).nextStartedActivity) // no permission prompt
        // Back from the settings (request code 100108): still denied stays put, granted goes on.
        shadowOf(first.get()).callOnActivityResult(100108, 0, null)
        assertNull(shadowOf(first.get()).nextStartedActivity)
        // The permission is granted before the second result, so the same callback path now goes
        // on to MainActivity.
        shadowOf(TestHost.app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(first.get()).callOnActivityResult(100108, 0, null)
        TestHost.idle()
        assertEquals(MainActivity::class.java.name, shadowOf(first.get()).nextStartedActivity.component!!.className)
    }

    /**
     * A new process: the process-wide lifecycle counts none of the activities that earlier tests in
     * this JVM left started (the host's part, as TestHost.reset is).
     */
    private fun freshProcessLifecycle() {
        val owner = ProcessLifecycleOwner.get()
        // Zeroed counters, with both pause and stop marked as sent, describe a process with no
        // started activity. The next activity start therefore counts as the process coming to the
        // foreground. The registry's state is then forced to CREATED to match.
        for ((name, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        (owner.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
    }

    @Test
    fun backInFrontAfterTheIntervalShowsTheSplashAgain() {
        freshProcessLifecycle()
        TestHost.prepare()
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup()
        TestHost.idle()
        // MainActivity is built from the intent FirstActivity started, so it receives the same
        // extras it would on a device.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(first.get()).nextStartedActivity).setup()
        // Stopping the splash lets the process's started count fall to zero when MainActivity
        // stops below.
        first.pause().stop().destroy() // the finished splash goes away
        TestHost.idle()
        val looper = shadowOf(Looper.getMainLooper())
        // Away for less than hotStartIntervalTime (6000 ms): no splash. AppOpenAdHelper reads the
        // wall clock, so the long stay away below is a real wait.
        main.pause().stop()
        looper.idleFor(Duration.ofSeconds(1)) // ProcessLifecycleOwner sends ON_STOP 700 ms later
        main.restart().resume()
        TestHost.idle()
        assertNull(shadowOf(main.get()).nextStartedActivity)
        // Away for longer: the splash with the Open_2 gate, then the main screen.
        main.pause().stop()
        looper.idleFor(Duration.ofSeconds(1))
        // 6100 ms is 100 ms past the 6000 ms interval, so this return counts as a long absence.
        Thread.sleep(6_100)
        main.restart().resume()
        TestHost.idle()
        val splash = shadowOf(main.get()).nextStartedActivity
        assertEquals(ReFirstActivity::class.java.name, splash.component!!.className)
        // ReFirstActivity receives the intent MainActivity started. It is expected to forward to
        // MainActivity and finish itself.
        val reFirst = Robolectric.buildActivity(ReFirstActivity::class.java, splash).setup()
        TestHost.idle()
        assertEquals(MainActivity::class.java.name, shadowOf(reFirst.get()).nextStartedActivity.component!!.className)
        assertTrue(reFirst.get().isFinishing)
    }

    @Test
    fun savedThemeStyleIsTheActivityTheme() {
        // The preference is written before the start, because the theme is applied while the
        // activity is created. With Style2, batchEnable resolves to icon_batch_on_3.
        PrefsHolder.putInt("THEME_STYLE", R.style.Style2)
        TestHost.prepare()
        val main = TestHost.start()
        val value = TypedValue()
        // resolveRefs true follows attribute references, so resourceId is the drawable itself.
        main.get().theme.resolveAttribute(R.attr.batchEnable, value, true)
        assertEquals(R.drawable.icon_batch_on_3, value.resourceId)
    }

    @Test
    fun scanTabReturnsToTheScanScreen() {
        TestHost.prepare()
        val main = TestHost.start()
        val root = main.get().window.decorView
        // The bottom bar's tabs sit in the activity's decor view, outside the NavHost's fragment.
        clickOn(root, R.id.settingFl)
        assertEquals(R.id.settingsFragment, TestHost.nav(main).currentDestination!!.id)
        clickOn(root, R.id.scanFl)
        assertEquals(R.id.nav_home, TestHost.nav(main).currentDestination!!.id)
        // After returning, only the scan tab stays selected.
        assertTrue(root.findViewById<View>(R.id.scanFl).isSelected && !root.findViewById<View>(R.id.settingFl).isSelected)
    }

    @Test
    fun drawerOpensFromTheScanScreenAndSharesTheStoreLink() {
        TestHost.prepare()
        val main = TestHost.start()
        // otherIv belongs to the scan fragment's view, so it is looked up there.
        clickOn(TestHost.shown(main).requireView(), R.id.otherIv)
        val drawer = main.get().findViewById<DrawerLayout>(R.id.drawerLayout)
        repeat(50) { // the display's frames, which run the slide-in animation
            // Each computeScroll advances the drawer's settling by one step. 50 steps of 16 ms
            // simulate about 800 ms of animation.
            drawer.computeScroll()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        clickOn(main.get().window.decorView, R.id.shareTv)
        val chooser = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(
            "https://play.google.com/store/apps/details?id=com.galtevik.scanvista",
            send.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun scanScreenBindsTheCameraAndItsControlsAct() {
        TestHost.prepare()
        val main = TestHost.start()
        val home = TestHost.shown(main) as HomeFragment
        val root = home.requireView()
        // The camera binds on CameraX's threads, so the field is polled until it is set, within
        // waitUntil's limit.
        TestHost.waitUntil("camera bound") { home.field<Camera?>("camera") != null }
        val provider = ProcessCameraProvider.getInstance(TestHost.app).get()
        // Both use cases must be bound to the provider. The same check repeats after the lens
        // switch, where the fragment holds a new camera.
        assertTrue(provider.isBound(home.field<UseCase>("preview")) && provider.isBound(home.field<UseCase>("imageAnalysis")))
        val back = home.field<Camera>("camera").cameraInfo
        assertEquals(CameraSelector.LENS_FACING_BACK, back.lensFacing)

        // The back camera was given a flash unit in TestHost, so the torch can turn on.
        clickOn(root, R.id.flashLampIv)
        TestHost.waitUntil("torch on") { back.torchState.value == TorchState.ON }
        clickOn(root, R.id.addIv) // a tenth of 1x..8x: 1.7x
        // The 1 to 8 zoom range comes from TestHost. The tolerance of 0.01 absorbs float rounding.
        TestHost.waitUntil("zoom in") { back.zoomState.value!!.zoomRatio in 1.69f..1.71f }
        clickOn(root, R.id.reduceIv)
        TestHost.waitUntil("zoom out") { back.zoomState.value!!.zoomRatio in 0.99f..1.01f }

        // A lens switch binds a new camera, so the poll re-reads the field each time instead of
        // holding the old Camera.
        clickOn(root, R.id.convertIv)
        TestHost.waitUntil("front lens") { home.field<Camera>("camera").cameraInfo.lensFacing == CameraSelector.LENS_FACING_FRONT }
        assertTrue(provider.isBound(home.field<UseCase>("preview")) && provider.isBound(home.field<UseCase>("imageAnalysis")))
    }
}

/**
 * The system's activity service as the host gives it for one test: Robolectric's answers every
 * start with success and keeps nothing, so starts made through it (startActivityIfNeeded) are
 * recorded here.
 */
@Implements(ActivityTaskManager::class, isInAndroidSdk = false)
class RecordingActivityTaskManager {
    /**
     * started lives in the companion, so it holds every start recorded for as long as the class
     * stays loaded.
     */
    companion object {
        val started = mutableListOf<Intent>()

        @JvmStatic
        @Implementation
        fun getService(): IActivityTaskManager {
            // A Robolectric deep proxy answers every interface method without a real system
            // service.
            val system = ReflectionHelpers.createDeepProxy(IActivityTaskManager::class.java)
            // The outer proxy only looks for startActivity and records its Intent arguments.
            // Answering is left to the inner proxy.
            return Proxy.newProxyInstance(
                IActivityTaskManager::class.java.classLoader, arrayOf(IActivityTaskManager::class.java)
            ) { _, method, args ->
                if (method.name == "startActivity") started += args.filterIsInstance<Intent>()
                // Every call is forwarded, startActivity included. A method without arguments gets
                // null args from the proxy, hence the empty array.
                method.invoke(system, *(args ?: emptyArray()))
            } as IActivityTaskManager
        }
    }
}
