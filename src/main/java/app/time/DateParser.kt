package app.time

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateParser {
    fun parseIsoDate(isoDate: String): ZonedDateTime? {
        // java.time needs API 26, so older devices always get null. The offset may be written
        // +01:00, +0100 or Z.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][XX]")
            ZonedDateTime.parse(isoDate, formatter)
        } else {
            null
        }
    }
}
