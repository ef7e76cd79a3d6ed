/*
 * Wraps one private SharedPreferences file named "vista_scan" behind static getters and setters.
 * getPrefs always opens it through the application context, so every caller context reaches the
 * same file. The typed helpers need no context and use ScanApplication.mApplication. Writes use
 * apply(), which updates the in-memory values at once and persists them in the background, so a
 * read right after a put sees the new value.
 */
package com.galtevik.scanvista.utils

import android.content.Context
import android.content.SharedPreferences
import com.galtevik.scanvista.ScanApplication

/**
 * 配置操作
 */
class PrefsHolder {

    companion object {
        fun getPrefs(context: Context): SharedPreferences {
            return context.applicationContext.getSharedPreferences(
                "vista_scan", Context.MODE_PRIVATE
            )
        }

        /**
         * The helpers below read and write through the application instance, so they need no
         * caller context.
         */
        fun getBoolean(key: String, defValue: Boolean): Boolean {
            return this.getPrefs(ScanApplication.mApplication).getBoolean(key, defValue)
        }

        fun getInt(key: String, defValue: Int): Int {
            return this.getPrefs(ScanApplication.mApplication).getInt(key, defValue)
        }

        fun getString(key: String, defValue: String?): String? {
            // A null default is passed through, so a missing key yields null unless the caller
            // supplies a value.
            return this.getPrefs(ScanApplication.mApplication).getString(key, defValue)
        }

        fun putBoolean(key: String, value: Boolean) {
            this.getPrefs(ScanApplication.mApplication).edit().putBoolean(key, value).apply()
        }

        fun putInt(key: String, value: Int) {
            this.getPrefs(ScanApplication.mApplication).edit().putInt(key, value).apply()
        }

        fun putString(key: String, value: String?) {
            this.getPrefs(ScanApplication.mApplication).edit().putString(key, value).apply()
        }
    }
}
