/*
 * On Android 10 and later, joins the Wi-Fi network from a scanned code by adding a network
 * suggestion, opening the system Wi-Fi panel and showing a hint toast; on older versions the call
 * does nothing. Two pieces of state persist across calls: the last suggestion that was added
 * successfully, which is removed before a new one is added so that only one suggestion from here
 * stays registered, and a flag so the post-connection receiver is registered only once, on the
 * application context, where it outlives the calling activity.
 */
package com.galtevik.scanvista.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import com.google.mlkit.vision.barcode.common.Barcode
import com.galtevik.scanvista.R

object WifiAdminAbove29 {

    /**
     * Set only after a successful add.
     */
    private var lastSuggestion: WifiNetworkSuggestion? = null

    /** The post-connection receiver, registered once on the application context. */
    private var receiverRegistered = false

    /**
     * ssid must not be null for any type, and password must not be null unless the type is open;
     * otherwise the !! throws.
     */
    fun connectWifi(context: Context, ssid: String?, password: String?, encryptionType: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // WPA and every other type, including WEP and unknown values, become a WPA2 passphrase
            // suggestion.
            val suggestion = when (encryptionType) {
                Barcode.WiFi.ENCRYPTION_TYPE_OPEN -> WifiNetworkSuggestion.Builder()
                    .setSsid(ssid!!)
                    .setIsAppInteractionRequired(false)
                    .build()

                Barcode.WiFi.ENCRYPTION_TYPE_WPA -> WifiNetworkSuggestion.Builder()
                    .setSsid(ssid!!)
                    .setWpa2Passphrase(password!!)
                    .setIsAppInteractionRequired(false)
                    .build()

                else -> WifiNetworkSuggestion.Builder()
                    .setSsid(ssid!!)
                    .setWpa2Passphrase(password!!)
                    .setIsAppInteractionRequired(false)
                    .build()
            }

            // The panel opens before the suggestion is added, whatever the outcome turns out to
            // be.
            val intent = Intent(Settings.Panel.ACTION_WIFI)
            context.startActivity(intent)

            Toast.makeText(context, R.string.wifi_message_tips, Toast.LENGTH_LONG).show()
            val intentFilter = IntentFilter(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)
            if (!receiverRegistered) context.applicationContext.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action = intent.action
                    if (action == WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION) {
                        // Nothing is done after the connection.
                    }
                }
            }, intentFilter).also { receiverRegistered = true }

            val suggestionsList = arrayListOf(suggestion)
            // Removing the previous suggestion first keeps at most one suggestion from this object
            // registered.
            lastSuggestion?.let {
                wifiManager.removeNetworkSuggestions(listOf(it))
            }
            var status = wifiManager.addNetworkSuggestions(suggestionsList)
            // Removing and adding once more is the only retry; any other error goes straight to
            // the settings screen below.
            if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_DUPLICATE) {
                // Replace the already known suggestion
                wifiManager.removeNetworkSuggestions(suggestionsList)
                status = wifiManager.addNetworkSuggestions(suggestionsList)
            }
            // On failure the full Wi-Fi settings screen opens so the user can join by hand, and
            // lastSuggestion is left unchanged.
            if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                lastSuggestion = suggestion
            } else {
                val wifiIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                context.startActivity(wifiIntent)
            }
        }
    }

}
