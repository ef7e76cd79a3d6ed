/*
 * Mirrors the Remote Config string "scanConfigKey" into PrefsHolder, where ScanApplication reads
 * it at startup. init sets a one-hour minimum fetch interval, registers the Gson JSON of
 * defaultAdMobConfigBean as the default and fetches and activates. It also subscribes to real-time
 * updates. The fetch path and the update listener both write the same preference key.
 */
package com.galtevik.scanvista.ad

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.Gson
import com.galtevik.scanvista.utils.PrefsHolder
import java.util.HashMap

object ScanFirebaseConfig {
    private val gson = Gson()
    class ScanConfigUpdateListener(private val remoteConfig: FirebaseRemoteConfig) : ConfigUpdateListener {
        override fun onUpdate(configUpdate: ConfigUpdate) {
            // Updates that don't touch this key are ignored.
            if (configUpdate.updatedKeys.contains("scanConfigKey")) {
                // Activation is needed before getString returns the newly fetched value.
                remoteConfig.activate().addOnCompleteListener(OnCompleteListener { saveRemoteConfigValue(remoteConfig, it) })
            }
        }

        override fun onError(error: FirebaseRemoteConfigException) {}

        companion object {
            /**
             * The task result is not checked, so the value written is whatever is active when
             * activation completes.
             */
            private fun saveRemoteConfigValue(remoteConfig: FirebaseRemoteConfig, task: Task<Boolean>) {
                val configJson = remoteConfig.getString("scanConfigKey")
                PrefsHolder.putString("scanConfigKey", configJson)

            }
        }
    }

    fun init(context: Context) {

        val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig


        // Fetches made within 3600 seconds of the last one are served from the cached values.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { setMinimumFetchIntervalInSeconds(3600L) })

        val defaultValues: MutableMap<String, Any> = HashMap()
        // Gives getString the bundled config before any fetch has succeeded.
        defaultValues["scanConfigKey"] = gson.toJson(defaultAdMobConfigBean)

        remoteConfig.setDefaultsAsync(defaultValues)

        remoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                val configJson = remoteConfig.getString("scanConfigKey")

                PrefsHolder.putString("scanConfigKey", configJson)

            }
            .addOnFailureListener { logError(it) }

        // The real-time listener catches changes published after this startup fetch.
        remoteConfig.addOnConfigUpdateListener(ScanConfigUpdateListener(remoteConfig))
    }

    private fun logError(e: Exception) {
        e.toString()
    }
}
