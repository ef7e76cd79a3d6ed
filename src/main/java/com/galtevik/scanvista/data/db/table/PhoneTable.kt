/*
 * Room entity for one telephone number; value prefixes it with TEL:, so 12345 gives "TEL:12345".
 */
package com.galtevik.scanvista.data.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "SCAN_TelephoneTable")
class PhoneTable(

    @SuppressWarnings("AndroidUnresolvedRoomSymbol")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,

    var telephone: String

) : Serializable {

    val value: String
        get() = "TEL:$telephone"
}
