/*
 * Tests two input helpers under Robolectric. DigitsInputFilter keeps digits and the separators -
 * space $ / : + and drops letters. DateParser.parseIsoDate keeps the parsed time's hour and its
 * zone offset.
 */
package app

import android.text.SpannableStringBuilder
import app.text.DigitsInputFilter
import app.time.DateParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputAndDateTest {
    @Test
    fun digitsFilterAcceptsDigitsAndSeparatorsOnly() {
        val filter = DigitsInputFilter()
        val dest = SpannableStringBuilder("12")
        // Android's InputFilter contract: a null result keeps the inserted text as typed, and an
        // empty string throws the insert away.
        assertNull(filter.filter("3-4 \$/:+", 0, 8, dest, 2, 2))
        assertEquals("", filter.filter("a", 0, 1, dest, 1, 1))
    }

    @Test
    fun isoDateKeepsItsOffset() {
        val date = DateParser.parseIsoDate("2024-03-05T10:20:30+0100")!!
        assertEquals(10, date.hour)
        // The offset +0100 is 3600 seconds; -04:30 below gives -(4*3600 + 30*60) = -16200.
        assertEquals(3600, date.offset.totalSeconds)
        // The offset as ISO-8601 also writes it: with a colon, or Z for UTC.
        assertEquals(-16200, DateParser.parseIsoDate("2024-03-05T10:20:30-04:30")!!.offset.totalSeconds)
        assertEquals(0, DateParser.parseIsoDate("2024-03-05T10:20:30Z")!!.offset.totalSeconds)
    }
}
