package model

import com.galtevik.scanvista.data.db.table.QrCodeTable

/**
 * One row of the grouped history and favourites lists. type 0 is a date header that shows text,
 * 1 an ad row and 2 a code row that holds table. A plain class, so list lookups and removals go
 * by identity.
 */
class FavoriteItem(
    var type: Int,
    var text: String? = null,
    var table: QrCodeTable? = null,
    var expanded: Boolean = false
)
