package com.galtevik.scanvista.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

/**
 * Draws codes with ZXing. Content the format cannot encode (empty text, letters in an EAN, a wrong
 * check digit) gives null.
 */
object BarcodeGenerator {

    fun generateQrCode(text: String): Bitmap? {
        return encode(text, BarcodeFormat.QR_CODE, 600, 600)
    }

    /**
     * One-dimensional formats are drawn wide, the two-dimensional ones square.
     */
    fun generateBarcode(text: String, format: BarcodeFormat): Bitmap? {
        return when (format) {
            BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX ->
                encode(text, format, 600, 600)
            // MARGIN 18 (the total of both sides) leaves at least 9 modules of quiet zone each side,
            // without which a reader does not find a UPC-E code.
            else -> encode(text, format, 800, 300, 18)
        }
    }

    private fun encode(text: String, format: BarcodeFormat, width: Int, height: Int, margin: Int? = null): Bitmap? {
        val hints = mutableMapOf<EncodeHintType, Any>(EncodeHintType.CHARACTER_SET to "UTF-8")
        margin?.let { hints[EncodeHintType.MARGIN] = it }
        val matrix = try {
            MultiFormatWriter().encode(text, format, width, height, hints)
        } catch (e: IllegalArgumentException) {
            return null
        } catch (e: WriterException) {
            return null
        }
        return toBitmap(matrix)
    }

    private fun toBitmap(matrix: BitMatrix): Bitmap {
        val w = matrix.width
        val h = matrix.height
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }
}
