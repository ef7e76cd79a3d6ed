package model

import androidx.annotation.DrawableRes

/**
 * One row of the search-engine list. The url is the query prefix saved as WEB_SEARCH_URL, and it
 * is also what the list compares with the saved value to mark the chosen row.
 */
data class SearchEngine(
    val name: String,
    val url: String,
    @DrawableRes val iconRes: Int
)
