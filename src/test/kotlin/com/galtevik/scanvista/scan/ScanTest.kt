/*
 * Exercises scanning on the scan screen under Robolectric. QR pictures made with ZXing are fed in
 * two ways: as a file returned to the gallery pick intent, or as a synthetic YUV frame pushed
 * straight into the analyzer the screen bound to CameraX. The tests check navigation to the result
 * screen, the stored rows, the preferences that change storage and feedback, and how ML Kit
 * results map to QrCodeTable fields. Frame injection reads private fields of HomeFragment and
 * ImageAnalysis by reflection, so it depends on those exact field names. Tests that drive the
 * screen must call TestHost.prepare and TestHost.start first, since every helper reads main.
 */
package com.galtevik.scanvista.scan

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.media.Image
import android.net.Uri
import android.os.VibratorManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import com.galtevik.scanvista.R
import com.galtevik.scanvista.TestHost
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.data.model.BatchBundleBean
import com.galtevik.scanvista.ui.main.MainActivity
import com.galtevik.scanvista.ui.scan.HomeFragment
import com.galtevik.scanvista.ui.scan.YuvFrame
import com.galtevik.scanvista.utils.PrefsHolder
import com.galtevik.scanvista.utils.createQrCodeTable
import com.galtevik.scanvista.utils.formatDate
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import app.barcode.BarcodeAnalyzer
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor

