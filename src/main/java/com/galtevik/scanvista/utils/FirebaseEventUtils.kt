/*
 * Sends Firebase Analytics events whose names carry their kind as a prefix: B_ for page views, C_
 * for button clicks and E_ for errors, joined to the page and item by underscores. A single
 * instance comes from the holder object, and the analytics client is created lazily from the
 * application on the first event.
 */
package com.galtevik.scanvista.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtevik.scanvista.ScanApplication

class FirebaseEventUtils {

    companion object {
        fun getInstance(): FirebaseEventUtils {
            return InstanceHolder.instance
        }
    }

    private object InstanceHolder {
        val instance = FirebaseEventUtils()
    }

    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(ScanApplication.mApplication)
    }

    fun logPageView(pageName: String, className: String) {
        // Only pageName goes into the name, so "home" gives "B_home".
        val event = "B_$pageName"
        sendEvent(event)
    }

    fun logButtonClick(pageName: String, buttonName: String) {
        // For example page "home" and button "scan" give "C_home_scan".
        val event = "C_${pageName}_$buttonName"
        sendEvent(event)
    }

    fun logError(pageName: String, errorSource: String) {
        val event = "E_${pageName}_$errorSource"
        sendEvent(event)
    }

    fun sendEvent(event: String, params: Bundle? = null) {
        // Leftover of a debug log; the built text is not used.
        StringBuilder().append("FirebaseEventUtils").append("_").append(event)
            .append(params)
        firebaseAnalytics.logEvent(event, params)
    }

}
