package com.galtevik.scanvista.ad

import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.utils.PrefsHolder

/**
 * Keeps the moment the app last went to the background, in the app's prefs file, so the warm-start
 * ad can tell how long the app was away. 0 means it was never stored.
 */
object AdTimeStore {
    private const val KEY_STOP_TIME = "APP_STOP_TIME"

    fun saveStopTime(millis: Long) {
        PrefsHolder.getPrefs(ScanApplication.mApplication).edit().putLong(KEY_STOP_TIME, millis).apply()
    }

    fun getStopTime(): Long {
        return PrefsHolder.getPrefs(ScanApplication.mApplication).getLong(KEY_STOP_TIME, 0L)
    }
}
