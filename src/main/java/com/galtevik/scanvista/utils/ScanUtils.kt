/*
 * Extension helpers for theme attribute lookup, showing and hiding the soft keyboard, date parsing
 * and formatting, dp-to-pixel conversion, and turning an ML Kit Barcode into a QrCodeTable record.
 * The barcode conversion reads the value type, format and raw value, builds a base record, and
 * then attaches at most one typed sub-table chosen by the type. Only after that branch does it set
 * the alias, so the alias uses any code type the branch rewrote. Calendar events are converted to
 * millis through toEpochMillis. Each date helper builds its own SimpleDateFormat per call, so no
 * formatter state is shared between calls.
 */
package com.galtevik.scanvista.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.mlkit.vision.barcode.common.Barcode
import com.galtevik.scanvista.data.db.table.CalendarTable
import com.galtevik.scanvista.data.db.table.ContactTable
import com.galtevik.scanvista.data.db.table.CoordinatesTable
import com.galtevik.scanvista.data.db.table.EmailTable
import com.galtevik.scanvista.data.db.table.PhoneTable
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.data.db.table.SmsTable
import com.galtevik.scanvista.data.db.table.UrlTable
import com.galtevik.scanvista.data.db.table.WifiTable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Passing true resolves references through the theme; the result is resourceId, which stays 0 when
 * the attribute does not resolve to a resource.
 */
fun Context.resolveThemeAttrResId(attrId: Int): Int {
    return TypedValue().apply {
        theme.resolveAttribute(attrId, this, true)
    }.resourceId
}

