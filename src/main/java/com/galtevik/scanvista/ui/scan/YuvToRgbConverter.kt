/*
 * Converts a YUV android.media.Image into an RGBA Bitmap with RenderScript's YUV-to-RGB intrinsic.
 * convert wraps the image in a YuvFrame, handing it the buffer kept from the previous call. It
 * rebuilds the input allocation, byte array and output allocation only when width, height, YUV
 * format or buffer capacity change. It then copies the frame bytes into the input allocation, runs
 * the script into the output allocation and copies that into the caller's bitmap. These buffers
 * persist between calls, and convert is synchronized so concurrent callers never share them
 * mid-conversion.
 */
package com.galtevik.scanvista.ui.scan

import android.content.Context
import android.graphics.Bitmap
import android.media.Image
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type
import java.nio.ByteBuffer

class YuvToRgbConverter(context: Context) {
    private val rs = RenderScript.create(context)
    private val scriptYuvToRgb = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs))

    /**
     * Kept from the last YuvFrame and passed to the next one.
     */
    private var yuvBits: ByteBuffer?=null
    private var yuvBytes: ByteArray = ByteArray(0)
    private var inputAllocation: Allocation?=null
    private var outputAllocation: Allocation?=null

    /**
     * 验证输入分配是否有效
     *
     *  @param image 图像对象
     *  @param frame yuv帧对象
     *  @return 分配是否符合图像的格式
     */
    private fun isAllocationValid(image: Image,frame: YuvFrame):Boolean{
        // Returns false while no allocation exists, so the first call always builds the
        // allocations.
        return if (inputAllocation != null) {
            inputAllocation!!.type.x == image.width && inputAllocation!!.type.y == image.height && inputAllocation!!.type.yuv == frame.yuvFormat && yuvBytes.size == frame.buffer.capacity()
        } else false
    }

    @Synchronized
    fun convert(image: Image, output: Bitmap) {
        val frame=YuvFrame(image,yuvBits)
        yuvBits=frame.buffer

        // 如果此管理器的元数据不再有效，则初始化这些变量
        if (!isAllocationValid(image,frame)) {
            val yuvType = Type.Builder(rs, Element.U8(rs))
                .setX(image.width)
                .setY(image.height)
                .setYuvFormat(frame.yuvFormat)

            inputAllocation = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT)
            yuvBytes = ByteArray(frame.buffer.capacity())

            // 创建位图分配
            val rgbaType = Type.Builder(rs, Element.RGBA_8888(rs))
                .setX(image.width)
                .setY(image.height)

            outputAllocation = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT)
        }
        // Reads yuvBytes.size bytes from the buffer's current position; the validity check ties
        // that size to the buffer's capacity.
        frame.buffer.get(yuvBytes)
        inputAllocation!!.copyFrom(yuvBytes)
        inputAllocation!!.copyFrom(yuvBytes)

        // 将yuv格式转为rgb格式
        scriptYuvToRgb.setInput(inputAllocation)
        // Runs the intrinsic over every element of the output allocation, which has the image's
        // width and height.
        scriptYuvToRgb.forEach(outputAllocation)
        // The output bitmap must have the same dimensions as the image for
        // Allocation.copyTo(Bitmap) to accept it.
        outputAllocation!!.copyTo(output)
    }
}
