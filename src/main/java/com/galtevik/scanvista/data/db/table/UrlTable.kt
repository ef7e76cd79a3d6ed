package com.galtevik.scanvista.data.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * An id of 0 lets Room assign the next key on insert.
 */
@Entity(tableName = "SCAN_UrlTable")
class UrlTable(
    @PrimaryKey(autoGenerate = true)
    var id:Long = 0,
    var url: String?
): Serializable {
}
