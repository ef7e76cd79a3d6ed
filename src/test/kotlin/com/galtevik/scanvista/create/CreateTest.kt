/*
 * Tests the Create feature through the UI. CreateUi launches the app to MainActivity, opens forms
 * from the Create tab, fills and submits them, and reads the newest stored QrCodeTable row and the
 * result screen. The Kind lists pair each menu cell with its codeType, alias string, expected
 * value and the steps that produce it; CreateCodeImageTest shares them. ContactsStandIn and
 * ActiveInputMethod are installed only by the tests that need them. Each test builds a fresh
 * CreateUi, and tearDown clears the database singleton so rows never carry over.
 */
package com.galtevik.scanvista.create

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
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
import com.galtevik.scanvista.data.db.table.UrlTable
import com.galtevik.scanvista.data.db.table.WifiTable
import com.galtevik.scanvista.ui.main.MainActivity
import org.junit.After
import android.view.inputmethod.InputMethodManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInputMethodManager
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date

/** Drives the app as a user does: the Create tab, a form's fields and buttons, the result screen. */
internal class CreateUi {
    /**
     * prepare runs first for its side effects, and let discards its result. start then launches to
     * MainActivity, once per CreateUi.
     */
    val main: ActivityController<MainActivity> = TestHost.prepare().let { TestHost.start() }
    val activity get() = main.get()
    val nav get() = TestHost.nav(main)
    /**
     * Read anew on each use, since every click may navigate.
     */
    val here get() = nav.currentDestination!!.id
    /**
     * The NavHost's primary fragment at the moment of access. A reference kept across a navigation
     * would point to the old form.
     */
    val frag: Fragment
        get() = TestHost.shown(main)

    /**
     * Searches only the shown fragment's view, so the activity's tab bar needs tab instead.
     */
    fun <T : View> v(id: Int): T = frag.requireView().findViewById(id)
    fun text(id: Int) = v<TextView>(id).text.toString()
    fun click(id: Int) = v<View>(id).performClick().also { TestHost.idle() }
    /**
     * Defaults to the Create tab; the tabs live in the activity's bottom bar.
     */
    fun tab(id: Int = R.id.createFl) = activity.findViewById<View>(id).performClick().also { TestHost.idle() }

    /** A text is typed into its field, a null taps the view (a chip or a helper button). */
    fun fill(steps: List<Pair<Int, String?>>) = steps.forEach { (id, s) -> if (s == null) click(id) else v<EditText>(id).append(s) }
    /**
     * Rows not marked as deleted, as the DAO returns them.
     */
    fun rows(): List<QrCodeTable> = AppDataBase.getDatabase().qrCodeDao().getDeleted(false)
    /**
     * The newest row is the one with the largest primary key. The !! fails when nothing is stored.
     */
    fun last() = rows().maxByOrNull { it.primaryKeyId }!!

    /** Opens the form from the Create tab, fills it, presses create; checks the result screen, returns the row. */
    fun create(menu: Int, steps: List<Pair<Int, String?>>): QrCodeTable {
        tab(); click(menu); fill(steps); click(R.id.createTv)
        // Reaching createResultFragment shows the form accepted the input; a rejected form stays
        // where it is.
        assertEquals(R.id.createResultFragment, here)
        val row = last()
        // The result screen must show the alias stored in the row.
        assertEquals(row.alias, text(R.id.nameTv))
        return row
    }

    /**
     * A BitmapDrawable without a bitmap returns null, which the unencodable barcode case expects.
     * Any other drawable type fails the cast.
     */
    fun bitmap() = (v<ImageView>(R.id.codeIv).drawable as BitmapDrawable).bitmap
    /**
     * Gives the latest toast of the whole run, or null. Tests reset ShadowToast where an older
     * toast could otherwise match.
     */
    fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
}

/**
 * One creatable kind: menu cell id, expected codeType, stored value string, fill steps and alias
 * string resource. It also holds a format, 256 unless it is a barcode, and an extra check on the
 * row's typed sub-table.
 */
internal class Kind(
    val menu: Int, val codeType: Int, val value: String, val steps: List<Pair<Int, String?>>,
    val alias: Int, val format: Int = 256, val check: (QrCodeTable) -> Any? = {}
)

/**
 * Midnight of the given day in the JVM's default zone, as epoch milliseconds, for comparison with
 * the calendar table.
 */
