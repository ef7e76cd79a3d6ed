// Stand-in for the Firebase Analytics Kotlin extensions (not the real SDK): `Firebase.analytics`
// and ParametersBuilder, feeding the logging FirebaseAnalytics stand-in.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance

class ParametersBuilder {
    val bundle = Bundle()

    /**
     * Only String values are taken here; the real builder also has param overloads for Long,
     * Double and Bundle.
     */
    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
