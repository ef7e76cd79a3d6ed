package com.galtevik.scanvista.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object BitmapCapture {

    /**
     * Draws the laid-out view as it is on screen. A null view or one with no size gives null.
     */
    fun capture(view: View?): Bitmap? {
        if (view == null || view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