internal fun day(s: String) = SimpleDateFormat("yyyy-MM-dd").parse(s)!!.time

/** The forms with plain fields (the URL one with its helper buttons). */
internal val simpleKinds = listOf(
    Kind(R.id.textFl, 7, "Hello there", listOf(R.id.textEt to " Hello there "), R.string.name_text),
    Kind(R.id.urlFl, 8, "https://www.example.com",
        listOf(R.id.httpTv to null, R.id.httpsTv to null, R.id.www to null, R.id.textEt to "example ", R.id.com to null),
        R.string.name_url) { assertEquals("https://www.example.com", it.urlTable!!.url) },
    Kind(R.id.phoneFl, 4, "TEL:+15550100", listOf(R.id.ssidEt to "+15550100"), R.string.name_phone) {
        // The number is stored as typed, while the value string carries the TEL: prefix.
        assertEquals("+15550100", it.phoneTable!!.telephone)
    },
    Kind(R.id.messageFl, 6, "smsto:5550100:See you", listOf(R.id.ssidEt to "5550100", R.id.messageEt to "See you"),
        R.string.name_message) { assertEquals("5550100", it.smsBean!!.phoneNumber) },
    Kind(R.id.emailFl, 2, "mailto:ann@x.org?subject=Hi&body=Some text",
        listOf(R.id.emailEt to "ann@x.org", R.id.subjectEt to "Hi", R.id.bodyEt to "Some text"), R.string.name_email) {
        // The row's email table keeps the address; subject and body appear only in the mailto
        // query of the value.
        assertEquals("ann@x.org", it.emailTable!!.address)
    },
    Kind(R.id.contactFl, 1, "MECARD:N:Ann Lee;ADR:1 Main St;TEL:5550100;EMAIL:ann@x.org;",
        listOf(R.id.fullNameEt to "Ann Lee", R.id.addressEt to "1 Main St", R.id.phoneEt to "5550100",
            R.id.emailEt to "ann@x.org"), R.string.name_contacts) { assertEquals("5550100", it.contactTable!!.phone) },
    Kind(R.id.locationFl, 10, "geo:51.5,-0.12?q=London",
        listOf(R.id.latitudeEt to "51.5", R.id.longitudeEt to "-0.12", R.id.queryEt to "London"),
        R.string.name_Location) { assertEquals("-0.12", it.coordinatesTable!!.longitude) },
)

/**
 * Builds the calendar value the app is expected to store. The title goes in PRODID, SUMMARY stays
 * empty, and the start and end days, given as yyyyMMdd, get T000000. Location and description
 * follow, and every line ends in \n.
 */
internal fun vcalendar(title: String, start: String, end: String, location: String, desc: String) =
    "BEGIN:VCALENDAR\nVERSION:2.0\nPRODID:$title\nBEGIN:VEVENT\nSUMMARY:\nDTSTART:${start}T000000\n" +
        "DTEND:${end}T000000\nLOCATION:$location\nDESCRIPTION:$desc\nEND:VEVENT\nEND:VCALENDAR\n"

/** Wi-Fi with its default chip (WPA) and the calendar with its default dates (today). */
internal val specialKinds
    get() = listOf(
        Kind(R.id.wifiFl, 9, "WIFI:S:Home;T:WPA;P:secret;", listOf(R.id.ssidEt to "Home", R.id.passwordEt to "secret"),
            R.string.name_wifi),
        SimpleDateFormat("yyyyMMdd").format(Date()).let { today ->
            Kind(R.id.calendarFl, 11, vcalendar("Launch", today, today, "Hall", "Bring cake"),
                listOf(R.id.eventNameEt to "Launch", R.id.locationEt to "Hall", R.id.descEt to "Bring cake"),
                R.string.name_event)
        },
    )

/** Each barcode cell of the menu: its format bit and a value the format holds. */
internal val barcodeKinds = listOf(
    Triple(R.id.ean8, 64, "96385074") to R.string.name_ean8,
    Triple(R.id.ean13, 32, "4006381333931") to R.string.name_ean13,
    Triple(R.id.upce, 1024, "05096893") to R.string.name_upce,
    Triple(R.id.upca, 512, "036000291452") to R.string.name_upca,
    Triple(R.id.code39, 2, "CODE39") to R.string.name_code39,
    Triple(R.id.code93, 4, "CODE93") to R.string.name_code93,
    Triple(R.id.code128, 1, "Code 128") to R.string.name_code128,
    Triple(R.id.codeItf, 128, "12345678") to R.string.name_itf,
    Triple(R.id.pdf417, 2048, "PDF417 data") to R.string.name_pdf417,
    Triple(R.id.codabar, 8, "12345") to R.string.name_codabar,
    Triple(R.id.dataMatrix, 16, "DataMatrix 16") to R.string.name_data_matrix,
    Triple(R.id.aztec, 4096, "Aztec 4096") to R.string.name_aztec,
).map { (t, alias) -> Kind(t.first, 7, t.third, listOf(R.id.valueEt to t.third), alias, t.second) }

