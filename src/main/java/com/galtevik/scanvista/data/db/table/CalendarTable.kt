package com.galtevik.scanvista.data.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galtevik.scanvista.utils.formatDate
import java.io.Serializable
import java.text.ParsePosition
import java.text.SimpleDateFormat

@Entity(tableName = "SCAN_CalendarEventTable")
class CalendarTable(

    @SuppressWarnings("AndroidUnresolvedRoomSymbol")
    @PrimaryKey(autoGenerate = true)
    var primaryKeyId: Long = 0L,

    var title: String? = null,
    var location: String? = null,
    var description: String? = null,
    var start: Long? = null,
    var end: Long? = null

) : Serializable {

    companion object {

        /**
         * This is the same pattern value writes with, so parse reads back what value produces
         * once T is swapped for a space.
         */
        val dateFormat = SimpleDateFormat("yyyyMMdd HHmmss")

        /**
         * Reads the PRODID, SUMMARY, DTSTART, DTEND, LOCATION and DESCRIPTION
         * lines of a VCALENDAR text into an event.
         */
        fun parse(content : String): CalendarTable {
            val calendarEvent = CalendarTable()
            // Lines are handled in order, so a later DESCRIPTION overwrites a description taken
            // from SUMMARY.
            val items = content.split("\n")
            if (items.isNotEmpty()) {
                for (i in items.indices) {
                    if (items[i].contains(":")) {
                        val item = items[i];
                        // Only the text between the first and second colon is used as the value.
                        val params = item.split(":")
                        if (params.isNotEmpty()) {
                            when(params[0]) {
                                "PRODID" -> {
                                    calendarEvent.title = params[1]
                                }
                                "SUMMARY" -> {
                                    // SUMMARY fills description only when the whole text has no
                                    // PRODID anywhere.
                                    if (!content.contains("PRODID"))
                                    calendarEvent.description = params[1]
                                }
                                "DTSTART" -> {
                                    // The T date-time separator becomes a space to fit the
                                    // "yyyyMMdd HHmmss" pattern. Text that does not fit, such as
                                    // an empty time or a date alone, gives null.
                                    val date = dateFormat.parse(params[1].replace("T", " "), ParsePosition(0))
                                    if (date != null)
                                        calendarEvent.start = date.time
                                }
                                "DTEND" -> {
                                    val date = dateFormat.parse(params[1].replace("T", " "), ParsePosition(0))
                                    if (date != null)
                                        calendarEvent.end = date.time
                                }
                                "LOCATION" -> {
                                    calendarEvent.location = params[1]
                                }
                                "DESCRIPTION" -> {
                                    calendarEvent.description = params[1]
                                }
                            }
                        }
                    }
                }
            }
            return calendarEvent
        }
    }

    val value: String
        get() {
            val builder = StringBuilder()
            builder.append("BEGIN:VCALENDAR\n")
            builder.append("VERSION:2.0\n")
            // title is written as PRODID and SUMMARY is left empty, matching how parse reads
            // title back.
            builder.append("PRODID:").append(title ?: "").append("\n")
            builder.append("BEGIN:VEVENT\n")
            builder.append("SUMMARY:\n")
            // A null field is left empty.
            builder.append("DTSTART:")
                .append(start?.formatDate("yyyyMMdd HHmmss")?.replace(" ", "T") ?: "")
                .append("\n")
                .append("DTEND:")
                .append(end?.formatDate("yyyyMMdd HHmmss")?.replace(" ", "T") ?: "")
                .append("\n")
                .append("LOCATION:").append(location ?: "").append("\n")
                .append("DESCRIPTION:").append(description ?: "").append("\n")
            builder.append("END:VEVENT\n")
            builder.append("END:VCALENDAR\n")
            return builder.toString()
        }

}
