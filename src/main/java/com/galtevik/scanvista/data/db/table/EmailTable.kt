/*
 * Room entity for an email draft; value builds a mailto URI, so address A, subject Hi and body Yo
 * give "mailto:A?subject=Hi&body=Yo".
 */
package com.galtevik.scanvista.data.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "SCAN_EmailTable")
class EmailTable(

    @SuppressWarnings("AndroidUnresolvedRoomSymbol")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,

    var address: String? = null,
    var subject: String? = null,
    var body: String? = null

) : Serializable {

    val value: String
        get() = "mailto:$address?subject=$subject&body=$body"
}
