/*
 * Room entity for one saved code, holding its raw text and type numbers plus at most one parsed
 * payload of each kind. Each payload class is embedded, so its fields become columns of this same
 * table under its own prefix, such as scan_wifi_ for wifi, rather than rows of a separate table.
 */
package com.galtevik.scanvista.data.db.table

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "QrCodeTable")
class QrCodeTable(

    @PrimaryKey(autoGenerate = true)
    var primaryKeyId: Long = 0L,

    var createTime: Long,
    var sourceType: Int,
    var codeType: Int,
    var formatType: Int,
    var alias: String? = null,
    var valueString: String,
    var collect: Boolean = false,
    var deleted: Boolean = false,

    @Embedded(prefix = "scan_wifi_")
    var wifi: WifiTable? = null,

    @Embedded(prefix = "scan_telephone_")
    var phoneTable: PhoneTable? = null,

    @Embedded(prefix = "scan_email_")
    var emailTable: EmailTable? = null,

    @Embedded(prefix = "scan_contact_")
    var contactTable: ContactTable? = null,

    @Embedded(prefix = "scan_geo_point_")
    var coordinatesTable: CoordinatesTable? = null,

    @Embedded(prefix = "scan_sms_")
    var smsBean: SmsTable? = null,

    @Embedded(prefix = "scan_url_")
    var urlTable: UrlTable? = null,

    @Embedded(prefix = "scan_event_")
    var calendarTable: CalendarTable? = null

) : Serializable
