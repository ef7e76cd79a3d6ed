/*
 * Room entity for a map point; value builds a geo URI, so latitude 1.5, longitude 2.5 and title
 * Home give "geo:1.5,2.5?q=Home".
 */
package com.galtevik.scanvista.data.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Data model for a "geo:" URI.
 */
@Entity(tableName = "SCAN_GeoPointTable")
class CoordinatesTable(

    @SuppressWarnings("AndroidUnresolvedRoomSymbol")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,

    var latitude: String,
    var longitude: String,
    var title: String? = null
) : Serializable {

    val value: String
        get() = "geo:$latitude,$longitude?q=$title"
}
