// Stand-in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning), not the real SDK: it hands out the
// scanner stand-in that decodes with zxing.
package com.google.mlkit.vision.barcode

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = BarcodeScanner(options)
}
