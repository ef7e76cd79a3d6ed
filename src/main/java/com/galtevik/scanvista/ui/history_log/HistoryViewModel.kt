/*
 * Loads the scan records that are not marked deleted, optionally filtered by type and format, on
 * the IO dispatcher and turns them into a sectioned list posted to codes. Records are grouped by
 * their yyyy-MM-dd creation day and the days are sorted newest first. Each day becomes a header
 * item of type 0 followed by one type 2 item per record, which matches the adapter's view types.
 * postValue is used because the work runs off the main thread.
 */
package com.galtevik.scanvista.ui.history_log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.utils.formatDate
import com.galtevik.scanvista.utils.parseDateToMillis
import kotlinx.coroutines.Dispatchers
import model.FavoriteItem
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.TreeSet

class HistoryViewModel : ViewModel() {

    val codes = MutableLiveData<List<FavoriteItem>>()

    val typeLiveData = MutableLiveData<Int?>()

    val formatTypeLiveData = MutableLiveData<Int?>()

    /**
     * A non-null type requires a non-null formatType, otherwise the !! throws inside the
     * coroutine.
     */
    fun loadCodesByType(type: Int?, formatType: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            val list: List<QrCodeTable>
            if (type == null) {
                list = AppDataBase.getDatabase().qrCodeDao().getDeleted(false)
            } else {
                list = AppDataBase.getDatabase().qrCodeDao()
                    .getDeletedByType(type, formatType!!, false)
            }
            buildDateSections(list)
        }
    }

    /**
     * A null or empty list posts an empty list, which clears the display.
     */
    fun buildDateSections(list: List<QrCodeTable>?) {
        val outList = ArrayList<FavoriteItem>()
        val dateList = ArrayList<Long>()
        // The set drops duplicate day strings, so each day gets only one header.
        val dateSet = TreeSet<String>()
        val dataMap = mutableMapOf<String, MutableList<QrCodeTable>>()
        val today = System.currentTimeMillis().formatDate("yyyy-MM-dd")
        // Yesterday means exactly 24 hours before now, reduced to its day string.
        val yesterday = (System.currentTimeMillis() - 24 * 60 * 60 * 1000L).formatDate("yyyy-MM-dd")
        list?.forEach {
            val date = it.createTime.formatDate("yyyy-MM-dd")
            dateSet.add(date)
            val oldList = dataMap[date]
            // The first record of a day starts that day's list and later records are appended, so
            // within a day records keep their input order.
            if (oldList.isNullOrEmpty()) {
                val newList = mutableListOf<QrCodeTable>()
                newList.add(it)
                dataMap[date] = newList
            } else  {
                oldList.add(it)
            }
        }
        // Day strings are parsed back to millis so that the sort below is numeric.
        dateSet.forEach {
            dateList.add(it.parseDateToMillis("yyyy-MM-dd"))
        }
        dateList.sortDescending()
        dateList.forEach {
            // The millis are formatted back into the same day string to find that day's group
            // before the label is replaced.
            var key = it.formatDate("yyyy-MM-dd")
            val dataList = dataMap[key]
            // Only the header label changes for today or yesterday; the group has already been
            // looked up by the date key.
            when (key) {
                today -> {
                    key = ScanApplication.mApplication.getString(R.string.time_today)
                }
                yesterday -> {
                    key = ScanApplication.mApplication.getString(R.string.time_yesterday)
                }
            }
            if (dataList.isNullOrEmpty()) {
                return@forEach
            }
            // The header text is the label followed by the count in parentheses, so a day with 3
            // records reads as its label plus "(3)".
            outList.add(FavoriteItem(0, "$key(${dataList.size})"))
            dataList.forEach { code ->
                outList.add(FavoriteItem(2, table = code))
            }
        }
        codes.postValue(outList)
    }
}