/** The device's input method, active while a field has focus (Robolectric's never is). */
@Implements(InputMethodManager::class)
class ActiveInputMethod : ShadowInputMethodManager() {
    /**
     * Only isActive changes. Show and hide calls still go through ShadowInputMethodManager, which
     * tracks isSoftInputVisible.
     */
    @Implementation
    override fun isActive() = true
}

/** The system's contacts provider, as a device would answer the app's queries for one picked contact (id 7). */
class ContactsStandIn : ContentProvider() {
    /**
     * Returning true marks the provider as loaded.
     */
    override fun onCreate() = true
    /**
     * The contact URI gets id and display name. Each data path gets one row, but only for the
     * selection contact_id = ? with argument 7. Any other URI throws.
     */
    override fun query(uri: Uri, p: Array<out String>?, sel: String?, args: Array<out String>?, o: String?): Cursor {
        fun one(column: String, value: String) = MatrixCursor(arrayOf(column)).apply {
            // A query for any other contact gets an empty cursor that still has the expected
            // column.
            if (sel == "contact_id = ?" && args?.toList() == listOf("7")) addRow(arrayOf(value))
        }
        return when (uri.path) {
            "/contacts/7" -> MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME))
                .apply { addRow(arrayOf("7", "Bea Cole")) }
            "/data/phones" -> one(Phone.NUMBER, "5550199")
            "/data/emails" -> one(Email.DATA, "bea@x.org")
            "/data/postals" -> one(StructuredPostal.FORMATTED_ADDRESS, "2 High St")
            else -> error("unexpected $uri")
        }
    }
    /**
     * Writes are not supported: they return null or zero.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class CreateTest {
    @After
    fun tearDown() = TestHost.reset()

    /**
     * Every row made from a Create form must have sourceType 2. Its alias must be the kind's
     * string, and the result screen must show an image.
     */
    private fun CreateUi.check(k: Kind, row: QrCodeTable) {
        assertEquals(listOf(2, k.codeType, k.format, TestHost.app.getString(k.alias), k.value),
            listOf(row.sourceType, row.codeType, row.formatType, row.alias, row.valueString))
        k.check(row)
        assertNotNull(bitmap())
    }

    @Test
    fun createTabOpensTheMenuFromTheScanScreenAndFromAnotherTab() {
        val ui = CreateUi()
        ui.tab()
        assertEquals(R.id.creteFragment, ui.here)
        // The Create tab must open the menu from another tab too, not only from the scan screen.
        ui.tab(R.id.historyFl)
        assertEquals(R.id.scanLogFragment, ui.here)
        ui.tab()
        assertEquals(R.id.creteFragment, ui.here)
        // backFl on the menu leads back to the scan screen.
        ui.click(R.id.backFl)
        assertEquals(R.id.nav_home, ui.here)
    }

    @Test
    fun simpleFormsStoreTheirRowAndOpenTheResult() {
        val ui = CreateUi()
        // The text kind types " Hello there " and expects the trimmed value. The final count shows
        // that each form stored exactly one row.
        for (k in simpleKinds) ui.check(k, ui.create(k.menu, k.steps))
        assertEquals(simpleKinds.size, ui.rows().size)
    }

    @Test
    fun wifiChipsSetTheEncryptionAndOnlyOpenNeedsNoPassword() {
        val ui = CreateUi()
        // specialKinds[0] is Wi-Fi with the default WPA chip; specialKinds is a getter, so each
        // access builds its list anew.
        ui.check(specialKinds[0], ui.create(R.id.wifiFl, specialKinds[0].steps))
        // noneTv then wepTv: the last chip tapped decides, and WEP is stored as encryptionType 3.
        val wep = ui.create(R.id.wifiFl, listOf(R.id.noneTv to null, R.id.wepTv to null, R.id.ssidEt to "Cafe", R.id.passwordEt to "k3y"))
        assertEquals("WIFI:S:Cafe;T:WEP;P:k3y;" to 3, wep.valueString to wep.wifi!!.encryptionType)
        // Open network: nopass in the value, an empty P field and encryptionType 1, with no
        // password typed.
        val open = ui.create(R.id.wifiFl, listOf(R.id.noneTv to null, R.id.ssidEt to "Free"))
        assertEquals("WIFI:S:Free;T:nopass;P:;" to 1, open.valueString to open.wifi!!.encryptionType)
        // A chip other than the open one, with no password typed: the form stays, the error tip
        // shows and the row count stays at 3.
        ui.tab(); ui.click(R.id.wifiFl); ui.fill(listOf(R.id.noneTv to null, R.id.wwTv to null, R.id.ssidEt to "Home"))
        ui.click(R.id.createTv)
        assertEquals(R.id.createWifiFragment to 3, ui.here to ui.rows().size)
        assertEquals(TestHost.app.getString(R.string.create_code_error_tips), ui.toast())
    }

    @Test
    fun calendarDatePickersSetTheEventDates() {
        val ui = CreateUi()
        ui.tab(); ui.click(R.id.calendarFl)
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        assertEquals(today to today, ui.text(R.id.beginEt) to ui.text(R.id.endEt))
        // Each date field opens a DatePickerDialog. Month 0 is January, as in Calendar, so the
        // days 15 and 16 appear as the dates asserted below.
        for ((field, date) in listOf(R.id.startTimeFl to 15, R.id.endTimeFl to 16)) {
            ui.click(field)
            val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
            dialog.updateDate(2025, 0, date)
            // The positive button applies the picked date to the field.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); TestHost.idle()
        }
        assertEquals("2025-01-15" to "2025-01-16", ui.text(R.id.beginEt) to ui.text(R.id.endEt))
        // specialKinds[1] is the calendar kind. Its steps fill only the text fields, so the picked
        // dates stay.
        ui.fill(specialKinds[1].steps); ui.click(R.id.createTv)
        assertEquals(R.id.createResultFragment, ui.here)
        // Menu 0 and no steps: this Kind only carries the expected values for check.
        val k = Kind(0, 11, vcalendar("Launch", "20250115", "20250116", "Hall", "Bring cake"), emptyList(), R.string.name_event)
        ui.check(k, ui.last())
        // Both ends are stored as midnight epoch milliseconds of the picked days, the same form
        // day() returns.
        assertEquals(day("2025-01-15") to day("2025-01-16"), ui.last().calendarTable!!.let { it.start to it.end })
    }

    @Test
    fun barcodeFormsStoreEachFormatAndAnUnencodableValueGivesNoImage() {
        val ui = CreateUi()
        // Every barcode kind has codeType 7, its format bit as format, and one step that types the
        // value into valueEt.
        for (k in barcodeKinds) ui.check(k, ui.create(k.menu, k.steps))
        // Typed one character at a time, the letters are dropped: 1234 remains and the counter
        // shows 4.
        ui.tab(); ui.click(R.id.ean8); ui.fill("12ab34".map { R.id.valueEt to it.toString() })
        assertEquals("1234" to "4", ui.text(R.id.valueEt) to ui.text(R.id.countTv))
        // Too few digits for EAN-13: the row is still stored with format 32, but no image is made
        // and the content text shows the raw value.
        val bad = ui.create(R.id.ean13, listOf(R.id.valueEt to "123"))
        assertEquals(listOf(7, 32, "123"), listOf(bad.codeType, bad.formatType, bad.valueString))
        assertNull(ui.bitmap())
        assertEquals("123", ui.text(R.id.contentTv))
    }

    @Test
    fun anEmptyRequiredFieldShowsTheTipsAndStoresNothing() {
        val ui = CreateUi()
        // Each case leaves a required field empty. For the text form, spaces alone count as empty.
        val cases = listOf(
            R.id.textFl to listOf(R.id.textEt to "   "), R.id.urlFl to emptyList(), R.id.phoneFl to emptyList(),
            R.id.messageFl to listOf(R.id.messageEt to "Hi"), R.id.emailFl to listOf(R.id.subjectEt to "Hi"),
            R.id.contactFl to listOf(R.id.phoneEt to "555"), R.id.wifiFl to listOf(R.id.passwordEt to "pw"),
            R.id.locationFl to listOf(R.id.latitudeEt to "1.5"), R.id.code128 to emptyList(),
        )
        for ((menu, steps) in cases) {
            // Reset so that each case sees its own toast and not the previous case's.
            ShadowToast.reset()
            // form keeps the form's destination, so the check below can confirm the create press
            // stayed on it.
            ui.tab(); ui.click(menu); val form = ui.here; ui.fill(steps); ui.click(R.id.createTv)
            assertEquals(form, ui.here)
            assertEquals(TestHost.app.getString(R.string.create_code_error_tips), ui.toast())
        }
        assertEquals(0, ui.rows().size)
    }

    @Test
    fun aliasEditChangesTheFormsLabelABlankOneKeepsItAndTheCodeIsStoredUnderIt() {
        val ui = CreateUi()
        // Covers every simple and special kind, plus one barcode form, PDF417.
        for (k in simpleKinds + specialKinds + barcodeKinds.filter { it.menu == R.id.pdf417 }) {
            ui.tab(); ui.click(k.menu)
            assertEquals(TestHost.app.getString(k.alias), ui.text(R.id.nameTv))
            // A real name replaces the label. A blank name keeps the previous label, so both
            // rounds expect Mine.
            for (typed in listOf("Mine", "  ")) {
                // editNameFl toggles between editing, with the field shown and the label hidden,
                // and confirming.
                ui.click(R.id.editNameFl)
                assertEquals(View.VISIBLE to View.INVISIBLE, ui.v<View>(R.id.editNameEt).visibility to ui.v<View>(R.id.nameTv).visibility)
                ui.v<EditText>(R.id.editNameEt).setText(typed)
                ui.click(R.id.editNameFl)
                assertEquals(View.INVISIBLE to View.VISIBLE, ui.v<View>(R.id.editNameEt).visibility to ui.v<View>(R.id.nameTv).visibility)
                assertEquals("Mine", ui.text(R.id.nameTv))
            }
            ui.fill(k.steps); ui.click(R.id.createTv)
            assertEquals("Mine", ui.last().alias)
        }
    }

    @Test
    @Config(shadows = [ActiveInputMethod::class])
    fun confirmingTheAliasLeavesAClosedKeyboardClosed() {
        val ui = CreateUi()
        // Taken from the system service, so the shadow installed by @Config is the one asserted
        // on.
        val keyboard = TestHost.app.getSystemService(InputMethodManager::class.java)
        ui.tab(); ui.click(R.id.textFl)
        ui.click(R.id.editNameFl)
        ui.v<EditText>(R.id.editNameEt).setText("Mine")
        keyboard.hideSoftInputFromWindow(null, 0) // the user closes the keyboard
        ui.click(R.id.editNameFl)
        // Confirming the alias must not show the keyboard again.
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    /**
     * Drains every activity started for a result and keeps only the pick requests. Draining also
     * empties the queue for later calls.
     */
    private fun picks(ui: CreateUi) = generateSequence { shadowOf(ui.activity).nextStartedActivityForResult }
        .filter { it.intent.action == Intent.ACTION_PICK }.toList()

    @Test
    fun importingAContactFillsTheContactForm() {
        // Registered under the contacts authority before the app starts, so the app's contact
        // queries reach ContactsStandIn.
        Robolectric.setupContentProvider(ContactsStandIn::class.java, ContactsContract.AUTHORITY)
        val ui = CreateUi()
        ui.tab(); ui.click(R.id.contactFl); ui.fill(listOf(R.id.fullNameEt to "Old", R.id.addressEt to "Old St"))
        ui.click(R.id.importContactLl)
        // The import must ask for READ_CONTACTS before anything else.
        val asked = shadowOf(ui.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), asked.requestedPermissions.toList())
        // Denied: only a toast, no pick.
        ui.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        TestHost.idle()
        assertEquals(TestHost.app.getString(R.string.no_permission_txt), ui.toast())
        assertNull(picks(ui).firstOrNull())

        // Once the permission is granted, the same click goes straight to a pick.
        shadowOf(TestHost.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        ui.click(R.id.importContactLl)
        val pick = picks(ui).single()
        // The pick returns contact id 7, which ContactsStandIn answers. Its values must replace
        // the name and address typed before.
        shadowOf(ui.activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")))
        TestHost.idle()
        assertEquals(listOf("Bea Cole", "5550199", "bea@x.org", "2 High St"),
            listOf(R.id.fullNameEt, R.id.phoneEt, R.id.emailEt, R.id.addressEt).map { ui.text(it) })
    }

    @Test
    fun resultScreenRenamesAndFavouritesTheStoredRow() {
        val ui = CreateUi()
        val id = ui.create(R.id.textFl, listOf(R.id.textEt to "Milk")).primaryKeyId
        // A blank rename keeps the previous alias, both on screen and in the row.
        for (typed in listOf("Shopping", " ")) {
            ui.click(R.id.editNameFl); ui.v<EditText>(R.id.editNameEt).setText(typed); ui.click(R.id.editNameFl)
            assertEquals("Shopping" to "Shopping", ui.text(R.id.nameTv) to ui.last().alias)
        }
        // Each click on collectFl toggles the favourite, on then off, and collectIv's selection
        // follows the row.
        for (on in listOf(true, false)) {
            ui.click(R.id.collectFl)
            assertEquals(on to on, ui.v<View>(R.id.collectIv).isSelected to ui.last().collect)
        }
        // Renaming and favouriting update the one stored row rather than adding rows.
        assertEquals(listOf(id), ui.rows().map { it.primaryKeyId })
    }

    @Test
    fun resultScreenCopiesSharesAndExportsTxtAndCsv() {
        val ui = CreateUi()
        // Typed straight into the URL form's field, without the helper buttons.
        val value = ui.create(R.id.urlFl, listOf(R.id.textEt to "https://a.example/x")).valueString
        ui.click(R.id.copyIv)
        val clip = TestHost.app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(value, clip.getItemAt(0).text.toString())
        assertEquals(TestHost.app.getString(R.string.copy), ui.toast())
        ui.click(R.id.shareTxtIv)
        val chooser = shadowOf(ui.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(value, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // TXT and CSV each ask for a document whose title starts with its prefix, then write into
        // the URI returned.
        for ((button, name) in listOf(R.id.saveTxtIv to "TEXT_", R.id.saveCsvIv to "CSV_")) {
            ui.click(button)
            val asked = shadowOf(ui.activity).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.action)
            assertTrue(asked.getStringExtra(Intent.EXTRA_TITLE)!!.startsWith(name))
            val doc = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A$name")
            // Registering an output stream for the URI captures what the app writes there.
            val file = ByteArrayOutputStream().also { shadowOf(TestHost.app.contentResolver).registerOutputStream(doc, it) }
            shadowOf(ui.activity).receiveResult(asked, Activity.RESULT_OK, Intent().setData(doc))
            TestHost.idle()
            val written = file.toString(Charsets.UTF_8)
            // The TXT file holds just the value. The CSV file starts with a quoted header row and
            // contains the value.
            if (name == "TEXT_") assertEquals(value, written)
            else assertTrue(written, written.startsWith("\"date\",\"time\",\"time_zone\",\"format\"") && value in written)
        }
    }

    @Test
    fun resultScreenSavesTheImageAndGoesBack() {
        val ui = CreateUi()
        ui.create(R.id.textFl, listOf(R.id.textEt to "Keep me"))
        ui.click(R.id.downloadv)
        assertEquals(TestHost.app.getString(R.string.success_save), ui.toast())
        // The image goes into MediaStore images with a display name of QRCode, digits and .png.
        val insert = shadowOf(TestHost.app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertTrue(insert.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches(Regex("QRCode\\d+\\.png")))
        // backTv on the result returns to the form. backFl on the result does the same, and from
        // the form leads on to the menu.
        ui.click(R.id.backTv)
        assertEquals(R.id.createTextFragment, ui.here)
        ui.click(R.id.createTv)
        ui.click(R.id.backFl)
        assertEquals(R.id.createTextFragment, ui.here)
        ui.click(R.id.backFl)
        assertEquals(R.id.creteFragment, ui.here)
    }

    @Test
    fun editingARecordFromHistoryPrefillsItsForm() {
        val ui = CreateUi()
        // Builds rows as if scanned, with sourceType 1 and an optional typed sub-table, for the
        // forms to prefill from.
        fun row(type: Int, value: String, format: Int = 256, fill: QrCodeTable.() -> Unit = {}) =
            QrCodeTable(createTime = 1L, sourceType = 1, codeType = type, formatType = format, valueString = value).apply(fill)
        // Each entry holds the navigation action from history, the row passed as argument, and the
        // field ids with their expected texts.
        val edits = listOf(
            Triple(R.id.action_scanLogFragment_to_createTextFragment, row(7, "Plain note"), listOf(R.id.textEt to "Plain note")),
            Triple(R.id.action_scanLogFragment_to_createUrlFragment, row(8, "https://a.b") { urlTable = UrlTable(url = "https://a.b") },
                listOf(R.id.textEt to "https://a.b")),
            Triple(R.id.action_scanLogFragment_to_createPhoneFragment, row(4, "TEL:555") { phoneTable = PhoneTable(telephone = "555") },
                listOf(R.id.ssidEt to "555")),
            Triple(R.id.action_scanLogFragment_to_createMessageFragment,
                row(6, "smsto:555:Hi") { smsBean = SmsTable(message = "Hi", phoneNumber = "555") },
                listOf(R.id.ssidEt to "555", R.id.messageEt to "Hi")),
            Triple(R.id.action_scanLogFragment_to_createEmailFragment,
                row(2, "mailto:a@b.c") { emailTable = EmailTable(address = "a@b.c", subject = "S", body = "B") },
                listOf(R.id.emailEt to "a@b.c", R.id.subjectEt to "S", R.id.bodyEt to "B")),
            Triple(R.id.action_scanLogFragment_to_createContactFragment,
                row(1, "MECARD:N:Ann;") { contactTable = ContactTable(name = "Ann", address = "Main", email = "a@b.c", phone = "555") },
                listOf(R.id.fullNameEt to "Ann", R.id.addressEt to "Main", R.id.emailEt to "a@b.c", R.id.phoneEt to "555")),
            Triple(R.id.action_scanLogFragment_to_createLocationFragment,
                row(10, "geo:1.5,2.5") { coordinatesTable = CoordinatesTable(latitude = "1.5", longitude = "2.5", title = "Here") },
                listOf(R.id.latitudeEt to "1.5", R.id.longitudeEt to "2.5", R.id.queryEt to "Here")),
            Triple(R.id.action_scanLogFragment_to_createCalendarFragment,
                row(11, "BEGIN:VCALENDAR") {
                    // The start is one hour after midnight; the form is expected to show only the
                    // day.
                    calendarTable = CalendarTable(title = "Party", location = "Home", description = "Cake",
                        start = day("2025-03-01") + 3_600_000, end = day("2025-03-02"))
                },
                listOf(R.id.eventNameEt to "Party", R.id.locationEt to "Home", R.id.descEt to "Cake",
                    R.id.beginEt to "2025-03-01", R.id.endEt to "2025-03-02")),
            Triple(R.id.action_scanLogFragment_to_createBarCodeFragment, row(7, "96385074", 64),
                listOf(R.id.valueEt to "96385074", R.id.countTv to "8", R.id.nameTv to TestHost.app.getString(R.string.name_ean8))),
            Triple(R.id.action_scanLogFragment_to_createWifiFragment,
                row(9, "WIFI:S:Cafe;T:WEP;P:key;") { wifi = WifiTable(ssid = "Cafe", password = "key", encryptionType = 3) },
                listOf(R.id.ssidEt to "Cafe", R.id.passwordEt to "key")),
        )
        ui.tab(R.id.historyFl)
        for ((action, table, shown) in edits) {
            assertEquals(R.id.scanLogFragment, ui.here)
            // The row travels under qr_code_table. Rows with a barcode format also pass CODE_TYPE
            // 7 and FORMAT_TYPE.
            val args = bundleOf("qr_code_table" to table)
            if (table.formatType != 256) args.putAll(bundleOf("CODE_TYPE" to 7, "FORMAT_TYPE" to table.formatType))
            ui.nav.navigate(action, args); TestHost.idle()
            // All expected texts are compared as one list, so a mismatch shows every field at
            // once.
            assertEquals(shown.map { it.second }, shown.map { ui.text(it.first) })
            // Back from each form returns to history. The last form, Wi-Fi, stays open for the
            // create press below.
            if (action != edits.last().first) ui.click(R.id.backFl)
        }
        // The Wi-Fi form keeps the stored encryption (WEP) when created again unchanged, as a new row.
        ui.click(R.id.createTv)
        // Only one row exists: the edited records were never stored, so the list holds just the
        // newly created Wi-Fi row.
        assertEquals(listOf("WIFI:S:Cafe;T:WEP;P:key;"), ui.rows().map { it.valueString })
    }
}
