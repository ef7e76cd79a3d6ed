package com.galtevik.scanvista.data.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.mlkit.vision.barcode.common.Barcode
import java.io.Serializable

@Entity(tableName = "SCAN_WifiTable")
class WifiTable(
    @PrimaryKey(autoGenerate = true)
    var id:Long = 0,
    var ssid:String,
    var password: String? = null,
    var encryptionType:Int
): Serializable {

    fun getValue(): String {
        // Builds the WIFI: payload with S, T and P fields, each ended by a semicolon. A missing
        // password leaves P empty.
        return "WIFI:S:$ssid;T:${getWifiType()};P:${password ?: ""};"
    }

    fun getWifiType(): String {
        // Code 2 maps to WPA and 3 to WEP; any other value yields nopass.
        return when(this.encryptionType){
            Barcode.WiFi.ENCRYPTION_TYPE_WPA-> "WPA"
            Barcode.WiFi.ENCRYPTION_TYPE_WEP-> "WEP"
            else -> "nopass"
        }
    }
}