/** Scanning on the scan screen: a gallery picture, camera frames, batch mode, feedback, and what a scan stores. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    /**
     * Resets the host after every test so the database, preferences and screens do not carry over.
     */
    @After
    fun tearDown() = TestHost.reset()

    /**
     * Assigned by TestHost.start in each test that uses the screen.
     */
    private lateinit var main: ActivityController<MainActivity>

    private fun shown(): Fragment = TestHost.shown(main)


    /**
     * Throws if the shown fragment has no view yet; callers wait for one first.
     */
    private fun <T : View> view(id: Int): T = shown().requireView().findViewById(id)

    /**
     * QR codes are encoded as 400 by 400 squares; any other format is 400 wide and 200 high.
     */
    private fun encode(text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE): BitMatrix =
        MultiFormatWriter().encode(text, format, 400, if (format == BarcodeFormat.QR_CODE) 400 else 200)

    /** A picture of [m] on a white margin. */
    private fun picture(m: BitMatrix): Bitmap =
        Bitmap.createBitmap(m.width + 40, m.height + 40, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            // Each set module becomes a black pixel shifted by the 20-pixel margin, leaving a
            // white quiet zone round the code.
            for (y in 0 until m.height) for (x in 0 until m.width) if (m[x, y]) setPixel(x + 20, y + 20, Color.BLACK)
        }

    /** A PNG of a QR code holding [text], where the app can open it by a file Uri. */
    private fun qrPng(text: String): Uri {
        // Named by the text's hash, so different texts normally get separate files; equal hashes
        // would overwrite one another.
        val f = File(TestHost.app.cacheDir, "qr${text.hashCode()}.png")
        f.outputStream().use { picture(encode(text)).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(f)
    }

    /** The user taps the gallery icon and picks [uri] in the system picker. */
    private fun pick(uri: Uri) {
        // receiveResult hands the chosen Uri to the screen's picker callback, which starts
        // decoding it.
        view<View>(R.id.imgIv).performClick()
        val sa = shadowOf(main.get())
        val started = sa.nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, started.intent.action)
        sa.receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * Row and pixel strides are separate parameters so frames can describe padded rows and
     * interleaved chroma.
     */
    private fun plane(b: ByteBuffer, rowStride: Int, pixelStride: Int) = object : Image.Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = pixelStride
        override fun getBuffer(): ByteBuffer = b
    }

    /** A YUV_420_888 camera image, as the camera device hands it over. */
    private class YuvImage(private val w: Int, private val h: Int, private vararg val planes: Plane) : Image() {
        /**
         * Planes come back in the order passed, which callers give as Y, U, V per YUV_420_888.
         */
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = 1L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes() = arrayOf(*planes)
        override fun close() {}
    }

    /**
     * Stands in for a CameraX frame and records whether close was called, so tests can see the
     * frame was released; getPlanes is empty, so planes are only reachable through getImage.
     */
    private class Proxy(private val image: Image, rotation: Int) : ImageProxy {
        /**
         * Reports the given rotation, timestamp 1, an identity transform and no tags.
         */
        private val info = ImmutableImageInfo.create(TagBundle.emptyBundle(), 1L, rotation, Matrix(), 0)
        var closed = false
        override fun close() { closed = true }
        override fun getCropRect() = Rect(0, 0, image.width, image.height)
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = image.format
        override fun getHeight() = image.height
        override fun getWidth() = image.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
        override fun getImageInfo() = info
        override fun getImage() = image
    }

    /** The analysis the scan screen bound, once the provider's LiveData has delivered (so no later rebind replaces it). */
    private fun boundAnalysis(): ImageAnalysis {
        // Reads HomeFragment's private fields by reflection. It polls until the provider has been
        // delivered and the current imageAnalysis is bound, because a use case read earlier could
        // be replaced by a later bind and frames sent to it would be lost.
        val field = HomeFragment::class.java.getDeclaredField("imageAnalysis").apply { isAccessible = true }
        val provider = ProcessCameraProvider.getInstance(TestHost.app).get()
        val delivered = HomeFragment::class.java.getDeclaredField("cameraProvider").apply { isAccessible = true }
        TestHost.waitUntil("camera bound") {
            delivered.get(shown()) != null && (field.get(shown()) as ImageAnalysis?)?.let { provider.isBound(it) } == true
        }
        return field.get(shown()) as ImageAnalysis
    }

    /** Gives the analyzer that the scan screen bound to the camera one 640x480 frame (rotation 90) holding a QR code of [text]. */
    private fun frame(text: String): Proxy {
        // Reaches ImageAnalysis's internal analyzer; its superclass holds the executor and
        // analyzer the screen subscribed, which member reads.
        val inner = ImageAnalysis::class.java.getDeclaredField("mImageAnalysisAbstractAnalyzer").run {
            isAccessible = true; get(boundAnalysis())
        }
        fun member(n: String) = inner.javaClass.superclass.getDeclaredField(n).run { isAccessible = true; get(inner) }
        val m = encode(text)
        // The luma plane puts the 400 by 400 code at rows 40 to 439 and columns 120 to 519,
        // centred in 640 by 480. Dark modules are 0 and everything else is -1, which is 255,
        // white, unsigned; pixel (40, 120) shows module (0, 0).
        val y = ByteBuffer.allocate(640 * 480)
        for (r in 0 until 480) for (c in 0 until 640) {
            y.put(r * 640 + c, if (r in 40 until 440 && c in 120 until 520 && m[c - 120, r - 40]) 0 else -1)
        }
        // Chroma is quarter size, 320 by 240, and -128 is 128 unsigned, neutral colour; U and V
        // may share one array because both are uniform.
        val uv = ByteArray(320 * 240) { -128 }
        val proxy = Proxy(YuvImage(640, 480, plane(y, 640, 1), plane(ByteBuffer.wrap(uv), 320, 1), plane(ByteBuffer.wrap(uv), 320, 1)), 90)
        (member("mUserExecutor") as Executor).execute { (member("mSubscribedAnalyzer") as ImageAnalysis.Analyzer).analyze(proxy) }
        return proxy
    }

    /**
     * Rows not flagged deleted, the ones a scan adds.
     */
    private fun rows() = AppDataBase.getDatabase().qrCodeDao().getDeleted(false)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun onResult() {
        TestHost.waitUntil("result screen") { TestHost.nav(main).currentDestination?.id == R.id.scanResultFragment && shown().view != null }
    }

    /**
     * Back recreates the scan screen, so this waits for its view before later helpers use it.
     */
    private fun back() {
        view<View>(R.id.backFl).performClick(); TestHost.idle()
        assertEquals(R.id.nav_home, TestHost.nav(main).currentDestination?.id)
        TestHost.waitUntil("scan screen") { shown().view != null }
    }

    @Test
    fun galleryScanShowsTheResultAndStoresIt() {
        TestHost.prepare(); main = TestHost.start()
        pick(qrPng("https://example.com/a"))
        onResult()
        // single() also fails if the scan stored more than one row.
        val row = rows().single()
        assertEquals("https://example.com/a", text(R.id.contentTv))
        assertEquals("URL", text(R.id.nameTv))
        assertEquals(row.createTime.formatDate(), text(R.id.timeTv))
        // The picked picture, cropped to the code: dark modules and light background.
        val bmp = (view<ImageView>(R.id.codeIv).drawable as BitmapDrawable).bitmap
        val px = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        assertTrue(px.any { it == Color.BLACK } && px.any { it == Color.WHITE })
        // A URL is stored with codeType 8 and formatType 256.
        assertEquals(8, row.codeType)
        assertEquals(256, row.formatType)
    }

    @Test
    fun galleryPickWithoutACodeStaysOnTheScanScreen() {
        TestHost.prepare(); main = TestHost.start()
        view<View>(R.id.imgIv).performClick()
        // A cancelled pick with no data comes first and must not navigate or store anything.
        shadowOf(main.get()).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null) }
        val blank = File(TestHost.app.cacheDir, "blank.png").apply {
            outputStream().use { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        pick(Uri.fromFile(blank))
        // A file that is no picture at all.
        pick(Uri.fromFile(File(TestHost.app.cacheDir, "notes.txt").apply { writeText("no image") }))
        // Decoding may run off the main thread and a failure gives no signal to wait for, so this
        // idles for 20 rounds with 10 ms sleeps before checking nothing happened.
        repeat(20) { TestHost.idle(); Thread.sleep(10) }
        assertEquals(R.id.nav_home, TestHost.nav(main).currentDestination?.id)
        assertTrue(rows().isEmpty())
    }

    @Test
    fun historySettingsDecideWhatIsStored() {
        TestHost.prepare(); main = TestHost.start()
        // With history off, the result still shows but no row is written.
        PrefsHolder.putBoolean("SETTING_SCAN_TO_HISTORY", false)
        pick(qrPng("not kept"))
        onResult()
        assertEquals("not kept", text(R.id.contentTv))
        assertTrue(rows().isEmpty())
        back()
        PrefsHolder.putBoolean("SETTING_SCAN_TO_HISTORY", true)
        PrefsHolder.putBoolean("SETTING_RETAIN_DUPLICATES", false)
        // Stores the value beforehand with sourceType 2, so the scan below meets a duplicate while
        // duplicates are not retained.
        AppDataBase.getDatabase().qrCodeDao().insertCodeReturnId(
            QrCodeTable(createTime = 1L, sourceType = 2, codeType = 7, formatType = 256, valueString = "once"))
        pick(qrPng("once"))
        onResult()
        // One row is left and it has sourceType 1, so the older copy did not stay beside the new
        // scan.
        assertEquals(listOf(1), rows().map { it.sourceType })
    }

    @Test
    fun cameraFrameEndsOnTheResultScreen() {
        TestHost.prepare(); main = TestHost.start()
        val proxy = frame("camera value")
        onResult()
        // The frame must have been released once analysis finished.
        assertTrue(proxy.closed)
        assertEquals("camera value", text(R.id.contentTv))
        assertEquals("Text", text(R.id.nameTv))
        assertEquals(rows().single().createTime.formatDate(), text(R.id.timeTv))
        assertNotNull((view<ImageView>(R.id.codeIv).drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun aFrameAfterTheScreenPausedIsClosedUnread() {
        TestHost.prepare(); main = TestHost.start()
        // Waits for the bind before pausing, so the late frame goes to the analyzer this screen
        // bound.
        boundAnalysis()
        main.pause()
        val proxy = frame("late")
        // The frame is released without producing a result, and the screen stays on home.
        TestHost.waitUntil("frame handed back") { proxy.closed }
        assertEquals(R.id.nav_home, TestHost.nav(main).currentDestination?.id)
    }

    @Test
    fun aCodeWithoutBoxOrCornersIsStillReported() {
        val found = mutableListOf<Barcode>()
        // The callback only collects what the analyzer reports.
        val analyzer = BarcodeAnalyzer(TestHost.app) { code, _ -> found += code }
        val code = Barcode(Barcode.FORMAT_QR_CODE, Barcode.TYPE_TEXT, "x", "x", null, null, null)
        // Calls the private onSuccess directly with one code, an image and rotation 0, bypassing
        // detection, so only the reporting path runs.
        BarcodeAnalyzer::class.java.getDeclaredMethod("onSuccess", List::class.java, InputImage::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(analyzer, listOf(code), InputImage.fromBitmap(picture(encode("x")), 0), 0)
        analyzer.stop()
        assertEquals(listOf(code), found)
    }

    @Test
    fun batchScanCollectsNewValuesAndOpensTheList() {
        // Set before start so the screen is built with batch mode available.
        PrefsHolder.putBoolean("SETTING_BATCH_UI", true)
        TestHost.prepare(); main = TestHost.start()
        view<View>(R.id.batchIv).performClick()
        for ((i, v) in listOf("one", "two", "one").withIndex()) {
            val proxy = frame(v)
            // Waits for each frame's release before sending the next, so frames are handled one at
            // a time.
            TestHost.waitUntil("frame $i") { proxy.closed }
        }
        assertEquals(R.id.nav_home, TestHost.nav(main).currentDestination?.id)
        // The repeated value adds no row: three frames leave two rows.
        assertEquals(listOf("one", "two"), rows().map { it.valueString }.sorted())
        assertEquals("2", text(R.id.batchCountTv))
        // The repeated one does not replace two as the last value shown.
        assertEquals("two", text(R.id.batchValueTv))
        view<View>(R.id.batchClickCl).performClick()
        TestHost.waitUntil("batch list") { TestHost.nav(main).currentDestination?.id == R.id.scanLogFragment }
        // The batch list receives the collected rows as a serializable BatchBundleBean argument.
        val bean = shown().requireArguments().getSerializable("BatchBundleBean") as BatchBundleBean
        assertEquals(listOf("one", "two"), bean.dataList.map { it.valueString })
    }

    @Test
    fun feedbackVibratesAndCopiesWhenSwitchedOn() {
        TestHost.prepare(); main = TestHost.start()
        val vibrator = shadowOf(TestHost.app.getSystemService(VibratorManager::class.java).defaultVibrator)
        val clipboard = TestHost.app.getSystemService(ClipboardManager::class.java)
        pick(qrPng("quiet"))
        onResult()
        // Both feedbacks are off by default, so the first scan neither vibrates nor copies.
        assertEquals(0L, vibrator.milliseconds)
        assertFalse(clipboard.hasPrimaryClip())
        back()
        PrefsHolder.putBoolean("SETTING_VIBRATION_ENABLE", true)
        PrefsHolder.putBoolean("SETTING_AUTO_COPY", true)
        pick(qrPng("copied"))
        onResult()
        // With vibration switched on, a scan vibrates for 70 ms.
        assertEquals(70L, vibrator.milliseconds)
        assertEquals("copied", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun scannedCodesKeepTheirTypeAndFields() {
        fun table(text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE): QrCodeTable {
            val image = InputImage.fromBitmap(picture(encode(text, format)), 0)
            // Reads the task's result at once, which throws unless processing has already
            // finished.
            val codes = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().build()).process(image).result
            // createQrCodeTable may return null; !! fails the test then, and the raw value must
            // survive the round trip unchanged.
            return codes.single().createQrCodeTable()!!.also { assertEquals(text, it.valueString) }
        }
        table("WIFI:S:home;T:WPA;P:pw1;;").run {
            assertEquals(listOf(9, 256, "Wi-Fi"), listOf(codeType, formatType, alias))
            assertEquals(listOf("home", "pw1", 2), listOf(wifi!!.ssid, wifi!!.password, wifi!!.encryptionType))
        }
        table("geo:1.5,2.5?q=Cafe").coordinatesTable!!.run { assertEquals(listOf("1.5", "2.5", "Cafe"), listOf(latitude, longitude, title)) }
        table("SMSTO:555:hi").run { assertEquals(listOf(6, "555", "hi"), listOf(codeType, smsBean!!.phoneNumber, smsBean!!.message)) }
        table("MATMSG:TO:a@b.c;SUB:s;BODY:b;;").run {
            assertEquals(listOf(2, "a@b.c", "s", "b"), listOf(codeType, emailTable!!.address, emailTable!!.subject, emailTable!!.body))
        }
        table("tel:+4712345").run { assertEquals(listOf(4, "+4712345", "Phone"), listOf(codeType, phoneTable!!.telephone, alias)) }
        // EAN-13 maps to codeType 5 and formatType 32 with alias Product, while plain text in a QR
        // code maps to 7, 256 and Text.
        table("4006381333931", BarcodeFormat.EAN_13).run { assertEquals(listOf(5, 32, "Product"), listOf(codeType, formatType, alias)) }
        table("hello").run { assertEquals(listOf(7, 256, "Text"), listOf(codeType, formatType, alias)) }
    }

    /** A frame is packed as NV21 (Y rows, then V and U taken in turn), whatever its strides. */
    @Test
    fun yuvFramePacksPaddedPlanesAsNv21() {
        fun bytes(vararg b: Int) = ByteBuffer.wrap(ByteArray(b.size) { b[it].toByte() })
        // Builds a 4 by 2 image whose Y rows have stride 6, so two padding bytes follow each row;
        // chroma is 2 by 1 samples at pixel stride 2, with U holding 10 and 11 and V holding 20
        // and 21.
        val frame = YuvFrame(YuvImage(4, 2, plane(bytes(1, 2, 3, 4, 0, 0, 5, 6, 7, 8, 0, 0), 6, 1),
            plane(bytes(10, 0, 11, 0), 4, 2), plane(bytes(20, 0, 21, 0), 4, 2)), null)
        assertEquals(ImageFormat.NV21, frame.yuvFormat)
        // Twelve bytes result: 8 luma values without padding, then 2 chroma pairs.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8, 20, 10, 21, 11), ByteArray(12).also { frame.buffer.get(it) }.map { it.toInt() })
    }
}
