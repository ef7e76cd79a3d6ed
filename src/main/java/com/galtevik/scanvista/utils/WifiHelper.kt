/*
 * Joins a Wi-Fi network through the pre-Q WifiManager API. enableWifi turns the radio on,
 * buildConfiguration turns an SSID, a password and a numeric network type into a
 * WifiConfiguration, and addAndEnable registers it and asks the system to switch to it.
 * buildConfiguration also deletes any saved network with the same SSID, so calling it changes the
 * saved-network list even if the later add fails. The WifiManager and a connectionInfo snapshot
 * are captured once in the constructor.
 */
package com.galtevik.scanvista.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

/**
 * 安卓版本29以下使用的链接wifi
 */
class WifiHelper @SuppressLint("MissingPermission") constructor(context: Context) {
    val wifiManager: WifiManager
    val connectionInfo: WifiInfo

    init {
        wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Read once here and never refreshed, so it describes the connection at construction time.
        connectionInfo = wifiManager.connectionInfo
    }
    /**
     * WIFI配置
     *
     * @param networkType 1 无加密，2 WEP，3 WPA
     */
    @SuppressLint("MissingPermission")
    fun buildConfiguration(ssid: String, password: String?, networkType: Int): WifiConfiguration {
        val mWifiConfiguration = WifiConfiguration()
        mWifiConfiguration.allowedAuthAlgorithms.clear()
        mWifiConfiguration.allowedGroupCiphers.clear()
        mWifiConfiguration.allowedKeyManagement.clear()
        mWifiConfiguration.allowedPairwiseCiphers.clear()
        mWifiConfiguration.allowedProtocols.clear()

        // WifiConfiguration takes a plain-text SSID wrapped in double quotes, and
        // findConfiguredNetwork compares against the same quoted form.
        mWifiConfiguration.SSID = "\"" + ssid + "\""
        val tempConfig = findConfiguredNetwork(ssid)
        if (tempConfig != null) {
            // Removing the old entry first means addNetwork does not leave two saved
            // configurations for one SSID.
            wifiManager.removeNetwork(tempConfig.networkId)
        }
        // A networkType other than 1, 2 or 3 sets no key management, leaving only the quoted SSID.
        if (networkType == 1) {
            mWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }
        if (networkType == 2) {
            mWifiConfiguration.hiddenSSID = true
            // The WEP key goes into slot 0, and wepTxKeyIndex below selects that slot for
            // transmission.
            mWifiConfiguration.wepKeys[0] = "\"" + password + "\""
            mWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
            mWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            mWifiConfiguration.wepTxKeyIndex = 0
        }
        if (networkType == 3) {
            // The passphrase is quoted so the system treats it as ASCII text rather than a hex
            // key.
            mWifiConfiguration.preSharedKey = "\"" + password + "\""
            mWifiConfiguration.hiddenSSID = true
            mWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            mWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            mWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            mWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            mWifiConfiguration.status = WifiConfiguration.Status.ENABLED
        }
        return mWifiConfiguration
    }

    fun findConfiguredNetwork(ssid: String): WifiConfiguration? {
        // Older devices give null instead of a list while Wi-Fi is off.
        val existingConfigs = wifiManager.configuredNetworks ?: return null
        // Returns the first saved entry whose quoted SSID equals the argument exactly, case
        // included.
        for (existingConfig in existingConfigs) {
            if (existingConfig.SSID == "\"$ssid\"") {
                return existingConfig
            }
        }
        return null
    }
    /**
     * 添加并enable wifi配置
     *
     * @return false when the system refused the network
     */
    fun addAndEnable(wcg: WifiConfiguration): Boolean {
        val networkId = wifiManager.addNetwork(wcg)
        // The second argument true asks the system to disable the other saved networks, so this
        // one is the one it joins.
        val enabled = wifiManager.enableNetwork(networkId, true)
        println("a--$networkId")
        println("b--$enabled")
        return enabled
    }
    /**
     * enable wifi
     */
    @SuppressLint("MissingPermission")
    fun enableWifi() {
        // The check avoids a redundant enable request when Wi-Fi is already on.
        if (!wifiManager.isWifiEnabled) {
            wifiManager.setWifiEnabled(true)
        }
    }
}
