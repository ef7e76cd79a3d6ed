package model

import com.galtevik.scanvista.utils.parseDateToMillis

/**
 * One CSV row, mapped by column position. The property names must equal the column names that
 * CSVUtil maps, and the no-argument constructor is what opencsv instantiates.
 */
class CsvBean {
    var date: String? = null
    var time: String? = null
    var time_zone: String? = null
    var format: String? = null
    var formatType: Int = 0
    var text: String = ""
    var date_utc: String? = null
    var time_utc: String? = null
    var favorite: Boolean = false
    var notes: String? = null

    /**
     * No backing field, so opencsv neither reads nor writes it. The UTC pair is tried first, then
     * the local pair; when neither parses, the current time is used.
     */
    val createTime: Long
        get() {
            val utc = "$date_utc $time_utc".parseDateToMillis("MM-dd-yyyy HH:mm:ss", "UTC")
            if (utc != 0L) return utc
            val local = "$date $time".parseDateToMillis("MM-dd-yyyy HH:mm:ss")
            if (local != 0L) return local
            return System.currentTimeMillis()
        }
}
