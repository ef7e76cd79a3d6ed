package com.galtevik.scanvista.ui.scan

import android.content.Context
import androidx.camera.core.ImageProxy

/**
 * A frame consumer for the scan screen's ImageAnalysis; stop() ends it for good.
 */
interface ImageAnalyzer {
    fun analyze(image: ImageProxy, context: Context)

    fun stop()
}
