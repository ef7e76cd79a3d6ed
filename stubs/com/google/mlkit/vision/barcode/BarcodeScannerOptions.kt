// Stand-in for ML Kit's BarcodeScannerOptions (com.google.mlkit:barcode-scanning), not the real SDK: the built
// options stand for all formats, which the zxing-based scanner stand-in looks for.
package com.google.mlkit.vision.barcode

class BarcodeScannerOptions private constructor() {
    class Builder {
        fun build() = BarcodeScannerOptions()
    }
}
