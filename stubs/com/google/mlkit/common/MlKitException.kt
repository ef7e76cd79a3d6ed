// Stand-in for ML Kit's MlKitException (com.google.mlkit:common), not the real SDK: the zxing-based barcode scanner
// stand-in fails its tasks with it.
package com.google.mlkit.common

class MlKitException(message: String, val errorCode: Int) : Exception(message) {
    companion object {
        const val INVALID_ARGUMENT = 3
        const val UNAVAILABLE = 14
    }
}
