/*
 * Drives the history and favourites screens of MainActivity under Robolectric, working on rows
 * written straight through the QR-code DAO. Each test prepares and starts the host, seeds rows
 * relative to a single captured time, and opens a tab. It then clicks views inside the shown
 * fragment and reads back the adapter's labels, the navigation destination and arguments, and the
 * stored rows. The main looper is paused, so every click is followed by settle, and asynchronous
 * reloads are awaited by polling with waitUntil. File pickers are answered by wiring temporary
 * files into the shadow content resolver and delivering a RESULT_OK result.
 */
package com.galtevik.scanvista.history

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galtevik.scanvista.R
import com.galtevik.scanvista.TestHost
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.data.db.table.UrlTable
import com.galtevik.scanvista.data.model.BatchBundleBean
import com.galtevik.scanvista.ui.collect.ScanFavoritesFragment
import com.galtevik.scanvista.ui.dialog.ConfirmDeleteDialogFragment
import com.galtevik.scanvista.ui.dialog.switch_dialog.SwitchAdapter
import com.galtevik.scanvista.ui.dialog.switch_dialog.SwitchDialogFragment
import com.galtevik.scanvista.ui.history_log.CodeAdapter
import com.galtevik.scanvista.ui.history_log.ScanLogFragment
import com.galtevik.scanvista.ui.main.MainActivity
import com.galtevik.scanvista.utils.formatDate
import com.opencsv.CSVReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.time.Duration
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @After
    fun tearDown() = TestHost.reset()

    /**
     * JUnit builds a new instance for each test method, so every test seeds its rows against its
     * own current time. The Today and Yesterday grouping is judged from this value.
     */
    private val now = System.currentTimeMillis()
    /**
     * 24 * 3600 * 1000 is 86,400,000. The L suffix makes day a Long, so now - 2 * day stays in
     * Long arithmetic.
     */
    private val day = 24 * 3600 * 1000L
    /**
     * Rows two days old are grouped under a header made of this yyyy-MM-dd string followed by the
     * count in brackets, e.g. old + "(1)".
     */
    private val old = (now - 2 * day).formatDate("yyyy-MM-dd")
    /**
     * Set by startWithRows or directly in a test. Any helper that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so every use fetches the DAO from whatever database
     * AppDataBase.getDatabase returns after TestHost.prepare.
     */
    private val dao get() = AppDataBase.getDatabase().qrCodeDao()

    /** Rows over three days: two today (one favourite), one yesterday, one favourite product barcode two days ago. */
    private fun startWithRows() {
        // The host is prepared and started before any insert, so the rows land in the database
        // that the running activity's screens read.
        TestHost.prepare()
        main = TestHost.start()
        // The only row with codeType 8 and the only one carrying a UrlTable. The filter, edit and
        // import tests pick it out by that codeType.
        dao.insertCodeReturnId(QrCodeTable(createTime = now - 1000, sourceType = 1, codeType = 8, formatType = 256, alias = "site",
            valueString = "https://example.com", collect = true, urlTable = UrlTable(url = "https://example.com")))
        dao.insertCodeReturnId(QrCodeTable(createTime = now - 2000, sourceType = 1, codeType = 7, formatType = 256, alias = "greeting", valueString = "hello"))
        dao.insertCodeReturnId(QrCodeTable(createTime = now - day, sourceType = 2, codeType = 7, formatType = 256, alias = "note", valueString = "second"))
        dao.insertCodeReturnId(QrCodeTable(createTime = now - 2 * day, sourceType = 1, codeType = 7, formatType = 32, alias = "product",
            valueString = "4006381333931", collect = true))
        // A favourite deleted from history: shown only under Favourites.
        dao.insertCodeReturnId(QrCodeTable(createTime = now - day - 1000, sourceType = 1, codeType = 7, formatType = 256, alias = "kept",
            valueString = "kept", collect = true, deleted = true))
    }

    private fun shown(): Fragment = TestHost.shown(main)

    /**
     * Runs the paused main looper's pending tasks, plus any posted with a delay of up to 50 ms of
     * virtual time.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun waitUntil(what: String, cond: () -> Boolean) {
        // Each try settles the looper and then checks the condition. Between tries it sleeps 5 ms
        // of real time so that work on other threads can post its results. After 400 misses, error
        // throws IllegalStateException carrying the label.
        repeat(400) { settle(); if (cond()) return; Thread.sleep(5) }
        error("timed out: $what")
    }

    private fun tab(id: Int) {
        // The tab is found inside the activity's bottomBar, not inside the fragment, so this works
        // whichever screen is shown.
        main.get().findViewById<ViewGroup>(R.id.bottomBar).findViewById<View>(id).performClick()
        settle()
    }

    /**
     * requireView throws if the shown fragment has no view yet. That is why open waits for
     * shown().view before reading labels.
     */
    private fun view(id: Int): View = shown().requireView().findViewById(id)
    private fun adapter() = (view(R.id.rv) as RecyclerView).adapter as CodeAdapter
    /**
     * A day header carries text such as "Today(2)". A record row has no text, so its label falls
     * back to the table's valueString. The !! assumes every item without text has a table.
     */
    private fun labels(): List<String> = adapter().items.orEmpty().map { it.text ?: it.table!!.valueString }

    /** Opens a tab and waits for its list to load. */
    private fun open(id: Int): List<String> {
        tab(id)
        // Lists load asynchronously, so the tab's first render may be empty. A tab with no rows at
        // all would make this wait time out.
        waitUntil("list of $id") { shown().view != null && labels().isNotEmpty() }
        return labels()
    }

    /** Clicks a view inside the row that shows value (or the row itself). */
    private fun onRow(value: String, id: Int? = null) {
        val rv = view(R.id.rv) as RecyclerView
        // Headers have no table, so they never match. When several rows share a value, the first
        // one in list order is taken.
        val pos = adapter().items!!.indexOfFirst { it.table?.valueString == value }
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        // Scrolling and settling first makes the row's holder exist before the !!.
        rv.scrollToPosition(pos); settle()
        val item = rv.findViewHolderForAdapterPosition(pos)!!.itemView
        (if (id == null) item else item.findViewById(id)).performClick()
        settle()
    }

    private fun dest() = TestHost.nav(main).currentDestination!!.id
    /**
     * The arguments bundle of the current back stack entry, i.e. what the last navigation passed
     * to the destination now shown.
     */
    private fun args(): Bundle = TestHost.nav(main).currentBackStackEntry!!.arguments!!
    /**
     * The record that the result and create screens receive under the "qr_code_table" key.
     */
    private fun table(b: Bundle) = b.getSerializable("qr_code_table") as QrCodeTable

    /**
     * Answers the next CreateDocument / GetContent launch with a file Uri and returns the launch. The document
     * provider's part: the resolver hands out the file's streams (a JDK 17 without add-opens can't open file fds).
     */
    private fun answer(action: String, file: File): Intent {
        // Takes the next activity started for result and asserts its action, which confirms that
        // the expected launcher fired before it is answered.
        val started = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        val uri = Uri.fromFile(file)
        // Registering both stream suppliers lets the app write the export into the file and read
        // an import from it through the ordinary content resolver.
        shadowOf(main.get().contentResolver).apply {
            registerOutputStreamSupplier(uri) { FileOutputStream(file) }
            registerInputStreamSupplier(uri) { FileInputStream(file) }
        }
        // Delivers the result a picker would return: RESULT_OK with the file Uri as data. The
        // launch intent is returned so callers can check its title or MIME type.
        shadowOf(main.get()).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        settle()
        return started.intent
    }

    /**
     * String arrays compare by identity, so each CSV row is turned into a List for assertEquals.
     */
    private fun csvRows(file: File) = CSVReader(file.reader()).use { it.readAll() }.map { it.toList() }

    private fun tmp(suffix: String) = File.createTempFile("history", suffix).apply { deleteOnExit() }

    @Test
    fun tabsOpenFromTheScanScreenAndFromAnotherTab() {
        TestHost.prepare(); main = TestHost.start()
        // Taps are made from the scan screen first, then from the favourites tab, so both
        // navigation paths into the history tab are covered.
        tab(R.id.historyFl)
        assertEquals(R.id.scanLogFragment, dest())
        assertTrue(shown() is ScanLogFragment)
        // A second tap on the open tab keeps its screen.
        val log = shown()
        tab(R.id.historyFl)
        // assertSame shows the second tap kept the same fragment instance rather than navigating
        // to a new copy.
        assertSame(log, shown())
        tab(R.id.collectFl)
        assertEquals(R.id.scanFavoritesFragment, dest())
        assertTrue(shown() is ScanFavoritesFragment)
        tab(R.id.historyFl)
        assertEquals(R.id.scanLogFragment, dest())
    }

    @Test
    fun historyGroupsByDayNewestFirstAndFavouritesListsFavourites() {
        startWithRows()
        // History holds only rows not flagged deleted: two today, one yesterday, one two days ago,
        // each day headed by its count. "kept" is left out.
        assertEquals(listOf("Today(2)", "https://example.com", "hello", "Yesterday(1)", "second", "$old(1)", "4006381333931"),
            open(R.id.historyFl))
        // Favourites take only collected rows, including the one flagged deleted, so "hello" drops
        // out and "kept" fills Yesterday.
        assertEquals(listOf("Today(1)", "https://example.com", "Yesterday(1)", "kept", "$old(1)", "4006381333931"),
            open(R.id.collectFl))
        assertEquals(View.GONE, view(R.id.emptyCl).visibility)
    }

    @Test
    fun filterMarksTheChosenTypeAndReloadsOnlyThatType() {
        startWithRows()
        open(R.id.historyFl)
        fun dialog(): SwitchDialogFragment {
            // The dialog is looked up by tag in the shown fragment's child manager, so it belongs
            // to whichever list screen is open.
            view(R.id.switchFl).performClick(); settle()
            return shown().childFragmentManager.findFragmentByTag("SwitchDialogFragment") as SwitchDialogFragment
        }
        var d = dialog()
        // The dialog offers 10 QR types and 12 barcode types, and none is marked while the list is
        // unfiltered.
        assertEquals(10, d.qrCodeAdapter.itemCount)
        assertEquals(12, d.barCodeAdapter.itemCount)
        assertTrue((d.qrCodeAdapter.items + d.barCodeAdapter.items).none { it.isSelected })
        val ean13 = d.barCodeAdapter.items.indexOfFirst { it.codeType == 7 && it.formatType == 32 }
        // Clicking the entry whose codeType is 7 and formatType is 32 reloads the list with only
        // the matching row, under its own day header.
        d.binding!!.barRv.findViewHolderForAdapterPosition(ean13)!!.itemView.performClick()
        waitUntil("filtered") { labels() == listOf("$old(1)", "4006381333931") }

        d = dialog()
        // On reopening, exactly the chosen type is marked and its row shows the divider.
        assertEquals(listOf(7 to 32), (d.qrCodeAdapter.items + d.barCodeAdapter.items).filter { it.isSelected }.map { it.codeType to it.formatType })
        val holder = d.binding!!.barRv.findViewHolderForAdapterPosition(ean13) as SwitchAdapter.ViewHolder
        assertEquals(View.VISIBLE, holder.binding.divider.visibility)
        d.binding!!.allTv.performClick()
        // allTv clears the filter. Seven labels means three headers plus the four history rows.
        waitUntil("all again") { labels().size == 7 }

        open(R.id.collectFl)
        d = dialog()
        // The favourites tab is filtered separately, by the QR entry whose codeType is 8, and only
        // the favourite holding that type remains.
        d.binding!!.qrRv.findViewHolderForAdapterPosition(d.qrCodeAdapter.items.indexOfFirst { it.codeType == 8 })!!.itemView.performClick()
        waitUntil("favourite urls") { labels() == listOf("Today(1)", "https://example.com") }
        assertEquals(listOf(8 to 256), dialog().qrCodeAdapter.items.filter { it.isSelected }.map { it.codeType to it.formatType })
    }

    @Test
    fun aRowOpensTheResultScreenFromHistoryAndFromFavourites() {
        startWithRows()
        open(R.id.historyFl)
        onRow("hello")
        waitUntil("result") { dest() == R.id.scanResultFragment }
        // The result screen gets fromType 2 when opened from history and 3 when opened from
        // favourites, together with the clicked record.
        assertEquals(2, args().getInt("fromType"))
        assertEquals("hello", table(args()).valueString)

        open(R.id.collectFl)
        onRow("4006381333931")
        waitUntil("result") { dest() == R.id.scanResultFragment }
        assertEquals(3, args().getInt("fromType"))
        assertEquals("4006381333931", table(args()).valueString)
    }

    @Test
    fun editOpensTheMatchingCreateScreenWithTheRecord() {
        startWithRows()
        open(R.id.historyFl)
        // The create screen depends on the record: the codeType 8 row with a UrlTable opens
        // createUrlFragment, the codeType 7 formatType 32 row opens createBarCodeFragment with
        // both numbers as arguments, and a plain codeType 7 formatType 256 row opens
        // createTextFragment.
        onRow("https://example.com", R.id.editIv)
        assertEquals(R.id.createUrlFragment, dest())
        assertEquals("https://example.com", table(args()).urlTable!!.url)

        open(R.id.collectFl)
        onRow("4006381333931", R.id.editIv)
        assertEquals(R.id.createBarCodeFragment, dest())
        assertEquals(7, args().getInt("CODE_TYPE"))
        assertEquals(32, args().getInt("FORMAT_TYPE"))
        assertEquals("4006381333931", table(args()).valueString)

        open(R.id.historyFl)
        onRow("second", R.id.editIv)
        assertEquals(R.id.createTextFragment, dest())
        assertEquals("second", table(args()).valueString)
    }

    /**
     * Looks under both values of the deleted flag, so a record is found whether or not it is
     * flagged. null means the row is gone from the database.
     */
    private fun stored(value: String) = (dao.getDeleted(false) + dao.getDeleted(true)).firstOrNull { it.valueString == value }

    @Test
    fun historyRowActions() {
        startWithRows()
        open(R.id.historyFl)
        onRow("hello", R.id.moreFl)
        val rv = view(R.id.rv) as RecyclerView
        // Position 2 is "hello": the Today header is at 0 and the newer "https" row at 1.
        val holder = rv.findViewHolderForAdapterPosition(2) as CodeAdapter.ViewHolder
        val row = holder.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.commonConsoleLl).visibility)
        assertTrue(row.findViewById<View>(R.id.moreIv).isSelected)
        // Recycled for a collapsed item and back, the row follows each item's state.
        adapter().onBindViewHolder(holder, labels().indexOf("second"))
        assertEquals(View.GONE, row.findViewById<View>(R.id.commonConsoleLl).visibility)
        assertFalse(row.findViewById<View>(R.id.moreIv).isSelected)
        adapter().onBindViewHolder(holder, 2)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.commonConsoleLl).visibility)

        onRow("hello", R.id.collectFl)
        // "hello" was not a favourite, so the collect button turns collect on in the stored row.
        assertTrue(stored("hello")!!.collect)

        onRow("hello", R.id.shareIv)
        val chooser = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Sharing wraps an ACTION_SEND-style intent in a chooser, with the row's value as
        // EXTRA_TEXT.
        assertEquals("hello", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))

        val txt = tmp(".txt")
        onRow("hello", R.id.saveTxtIv)
        answer(Intent.ACTION_CREATE_DOCUMENT, txt)
        // A single-row text export holds only the value, with no header or trailing newline.
        assertEquals("hello", txt.readText())
        val csv = tmp(".csv")
        onRow("hello", R.id.saveCsvIv)
        answer(Intent.ACTION_CREATE_DOCUMENT, csv)
        val rows = csvRows(csv)
        assertEquals(2, rows.size)
        // One header line plus one record. Columns 4, 5, 8 and 9 carry formatType, value, collect
        // and alias, and collect reads true because of the earlier toggle.
        assertEquals(listOf("256", "hello", "true", "greeting"), rows[1].slice(listOf(4, 5, 8, 9)))

        // A favourite is only flagged deleted; the day's count drops.
        onRow("https://example.com", R.id.deleteIv)
        assertTrue(stored("https://example.com")!!.deleted)
        // A plain row goes for good, and its emptied day loses its header.
        onRow("second", R.id.deleteIv)
        assertNull(stored("second"))
        // "https" is flagged deleted and so leaves Today, which drops to one. Yesterday loses its
        // only row and with it its header.
        assertEquals(listOf("Today(1)", "hello", "$old(1)", "4006381333931"), labels())
    }

    @Test
    fun favouritesRowActionsUnfavourite() {
        startWithRows()
        // Created 2000 ms before yesterday's mark, so it sorts after "kept" (1000 ms) within
        // Yesterday.
        dao.insertCodeReturnId(QrCodeTable(createTime = now - day - 2000, sourceType = 1, codeType = 7, formatType = 256,
            valueString = "also", collect = true))
        assertEquals(listOf("Today(1)", "https://example.com", "Yesterday(2)", "kept", "also", "$old(1)", "4006381333931"),
            open(R.id.collectFl))
        // Unfavouriting a row still in history writes it back.
        onRow("also", R.id.collectFl)
        assertFalse(stored("also")!!.collect)
        // Index 2 is the Yesterday header, now counting only "kept".
        assertEquals("Yesterday(1)", labels()[2])
        // A favourite already deleted from history is removed for good, with its emptied day.
        onRow("kept", R.id.deleteIv)
        assertNull(stored("kept"))
        assertEquals(listOf("Today(1)", "https://example.com", "$old(1)", "4006381333931"), labels())
        onRow("https://example.com", R.id.deleteIv)
        onRow("4006381333931", R.id.collectFl)
        assertEquals(View.VISIBLE, view(R.id.emptyCl).visibility)
        // Deleting "https" and unfavouriting the product from favourites both leave those rows in
        // history. The expected order follows createTime, newest first, not insertion order, since
        // "also" was inserted last.
        assertEquals(listOf("https://example.com", "hello", "second", "also", "4006381333931"), dao.getDeleted(false).map { it.valueString })
    }

    @Test
    fun exportTheWholeListAsTxtAndCsv() {
        startWithRows()
        open(R.id.historyFl)
        // The screen-level moreFl opens the list console, as opposed to the per-row one inside
        // each item.
        view(R.id.moreFl).performClick(); settle()
        assertEquals(View.VISIBLE, view(R.id.commonConsoleLl).visibility)
        val txt = tmp(".txt")
        view(R.id.saveTxtIv).performClick(); settle()
        assertTrue(answer(Intent.ACTION_CREATE_DOCUMENT, txt).getStringExtra(Intent.EXTRA_TITLE)!!.matches(Regex("History_\\d+\\.txt")))
        // The whole-list text export joins the four history values with newlines in list order,
        // without day headers or a trailing newline.
        assertEquals("https://example.com\nhello\nsecond\n4006381333931", txt.readText())

        open(R.id.collectFl)
        view(R.id.moreFl).performClick(); settle()
        val csv = tmp(".csv")
        view(R.id.saveCsvIv).performClick(); settle()
        // The suggested file name starts with "Favorites_" here and matches History_ followed by
        // digits and .txt for history.
        assertTrue(answer(Intent.ACTION_CREATE_DOCUMENT, csv).getStringExtra(Intent.EXTRA_TITLE)!!.startsWith("Favorites_"))
        val rows = csvRows(csv)
        assertEquals("date", rows[0][0])
        assertEquals(listOf("https://example.com", "kept", "4006381333931"), rows.drop(1).map { it[5] })
        // rows[3] is the third record after the header, the product favourite: formatType 32,
        // collect true, alias "product".
        assertEquals(listOf("32", "true", "product"), rows[3].slice(listOf(4, 8, 9)))
    }

    @Test
    fun clearTheListAfterTheConfirmDialog() {
        startWithRows()
        // Opens the console, taps delete and answers the confirm dialog. It checks the dialog's
        // title string, then waits until the list is empty and the dialog is dismissed, with the
        // empty view shown and the console hidden.
        fun confirm(title: Int) {
            view(R.id.moreFl).performClick(); settle()
            view(R.id.deleteIv).performClick(); settle()
            val d = shown().childFragmentManager.findFragmentByTag("ConfirmDeleteDialogFragment") as ConfirmDeleteDialogFragment
            val root = d.requireView()
            assertEquals(main.get().getString(title), root.findViewById<android.widget.TextView>(R.id.titleTv).text.toString())
            root.findViewById<View>(R.id.deleteTv).performClick()
            waitUntil("cleared") { labels().isEmpty() && d.dialog == null }
            assertEquals(View.VISIBLE, view(R.id.emptyCl).visibility)
            assertEquals(View.GONE, view(R.id.commonConsoleLl).visibility)
        }
        open(R.id.historyFl)
        confirm(R.string.delete_all_history)
        // Clearing history removes every row not flagged deleted.
        assertTrue(dao.getDeleted(false).isEmpty())
        // Favourites stay, flagged deleted.
        assertEquals(listOf("https://example.com", "kept", "4006381333931"), dao.getCollected(true).map { it.valueString })

        open(R.id.collectFl)
        confirm(R.string.delete_all_favorites)
        // Clearing favourites leaves nothing under either deleted flag: favourites already gone
        // from history are removed for good.
        assertTrue(dao.getDeleted(true).isEmpty() && dao.getDeleted(false).isEmpty())
    }

    @Test
    fun theBatchListShowsOnlyTheBatchRows() {
        startWithRows()
        val batch = dao.getDeleted(false).filter { it.valueString == "hello" || it.valueString == "4006381333931" }
        // The batch list is built from two stored rows and passed under the "BatchBundleBean" key,
        // in place of the normal history query.
        val bean = BatchBundleBean().apply { setDataList(batch.toMutableList()) }
        TestHost.nav(main).navigate(R.id.action_nav_home_to_scanLogFragment, Bundle().apply { putSerializable("BatchBundleBean", bean) })
        waitUntil("batch") { shown() is ScanLogFragment && shown().view != null && labels().isNotEmpty() }
        assertEquals(listOf("Today(1)", "hello", "$old(1)", "4006381333931"), labels())
        // In batch mode the filter switch is INVISIBLE, keeping its space, and the import button
        // is GONE. A row still opens the result screen with fromType 2.
        assertEquals(View.INVISIBLE, view(R.id.switchFl).visibility)
        assertEquals(View.GONE, view(R.id.importCsvIv).visibility)
        onRow("hello")
        assertEquals(R.id.scanResultFragment, dest())
        assertEquals(2, args().getInt("fromType"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun importReadsTheAppsOwnCsvBackAndAnEmptyFileFails() {
        // Away from UTC, so the time read back must come from the file's UTC columns.
        val zone = TimeZone.getDefault()
        // The default zone is restored in finally, so later tests in the same JVM keep the
        // original zone even if the round trip fails.
        TimeZone.setDefault(TimeZone.getTimeZone("America/St_Johns"))
        try { importRoundTrip() } finally { TimeZone.setDefault(zone) }
    }

    private fun importRoundTrip() {
        startWithRows()
        open(R.id.historyFl)
        view(R.id.moreFl).performClick(); settle()
        val csv = tmp(".csv")
        view(R.id.saveCsvIv).performClick(); settle()
        answer(Intent.ACTION_CREATE_DOCUMENT, csv)
        // Times are compared in whole seconds, so a sub-second part does not have to survive the
        // CSV.
        fun summary() = dao.getDeleted(false).map { listOf(it.valueString, it.collect, it.alias, it.createTime / 1000) }
        val before = summary()
        // Only the rows not flagged deleted are removed, which empties the history list before the
        // import.
        dao.getDeleted(false).forEach { dao.deleteCode(it) }

        view(R.id.importCsvIv).performClick(); settle()
        // The import picker asks for text/comma-separated-values. Seven labels means three headers
        // plus the four re-imported rows.
        assertEquals("text/comma-separated-values", answer(Intent.ACTION_GET_CONTENT, csv).type)
        waitUntil("imported") { labels().size == 7 }
        assertEquals(before, summary())
        // Every imported row gets sourceType 3 whatever it had before, while value, collect,
        // alias, time and codeType come back from the file.
        assertTrue(dao.getDeleted(false).all { it.sourceType == 3 })
        assertEquals(8, dao.getDeleted(false).first().codeType)

        // A file holding only the header line has no records. The import fails with a toast and
        // leaves the stored rows as they were.
        val empty = tmp(".csv").apply { writeText(csvRows(csv)[0].joinToString(",") + "\n") }
        view(R.id.importCsvIv).performClick(); settle()
        answer(Intent.ACTION_GET_CONTENT, empty)
        assertEquals(main.get().getString(R.string.import_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(before, summary())
    }
}
