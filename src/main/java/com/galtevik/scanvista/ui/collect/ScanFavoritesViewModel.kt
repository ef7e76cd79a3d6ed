/*
 * Loads collected codes on the IO dispatcher and turns them into one flat list of date headers,
 * each followed by that day's codes, newest day first. The result is posted to codes. Headers for
 * today and yesterday use localized labels instead of the date text.
 */
package com.galtevik.scanvista.ui.collect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.utils.formatDate
import com.galtevik.scanvista.utils.parseDateToMillis
import model.FavoriteItem
import java.util.TreeSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanFavoritesViewModel: ViewModel() {
    val codes = MutableLiveData<List<FavoriteItem>>()
    val type = MutableLiveData<Int>()
    val formatType = MutableLiveData<Int>()
    /**
     * A null type loads every collected code. Otherwise formatType must be non-null, or the !!
     * throws.
     */
    fun getCodeByType(type: Int?, formatType: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            var results = if (type == null) {
                AppDataBase.getDatabase().qrCodeDao().getCollected(true)
            } else {
                AppDataBase.getDatabase().qrCodeDao().getCollectedByType(type,formatType!!, true)
            }
            val outList = ArrayList<FavoriteItem>()
            val dates = ArrayList<Long>()
            // The TreeSet drops duplicate day strings. Its own ordering is replaced by the
            // descending millis sort below.
            val dateSet = TreeSet<String>()
            val dateToCodes = LinkedHashMap<String, MutableList<QrCodeTable>>()
            val today = System.currentTimeMillis().formatDate("yyyy-MM-dd")
            val yesterday =
                (System.currentTimeMillis() - 24 * 60 * 60 * 1000).formatDate("yyyy-MM-dd")

            // Groups codes by their yyyy-MM-dd day and keeps the order the DAO returned within
            // each day.
            results?.forEach {
                val date = it.createTime.formatDate("yyyy-MM-dd")
                dateSet.add(date)
                var codes = dateToCodes[date]
                if (codes == null || codes.isEmpty()) {
                    codes = ArrayList()
                    codes.add(it)
                    dateToCodes[date] = codes
                } else {
                    codes.add(it)
                }
            }

            // Day strings are turned into millis so the list can be sorted with the newest day
            // first.
            dateSet.forEach {
                dates.add(it.parseDateToMillis("yyyy-MM-dd"))
            }

            dates.sortDescending()

            dates.forEach {
                var date = it.formatDate("yyyy-MM-dd")
                val dayCodes = dateToCodes[date]
                date = when (date) {
                    today -> ScanApplication.mApplication.getString(R.string.time_today)
                    yesterday -> ScanApplication.mApplication.getString(R.string.time_yesterday)
                    else -> date
                }
                if (!dayCodes.isNullOrEmpty()) {
                    // The header item has kind 0, and its text is the day label plus its count;
                    // for example, a day with three codes gets a label ending in (3). Each code
                    // then follows as an item of kind 2.
                    outList.add(FavoriteItem(0, "$date(${dayCodes.size})", null, false))
                    dayCodes.forEach { code ->
                        outList.add(FavoriteItem(2, null, code, false))
                    }
                }
            }

            codes.postValue(outList)
        }
    }
}
