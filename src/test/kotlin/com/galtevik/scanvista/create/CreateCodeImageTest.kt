/*
 * Creates one code of every kind through the UI, then scans each result image with ML Kit's
 * barcode scanner. The decoded raw value and type are compared with what was stored.
 */
package com.galtevik.scanvista.create

import com.galtevik.scanvista.TestHost
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateCodeImageTest {
    @After
    fun tearDown() = TestHost.reset()

    /** Every kind and every barcode format: the result screen's image reads back, by the app's own decoder, to the stored value. */
    @Test
    fun eachCreatedCodeImageDecodesToItsStoredValue() {
        val ui = CreateUi()
        val scanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().build())
        // Each kind yields the stored value, the decoded raw value and the decoded type. When
        // nothing is found, firstOrNull gives null, which fails the equality checks below.
        val read = (simpleKinds + specialKinds + barcodeKinds).map { k ->
            val row = ui.create(k.menu, k.steps)
            val task = scanner.process(InputImage.fromBitmap(ui.bitmap()!!, 0))
            // Idling lets the task's completion run before result is read.
            TestHost.idle()
            val code = task.result.firstOrNull()
            // Structured kinds are read back as their own type; barcodes are stored as "other" (7).
            Triple(row.valueString, code?.rawValue, if (k.format == 256) code?.valueType else 7)
        }
        assertEquals(read.map { it.first }, read.map { it.second })
        assertEquals((simpleKinds + specialKinds + barcodeKinds).map { it.codeType }, read.map { it.third })
    }
}
