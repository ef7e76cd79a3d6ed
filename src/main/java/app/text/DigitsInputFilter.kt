/*
 * Rejects any edit that would leave text other than digits, dollar, slash, hyphen, colon, plus or
 * whitespace.
 */
package app.text

import android.text.InputFilter
import android.text.Spanned
import kotlin.text.Regex

class DigitsInputFilter : InputFilter {
    private val pattern = Regex("^[0-9\\$/\\-:+\\s]*$")
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The edit is spliced over dstart..dend; returning empty cancels it, null accepts it.
        val destination = dest.toString().substring(0, dstart) +
                source.toString() +
                dest.toString().substring(dend)
        if (!pattern.matches(destination)) return ""
        return null
    }
}
