// Stand-in for Firebase Analytics (not the real SDK): the backend is out of reach, so each event is
// written with its parameters to android.util.Log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    @Suppress("DEPRECATION") // Bundle.get: the values are only written out as text
    fun logEvent(name: String, params: Bundle?) {
        val text = params?.keySet()?.sorted()?.joinToString(", ") { "$it=${params.get(it)}" } ?: ""
        Log.i(TAG, "$name {$text}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"

        internal val instance: FirebaseAnalytics by lazy { FirebaseAnalytics() }

        /**
         * The context is ignored and every caller shares one lazily made instance; the real
         * getInstance builds its instance from that context.
         */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
