/*
 * Feeds camera frames to an ML Kit barcode scanner by overriding FrameDetector, and hands the
 * first barcode found, with an RGB snapshot of the frame, to onResult. createDetectionTask returns
 * the scanner task for a frame. onSuccess gets that task's barcodes along with the frame and its
 * rotation. It converts the YUV media image to an ARGB bitmap, rotates it by the given degrees,
 * and calls onResult before formatting the barcode details. The scanner client lives as long as
 * the analyzer, and stop closes it.
 */
package app.barcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.ui.scan.FrameDetector
import com.galtevik.scanvista.ui.scan.YuvToRgbConverter

class BarcodeAnalyzer(context: Context, private val onResult: (barcode: Barcode, fullImage: Bitmap?) -> Unit) :
    FrameDetector<List<Barcode>>(context) {
    /**
     * Default options scan every format the library supports, and this one client serves all
     * frames until stop closes it.
     */
    private val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().build())

    override fun createDetectionTask(image: InputImage): Task<List<Barcode>> {
        return barcodeScanner.process(image)
    }

    override fun onError(e: java.lang.Exception) {
        // The message is built but not written anywhere.
        "scan qrcode failed： $e"
    }

    override fun onSuccess(barcodes: List<Barcode>, image: InputImage, rotationDegrees: Int) {
        // An empty list produces no callback, and when several codes are detected only the first
        // is reported.
        if (barcodes.isNotEmpty()) {
            val result = barcodes[0]
            // A null mediaImage gives a null bitmap, which rotateBitmap passes through, so
            // onResult can receive null.
            val bitmap: Bitmap? = image.mediaImage?.let { imageProxy ->
                Bitmap.createBitmap(imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888)
                    .also { YuvToRgbConverter(ScanApplication.mApplication).convert(imageProxy, it) }
            }
            onResult(result, rotateBitmap(bitmap, rotationDegrees))
            // Runs after the callback. A missing bounding box or corner points are left out.
            result.log()
        }
    }

    private fun rotateBitmap(bitmap: Bitmap?, rotationDegrees: Int): Bitmap? {
        // Rotation is about the centre, and createBitmap sizes the output to the rotated bounds,
        // so a 640x480 frame at 90 degrees becomes 480x640.
        if (rotationDegrees == 0 || bitmap == null) return bitmap
        val matrix = Matrix().apply {
            setRotate(
                rotationDegrees.toFloat(),
                bitmap.width.toFloat() / 2,
                bitmap.height.toFloat() / 2
            )
        }
        return try {
            val ret = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // createBitmap can return the same instance, so the source is recycled only when a new
            // bitmap was made; otherwise the caller would get a recycled bitmap.
            if (bitmap != ret) {
                bitmap.recycle()
            }
            ret
        } catch (e: OutOfMemoryError) {
            // When the rotated copy cannot be allocated, the unrotated frame is returned, so
            // callers cannot rely on it being upright.
            bitmap
        }
    }


    override fun stop() {
        super.stop()
        // The client is not recreated, so the analyzer cannot scan again after stop.
        barcodeScanner.close()
    }

    companion object {
        /**
         * Lets any Barcode call result.log(), which delegates to the private formatter.
         */
        fun Barcode.log() {
            this.dumpBarcode()
        }

        // Formats the barcode's details; the results are not written anywhere.
        private fun Barcode.dumpBarcode() {
            String.format(
                "Detected barcode's bounding box: %s",
                this.boundingBox?.flattenToString()
            )
            String.format(
                "Expected corner point size is 4, get %d",
                this.cornerPoints?.size
            )
            for (point in this.cornerPoints.orEmpty()) {
                String.format(
                    "Corner point is located at: x = %d, y = %d", point.x, point.y
                )
            }
            "barcode display value: ${this.displayValue}"
            "barcode raw value: ${this.rawValue}"

            // Licence fields are read only when the scanner parsed the code as a driver licence.
            val dl = this.driverLicense
            if (dl != null) {
                "driver license city: ${dl.addressCity}"
                "driver license state: ${dl.addressState}"
                "driver license street: ${dl.addressStreet}"
                "driver license zip code: ${dl.addressZip}"
                "driver license birthday: ${dl.birthDate}"
                "driver license document type: ${dl.documentType}"
                "driver license expiry date: ${dl.expiryDate}"
                "driver license first name: ${dl.firstName}"
                "driver license middle name: ${dl.middleName}"
                "driver license last name: ${dl.lastName}"
                "driver license gender: ${dl.gender}"
                "driver license issue date: ${dl.issueDate}"
                "driver license issue country: ${dl.issuingCountry}"
                "driver license number: ${dl.licenseNumber}"
            }
        }
    }
}
