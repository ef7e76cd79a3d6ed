/*
 * Room entity for a text message; parse reads it from "sms:" text and value writes it as "smsto:"
 * text.
 */
package com.galtevik.scanvista.data.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "SCAN_SmsTable")
class SmsTable(

    @SuppressWarnings("AndroidUnresolvedRoomSymbol")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,

    var message: String?,
    var phoneNumber: String? = null

) : Serializable {

    /**
     * Returns the content as "smsto:phoneNumber:message".
     */
    val value: String
        get() = "smsto:$phoneNumber:$message"

    companion object {

        fun parse(content: String): SmsTable {
            val sms = SmsTable(message = null)
            val newContent = content.replace("sms:", "")
            // A "?body=" part splits the number from the message, so "sms:123?body=Hi" gives
            // phoneNumber 123 and message Hi. Without it, the whole remainder becomes the number
            // and message stays null.
            if (newContent.contains("?body=")) {
                val params = newContent.replace("?body=", ";,;")
                sms.phoneNumber = params.split(";,;")[0]
                sms.message = params.split(";,;")[1]
            } else {
                sms.phoneNumber = newContent
            }
            return sms
        }
    }
}
