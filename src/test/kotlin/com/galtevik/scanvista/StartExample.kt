/*
 * Runs the app start once on a simulated device and reports what it shows. TestHost prepares
 * cameras and the permission and follows the launcher to MainActivity. The main looper is pumped
 * while the camera provider completes. The test then prints the navigation destination, the
 * NavHost's primary fragment and the bottom bar's tabs, and renders the decor view into a PNG.
 * tearDown resets shared singletons so later classes in the same JVM start fresh.
 */
package com.galtevik.scanvista

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.view.children
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, with Robolectric as the device: `mvn -B test -Dtest=StartExample`.
 * Launches FirstActivity with the camera permission granted and a back and a front camera,
 * follows it to MainActivity, prints the screen that shows and draws it to target/start-screen.png.
 * An example, not a test (the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartExample {
    @After
    fun tearDown() = TestHost.reset()

    @Test
    fun start() {
        TestHost.prepare()
        val main = TestHost.start()
        // The camera provider starts on CameraX's own threads; give it time to bind.
        val provider = ProcessCameraProvider.getInstance(TestHost.app)
        // At most 100 rounds of 20 ms, about two seconds in all. Every round also idles the main
        // looper, so the provider's posted callbacks run. Rounds after completion only idle.
        repeat(100) { if (!provider.isDone) Thread.sleep(20); TestHost.idle() }

        val activity = main.get()
        val destination = TestHost.nav(main).currentDestination!!
        val shown = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
            .childFragmentManager.primaryNavigationFragment
        println("START activity: ${activity.javaClass.name}")
        println(
            "START destination: ${activity.resources.getResourceEntryName(destination.id)}" +
                " (label ${destination.label ?: "none"}), fragment ${shown?.javaClass?.name}"
        )
        // Each tab is a ViewGroup whose first TextView is its label. A tab prints as its id's
        // entry name and quoted label, plus a marker when it is selected.
        val tabs = activity.findViewById<ViewGroup>(R.id.bottomBar).children.map { tab ->
            val text = (tab as ViewGroup).children.filterIsInstance<TextView>().first().text
            "${activity.resources.getResourceEntryName(tab.id)} \"$text\"" + if (tab.isSelected) " (selected)" else ""
        }
        println("START bottom bar: ${tabs.joinToString(", ")}")

        val decor = activity.window.decorView
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out when this runs.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START screen: ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
    }
}
