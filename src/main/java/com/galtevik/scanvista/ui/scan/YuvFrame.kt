package com.galtevik.scanvista.ui.scan

import android.graphics.ImageFormat
import android.media.Image
import java.nio.ByteBuffer

/**
 * The planes of a YUV_420_888 [image] packed as NV21 (all Y rows, then V and U interleaved), in a
 * buffer of width * height * 3 / 2 bytes. [reuse] is taken when its capacity is exactly that size.
 * The buffer is returned at position 0.
 */
class YuvFrame(image: Image, reuse: ByteBuffer?) {
    val yuvFormat: Int = ImageFormat.NV21
    val buffer: ByteBuffer

    init {
        val width = image.width
        val height = image.height
        val size = width * height * 3 / 2
        buffer = if (reuse != null && reuse.capacity() == size) reuse else ByteBuffer.allocate(size)
        buffer.clear()

        val planes = image.planes
        val yPlane = planes[0]
        val yBuffer = yPlane.buffer
        for (row in 0 until height) {
            for (col in 0 until width) {
                buffer.put(yBuffer.get(row * yPlane.rowStride + col * yPlane.pixelStride))
            }
        }
        val uPlane = planes[1]
        val vPlane = planes[2]
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                buffer.put(vBuffer.get(row * vPlane.rowStride + col * vPlane.pixelStride))
                buffer.put(uBuffer.get(row * uPlane.rowStride + col * uPlane.pixelStride))
            }
        }
        buffer.rewind()
    }
}
