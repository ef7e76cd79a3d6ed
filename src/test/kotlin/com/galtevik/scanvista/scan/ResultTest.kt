/*
 * Drives the scan result screen under Robolectric with a real MainActivity. Each test stores
 * QrCodeTable rows through the DAO and opens the result screen the way History or Favourites
 * would. It then clicks views and checks the intents started, the clipboard, toasts, exported
 * files and the database afterwards. Every helper reads the lateinit controller main, so a test
 * must call TestHost.prepare and TestHost.start before using shown, view, open or started.
 * tearDown resets the host after every test.
 */
package com.galtevik.scanvista.scan

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galtevik.scanvista.R
import com.galtevik.scanvista.TestHost
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.CalendarTable
import com.galtevik.scanvista.data.db.table.ContactTable
import com.galtevik.scanvista.data.db.table.CoordinatesTable
import com.galtevik.scanvista.data.db.table.EmailTable
import com.galtevik.scanvista.data.db.table.PhoneTable
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.data.db.table.SmsTable
import com.galtevik.scanvista.data.db.table.WifiTable
import com.galtevik.scanvista.ui.main.MainActivity
import com.galtevik.scanvista.utils.PrefsHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode renders and compresses bitmaps for real, which the PNG header check in
 * copyShareExportAndSaveImage relies on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultTest {
    /**
     * Runs after every test, so nothing a test set up through TestHost carries into the next one.
     */
    @After
    fun tearDown() = TestHost.reset()

    /**
     * Assigned by each test from TestHost.start; any helper called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: ActivityController<MainActivity>

    /**
     * Re-read on every call rather than cached, since each navigation puts a new fragment on
     * screen.
     */
    private fun shown(): Fragment = TestHost.shown(main)


    /**
     * Throws if the shown fragment has no view yet, which is why open and the other waits poll for
     * shown().view first.
     */
    private fun <T : View> view(id: Int): T = shown().requireView().findViewById(id)

    /**
     * Writes the id returned by the insert back into primaryKeyId, so the row handed to the screen
     * refers to the stored record and later edits or deletes reach it.
     */
    private fun store(row: QrCodeTable) = row.apply { primaryKeyId = AppDataBase.getDatabase().qrCodeDao().insertCodeReturnId(this) }

    /**
     * Builds an unsaved row with sourceType 1 and the current time; formatType defaults to 256,
     * the value the CSV check expects for a text row.
     */
    private fun row(codeType: Int, value: String, formatType: Int = 256) =
        QrCodeTable(createTime = System.currentTimeMillis(), sourceType = 1, codeType = codeType, formatType = formatType, valueString = value)

    /** Opens the result screen for a stored row as History (fromType 2) or Favourites (3) does: its action and bundle. */
    private fun open(row: QrCodeTable, fromType: Int = 2) {
        val nav = TestHost.nav(main)
        // Chooses the list screen, the tab action that reaches it from home, and that list's
        // action to the result screen; any fromType other than 2 takes the Favourites route.
        val (list, tab, action) = if (fromType == 2) {
            Triple(R.id.scanLogFragment, R.id.action_nav_home_to_scanLogFragment, R.id.action_scanLogFragment_to_scanResultFragment)
        } else {
            Triple(R.id.scanFavoritesFragment, R.id.action_nav_home_to_scanFavoritesFragment, R.id.action_scanFavoritesFragment_to_scanResultFragment)
        }
        // The list-to-result action only works from its list, so the tab is navigated first unless
        // the list is already current, as it is after backing out of an earlier result.
        if (nav.currentDestination?.id != list) { nav.navigate(tab); TestHost.idle() }
        nav.navigate(action, bundleOf("qr_code_table" to row, "fromType" to fromType))
        // Navigation commits asynchronously, so this polls until the result destination is current
        // and its fragment has a view; view() would fail before that.
        TestHost.waitUntil("result screen") { nav.currentDestination?.id == R.id.scanResultFragment && shown().view != null }
    }

    /**
     * Lists the RecyclerView's current children in display order, so it only sees buttons that
     * have been laid out.
     */
    private fun buttons(): List<View> {
        val rv = view<RecyclerView>(R.id.btnRv)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Each call consumes one recorded start; with nothing started the platform null meets the
     * non-null return type and throws.
     */
    private fun started(): Intent = shadowOf(main.get()).nextStartedActivity

    /**
     * The !! makes this throw when no clip is set, rather than comparing against null.
     */
    private val clipboard get() = TestHost.app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun eachTypeBuildsItsButtonsAndStartsTheirIntents() {
        TestHost.prepare(); main = TestHost.start()
        // Set before any screen opens, so the Web search button builds its address from this base
        // followed by the raw value, as the expected URIs below show.
        PrefsHolder.putString("WEB_SEARCH_URL", "https://duckduckgo.com/?q=")
        // Checker for a view-style intent: the action, which defaults to ACTION_VIEW, and the
        // exact data string.
        fun view(uri: String, action: String = Intent.ACTION_VIEW): (Intent) -> Unit = { assertEquals(action, it.action); assertEquals(uri, it.dataString) }
        // Checker for an insert-contact intent; a null argument expects that extra to be absent,
        // since getStringExtra returns null for a missing key.
        val contact: (String?, String?, String?) -> (Intent) -> Unit = { name, phone, email -> {
            assertEquals(Intent.ACTION_INSERT, it.action)
            assertEquals(listOf(name, phone, email), listOf(ContactsContract.Intents.Insert.NAME, ContactsContract.Intents.Insert.PHONE,
                ContactsContract.Intents.Insert.EMAIL).map { k -> it.getStringExtra(k) })
        } }
        // Checker for SENDTO intents: the data URI and one string extra.
        fun sendTo(uri: String, key: String, extra: String): (Intent) -> Unit =
            { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals(uri, it.dataString); assertEquals(extra, it.getStringExtra(key)) }
        // Each case pairs a stored row with its buttons in order, each a label and a check of what
        // the click started. The same digits as codeType 7 with format 32 expect Web search and
        // Shop now, while as codeType 3 they also get Search books. A URL without a scheme is
        // expected to open with http prepended.
        val cases = listOf(
            row(8, "example.com/x") to listOf("Open" to view("http://example.com/x")),
            row(7, "hello") to listOf("Web search" to view("https://duckduckgo.com/?q=hello")),
            row(7, "4006381333931", 32) to listOf("Web search" to view("https://duckduckgo.com/?q=4006381333931"),
                "Shop now" to view("https://www.amazon.sg/s?k=4006381333931")),
            row(3, "9780201633610", 32) to listOf("Web search" to view("https://duckduckgo.com/?q=9780201633610"),
                "Shop now" to view("https://www.amazon.sg/s?k=9780201633610"),
                "Search books" to view("https://books.google.com/books?vid=isbn9780201633610")),
            row(4, "tel:+4712345").apply { phoneTable = PhoneTable(telephone = "+4712345") } to listOf("Call" to view("tel:+4712345", Intent.ACTION_DIAL),
                "Add contact" to contact(null, "+4712345", null)),
            row(6, "SMSTO:555:hi").apply { smsBean = SmsTable(message = "hi", phoneNumber = "555") } to
                listOf("Send SMS" to sendTo("smsto:555", "sms_body", "hi")),
            row(2, "MATMSG:TO:a@b.c;SUB:s;BODY:b;;").apply { emailTable = EmailTable(address = "a@b.c", subject = "s", body = "b") } to
                listOf("Send email" to sendTo("mailto:a@b.c", Intent.EXTRA_SUBJECT, "s"), "Add contact" to contact(null, null, "a@b.c")),
            row(10, "geo:1.5,2.5").apply { coordinatesTable = CoordinatesTable(latitude = "1.5", longitude = "2.5") } to
                listOf("Open" to view("https://www.google.com/maps/@1.5,2.5,10z")),
            row(9, "WIFI:S:home;T:WPA;P:pw1;;").apply { wifi = WifiTable(ssid = "home", password = "pw1", encryptionType = 2) } to
                listOf("Connect" to { it: Intent -> assertEquals(Settings.Panel.ACTION_WIFI, it.action); assertEquals("pw1", clipboard) },
                    "Copy password" to { _: Intent? -> assertEquals("pw1", clipboard) }),
            row(1, "MECARD:N:Ann;TEL:123;EMAIL:ann@x.y;;").apply { contactTable = ContactTable(name = "Ann", phone = "123", email = "ann@x.y") } to
                listOf("Add contact" to contact("Ann", "123", "ann@x.y"), "Call" to view("tel:123", Intent.ACTION_DIAL),
                    "Send email" to sendTo("mailto:ann@x.y", Intent.EXTRA_SUBJECT, "")),
            row(11, "BEGIN:VEVENT").apply { calendarTable = CalendarTable(title = "Meet", location = "Oslo", start = 1000L, end = 2000L) } to
                listOf("Add to calendar" to { it: Intent ->
                    assertEquals(Intent.ACTION_INSERT, it.action); assertEquals(CalendarContract.Events.CONTENT_URI, it.data)
                    assertEquals(listOf(1000L, 2000L), listOf(it.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0), it.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)))
                    assertEquals("Meet", it.getStringExtra(CalendarContract.Events.TITLE))
                })
        )
        for ((row, expected) in cases) {
            // Every row is stored and then opened from History, so the screen works on a row with
            // a real id.
            open(store(row))
            val shown = buttons()
            // Labels are compared as whole lists, so a missing, extra or reordered button fails,
            // with the code type in the message.
            assertEquals("type ${row.codeType}", expected.map { it.first }, shown.map { it.findViewById<TextView>(R.id.nameTv).text.toString() })
            for ((i, b) in shown.withIndex()) {
                // The clipboard is cleared before each click, so the Wi-Fi checks see only what
                // that click copied.
                TestHost.app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", ""))
                b.performClick(); TestHost.idle()
                // The expected list mixes Intent and Intent? lambdas, so the pairs are loosely
                // typed and cast back here before being called.
                val check = expected[i].second as (Intent?) -> Unit
                // Copy password starts no activity and gets null; every other button must have
                // started one, or started() throws.
                check(if (expected[i].first == "Copy password") null else started())
            }
            // Back returns to History, so the next open finds the list current and skips the tab
            // navigation.
            view<View>(R.id.backFl).performClick(); TestHost.idle()
        }
    }

    @Test
    fun copyShareExportAndSaveImage() {
        TestHost.prepare(); main = TestHost.start()
        // codeType 7 is a text row, the type the CSV below reports as Text.
        val row = store(row(7, "export me"))
        open(row)
        view<View>(R.id.copyIv).performClick()
        assertEquals("export me", clipboard)
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
        // Sharing goes through a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        view<View>(R.id.shareTxtIv).performClick()
        started().let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val inner = it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, inner.action)
            assertEquals("export me", inner.getStringExtra(Intent.EXTRA_TEXT))
        }
        // Clicks an export button and checks the create-document request and the prefix of its
        // suggested title. It answers with a Uri to a cache file, then returns the lines the
        // screen wrote there.
        fun export(button: Int, name: String): List<String> {
            view<View>(button).performClick()
            val sa = shadowOf(main.get())
            val req = sa.nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, req.action)
            assertTrue(req.getStringExtra(Intent.EXTRA_TITLE)!!.startsWith(name))
            val file = File(TestHost.app.cacheDir, name)
            // The host's storage: this JVM does not let the framework open a file descriptor itself.
            shadowOf(TestHost.app.contentResolver).registerOutputStreamSupplier(Uri.fromFile(file)) { file.outputStream() }
            // The result reaches the screen's activity-result callback, which writes through the
            // stream registered just above; idle lets that work finish before the file is read.
            sa.receiveResult(req, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            TestHost.idle()
            return file.readLines()
        }
        assertEquals(listOf("export me"), export(R.id.saveTxtIv, "TEXT_"))
        // Quotes are stripped before splitting on commas, which only works because no field here
        // contains a comma.
        val csv = export(R.id.saveCsvIv, "CSV_").map { it.replace("\"", "").split(",") }
        assertEquals(2, csv.size)
        assertEquals(listOf("date", "time", "time_zone", "format", "formatType", "text", "date_utc", "time_utc", "favorite", "notes"), csv[0])
        // Fields 3, 4, 5 and 8 are format, formatType, text and favorite per the header; an
        // unfavourited text row gives Text, 256, export me, false.
        assertEquals(listOf("Text", "256", "export me", "false"), listOf(csv[1][3], csv[1][4], csv[1][5], csv[1][8]))
        // Save image: a PNG handed to MediaStore, then the success toast.
        val resolver = shadowOf(TestHost.app.contentResolver)
        // Fixes the id counter so the image row inserted next gets the Uri ending in 1 registered
        // below, whose stream captures the saved bytes.
        resolver.setNextDatabaseIdForInserts(0)
        val png = ByteArrayOutputStream()
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), png)
        view<View>(R.id.downloadv).performClick()
        val values = resolver.insertStatements.single().contentValues
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertTrue(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches(Regex("QRCode\\d+\\.png")))
        // A PNG file's signature has the letters PNG at bytes 1 to 3, so this proves real PNG data
        // was written.
        assertEquals("PNG", String(png.toByteArray(), 1, 3))
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun renameFavouriteAndDelete() {
        TestHost.prepare(); main = TestHost.start()
        val dao = AppDataBase.getDatabase().qrCodeDao()
        open(store(row(7, "a")))
        // The first click starts editing and the second saves; the text has spaces around it, and
        // the displayed name is expected trimmed.
        view<View>(R.id.editNameFl).performClick()
        view<EditText>(R.id.editNameEt).setText("  My code ")
        view<View>(R.id.editNameFl).performClick()
        assertEquals("My code", view<TextView>(R.id.nameTv).text.toString())
        view<View>(R.id.collectFl).performClick()
        // getDeleted(false) returns rows not flagged deleted; the only one must carry the new
        // alias and collect set by the favourite click.
        assertEquals("My code" to true, dao.getDeleted(false).single().let { it.alias to it.collect })
        // Taps delete, confirms in the dialog the screen shows as a child fragment, then checks
        // which list screen navigation returned to.
        fun delete(back: Int) {
            view<View>(R.id.deleteFl).performClick(); TestHost.idle()
            val dialog = shown().childFragmentManager.findFragmentByTag("ConfirmDeleteDialogFragment") as DialogFragment
            dialog.requireDialog().findViewById<View>(R.id.deleteTv).performClick(); TestHost.idle()
            assertEquals(back, TestHost.nav(main).currentDestination?.id)
        }
        // From History a favourite only leaves History: its row stays, flagged deleted; a plain row goes.
        delete(R.id.scanLogFragment)
        // Row a was a favourite, so deleting it from History only flagged it; row b below, not a
        // favourite, is removed and never shows up flagged.
        assertEquals(listOf("a"), dao.getDeleted(true).map { it.valueString })
        open(store(row(7, "b")))
        delete(R.id.scanLogFragment)
        // From Favourites a row already out of History goes; one still in History stays there, no longer a favourite.
        open(dao.getDeleted(true).single(), 3)
        delete(R.id.scanFavoritesFragment)
        // Row c is a favourite still in History, so deleting it from Favourites only clears
        // collect.
        open(store(row(7, "c").apply { collect = true }), 3)
        delete(R.id.scanFavoritesFragment)
        assertTrue(dao.getDeleted(true).isEmpty())
        assertEquals(listOf("c" to false), dao.getDeleted(false).map { it.valueString to it.collect })
    }
}