fun Context.hideKeyboard() {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hides only while an input method is active, and never shows it; HIDE_NOT_ALWAYS leaves a
    // forcibly shown keyboard up.
    if (inputManager.isActive) {
        // When the receiver is not an Activity, or the Activity has no focused view, the token
        // passed here is null.
        inputManager.hideSoftInputFromWindow(
            (this as? Activity)?.currentFocus?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}


fun Barcode.createQrCodeTable(): QrCodeTable? {
    val codeType = getValueType()
    // A value type of -1 yields no record; every other type produces one.
    if (codeType == -1) return null

    val createdAtMillis = System.currentTimeMillis()

    val barcodeFormat = getFormat()
    // A null raw value is stored as an empty string.
    val rawValue = getRawValue() ?: ""

    val qrCodeTable = QrCodeTable(
        0L,
        createdAtMillis,
        1,
        codeType,
        barcodeFormat,
        valueString = rawValue
    )

    // The branch fills at most one sub-table; when the matching getter returns null, the record
    // keeps only its base fields.
    when (codeType) {
        Barcode.TYPE_CONTACT_INFO -> {
            val contactInfo = getContactInfo()
            contactInfo?.let {
                qrCodeTable.contactTable = ContactTable.fromInfo(it)
            }
        }

        Barcode.TYPE_EMAIL -> {
            val email = getEmail()
            email?.let {
                qrCodeTable.emailTable = EmailTable(
                    address = it.getAddress(),
                    subject = it.getSubject(),
                    body = it.getBody()
                )
            }
        }

        Barcode.TYPE_ISBN, Barcode.TYPE_PRODUCT -> {
            // These types carry no extra data to store.
        }

        Barcode.TYPE_PHONE -> {
            val phone = getPhone()
            phone?.let {
                qrCodeTable.phoneTable = PhoneTable(
                    telephone = it.getNumber() ?: ""
                )
            }
        }

        Barcode.TYPE_SMS -> {
            val sms = getSms()
            sms?.let {
                qrCodeTable.smsBean = SmsTable(
                    phoneNumber = it.getPhoneNumber(),
                    message = it.getMessage()
                )
            }
        }

        Barcode.TYPE_URL -> {
            val url = getUrl()
            url?.let {
                qrCodeTable.urlTable = UrlTable(url = it.getUrl())
            }
        }

        Barcode.TYPE_WIFI -> {
            val wifi = getWifi()
            wifi?.let {
                qrCodeTable.wifi = WifiTable(
                    ssid = it.getSsid() ?: "",
                    password = it.getPassword(),
                    encryptionType = it.getEncryptionType()
                )
            }
        }

        Barcode.TYPE_GEO -> {
            val geo = getGeoPoint()
            geo?.let {
                qrCodeTable.coordinatesTable = CoordinatesTable(
                    latitude = it.getLat().toString(),
                    longitude = it.getLng().toString(),
                )
                val geoUri = getRawValue()
                // The title is set only when the URI has a query part; for example,
                // "geo:1,2?q=Cafe" becomes "geo:1,2;,;Cafe", and element 1 of the split is "Cafe".
                if (geoUri?.contains("?q=") == true) {
                    val details = geoUri.replace("?q=", ";,;")
                    qrCodeTable.coordinatesTable?.title = Regex(";,;").split(details)[1]
                }
            }
        }

        Barcode.TYPE_CALENDAR_EVENT -> {
            val rawEvent = getRawValue()
            // The parsed raw text wins; parse never returns null, so the structured event is used
            // only when the raw value is null.
            val event = rawEvent?.let { CalendarTable.parse(it) } ?: getCalendarEvent()?.let { calendar ->
                CalendarTable(
                    title = calendar.getSummary(),
                    description = calendar.getDescription(),
                    location = calendar.getLocation(),
                    start = calendar.getStart()?.toEpochMillis(),
                    end = calendar.getEnd()?.toEpochMillis()
                )
            }
            qrCodeTable.calendarTable = event
        }

        else -> {
            // Types not handled above land here, including TYPE_TEXT itself: a raw value starting
            // with "sms:" is reclassified as SMS and parsed, and anything else is stored as
            // TYPE_TEXT.
            val raw = getRawValue()
            if (raw?.startsWith("sms:") == true) {
                qrCodeTable.codeType = Barcode.TYPE_SMS
                qrCodeTable.smsBean = SmsTable.parse(getRawValue()!!)
            } else {
                qrCodeTable.codeType = Barcode.TYPE_TEXT
            }
        }
    }

    // This runs after the switch so that the name reflects the reclassified code type.
    qrCodeTable.alias =
        IntentLauncher.getTypeName(qrCodeTable.codeType, qrCodeTable.formatType)

    return qrCodeTable
}


fun Barcode.CalendarDateTime.toEpochMillis(): Long {
    // CalendarDateTime months are 1-based and Calendar months 0-based, so 3 becomes 2. The device
    // default time zone is used.
    val calendar = Calendar.getInstance().apply {
        set(getYear(), getMonth() - 1, getDay(), getHours(), getMinutes(), getSeconds())
    }
    // MILLISECOND is not cleared by set, so the result keeps the millisecond part of the current
    // time.
    return calendar.timeInMillis
}

/**
 * The receiver is nullable; the call does nothing unless both the context and the view are
 * non-null.
 */
fun Context?.showKeyboard(view: View?) {
    if (view != null && this != null) {
        val inputManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Any parse or pattern failure returns 0, which is indistinguishable from the epoch itself. A null
 * or empty tz uses the device default zone, and an unknown zone ID falls back to GMT through
 * TimeZone.getTimeZone.
 */
@SuppressLint("SimpleDateFormat")
fun String.parseDateToMillis(
    regex: String = "yyyy-MM-dd HH:mm:ss",
    tz: String? = null,
): Long {
    try {
        val formatter = SimpleDateFormat(regex)
        if (!tz.isNullOrEmpty()) {
            formatter.timeZone = TimeZone.getTimeZone(tz)
        }
        return formatter.parse(this).time
    } catch (e: Exception) {
        return 0
    }
}

/**
 * The default pattern puts 24-hour time before month/day/year and formats in the device default
 * zone and locale.
 */
fun Long.formatDate(format: String = "HH:mm MM/dd/yyyy"): String {
    val simpleDateFormat = SimpleDateFormat(format)
    val datetime = Date(this)
    return simpleDateFormat.format(datetime)
}

/**
 * This is the same as formatDate but fixed to UTC, and it has no default pattern.
 */
fun Long.formatDateUtc(format: String): String {
    val simpleDateFormat = SimpleDateFormat(format)
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    val datetime = Date(this)
    return simpleDateFormat.format(datetime)
}

fun Float.dpToPx(context: Context): Float {
    val metrics = context.resources.displayMetrics
    // The 0.5f rounding offset is added but the value is never truncated; for example, 10dp at
    // density 2.0 returns 20.5, so callers must round or convert to int themselves.
    return this * metrics.density + 0.5f
}
