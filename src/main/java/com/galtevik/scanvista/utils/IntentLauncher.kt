/*
 * Turns decoded barcode content into Android actions and labels. Most functions build an implicit
 * intent and start it from the caller's activity: inserting a contact or calendar event, dialling,
 * opening a map or link, composing mail or SMS, or sharing text. getTypeName and the two colour
 * functions map a barcode type and format subtype to a string resource or a theme attribute. The
 * clipboard, toast and string lookups read ScanApplication.mApplication rather than a passed
 * context. Only sendEmail and shareApp catch a failed start; the other launchers let an exception
 * such as ActivityNotFoundException reach the caller.
 */
package com.galtevik.scanvista.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ParseException
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.Settings
import android.widget.Toast
import com.google.mlkit.vision.barcode.common.Barcode
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.data.db.table.CalendarTable
import com.galtevik.scanvista.data.db.table.ContactTable
import com.galtevik.scanvista.data.db.table.WifiTable

/**
 * 封装了各类型的意图跳转功能
 */
object IntentLauncher {
    /**
     * 添加联系人到通讯录
     *
     * @param activity 用于启动意图的活动
     */
    fun addContact(activity: Activity, bean: ContactTable) {
        // ACTION_INSERT on the contacts URI opens the system's new-contact screen. The NAME, PHONE
        // and EMAIL extras prefill it, and the user confirms the save there.
        val intent =
            Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "contacts"))
        intent.type = "vnd.android.cursor.dir/person"
        intent.type = "vnd.android.cursor.dir/contact"
        intent.type = "vnd.android.cursor.dir/raw_contact"
        intent.putExtra(ContactsContract.Intents.Insert.NAME, bean.name)
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, bean.phone)
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, bean.email)
        activity.startActivity(intent)
    }
    /**
     * 给电话号码自动拨号
     *
     * @param activity 用于启动意图的活动
     */
    fun dial(activity: Activity, tel: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. The number goes into the tel: URI as given, e.g. "12345" becomes tel:12345.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.setData(Uri.parse("tel:$tel"))
        activity.startActivity(intent)
    }

    /**
     * 复制到剪贴板
     */
    fun copyToClipboard(str: String) {
        // Uses the application context, so callers without an activity can copy. The clip label is
        // empty, and the toast confirms the copy with R.string.copy.
        val cm = ScanApplication.mApplication.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        cm!!.setPrimaryClip(ClipData.newPlainText("", str))
        Toast.makeText(ScanApplication.mApplication, R.string.copy, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * 根据类别和子类别获取二维码的名称
     *
     * @param type    二维码类别
     * @param subtype 二维码子类别
     * @return 类别名称
     */
    fun getTypeName(type: Int, subtype: Int): String {
        val nameId: Int
        // Example: TYPE_TEXT with subtype FORMAT_EAN_13 resolves to name_ean13. TYPE_ISBN and
        // TYPE_PRODUCT share name_product, and any type not listed falls back to name_text.
        when (type) {
            // 其他
            Barcode.TYPE_TEXT -> nameId = getOtherTypeNameId(subtype)
            // 当前不是其他类别
            Barcode.TYPE_ISBN, Barcode.TYPE_PRODUCT -> nameId = R.string.name_product
            Barcode.TYPE_URL -> nameId = R.string.name_url
            Barcode.TYPE_EMAIL -> nameId = R.string.name_email
            Barcode.TYPE_PHONE -> nameId = R.string.name_phone
            Barcode.TYPE_SMS -> nameId = R.string.name_message
            Barcode.TYPE_CONTACT_INFO -> nameId = R.string.name_contacts
            Barcode.TYPE_GEO -> nameId = R.string.name_Location
            Barcode.TYPE_WIFI -> nameId = R.string.name_wifi
            Barcode.TYPE_CALENDAR_EVENT -> nameId = R.string.name_event
            else -> nameId = R.string.name_text
        }
        return ScanApplication.mApplication.getString(nameId)
    }
    // 根据条码格式子类别获取名称资源
    private fun getOtherTypeNameId(subtype: Int): Int {
        // This format list matches the one the two colour functions test, so a subtype with its
        // own name here also gets the Other colour there. A new format must be added in all three
        // places to keep name and colour consistent.
        when (subtype) {
            Barcode.FORMAT_CODE_39 -> return R.string.name_code39
            Barcode.FORMAT_CODE_93 -> return R.string.name_code93
            Barcode.FORMAT_CODE_128 -> return R.string.name_code128
            Barcode.FORMAT_EAN_8 -> return R.string.name_ean8
            Barcode.FORMAT_EAN_13 -> return R.string.name_ean13
            Barcode.FORMAT_ITF -> return R.string.name_itf
            Barcode.FORMAT_UPC_A -> return R.string.name_upca
            Barcode.FORMAT_UPC_E -> return R.string.name_upce
            Barcode.FORMAT_PDF417 -> return R.string.name_pdf417
            Barcode.FORMAT_CODABAR -> return R.string.name_codabar
            Barcode.FORMAT_DATA_MATRIX -> return R.string.name_data_matrix
            Barcode.FORMAT_AZTEC -> return R.string.name_aztec
            else -> return R.string.name_text
        }
    }

    /**
     * 根据类型和子类型为列表页列表项提供对应颜色
     */
    fun getTypeListColor(type: Int, subtype: Int, context: Context): Int {
        // Starts at the plain-text colour, which stays when no branch assigns one. For example,
        // TYPE_TEXT with FORMAT_QR_CODE matches no listed format and keeps typeListText.
        var colorAttr = R.attr.typeListText
        // Type 0 is grouped with TYPE_TEXT here, whereas getTypeName sends type 0 to its else
        // branch. So a type-0 code with a listed format gets the Other colour but the name_text
        // label.
        when (type) {
            // 其他：子类别为已知的条码格式时使用其他类别的颜色
            0, Barcode.TYPE_TEXT -> if (subtype == Barcode.FORMAT_CODE_39 || subtype == Barcode.FORMAT_CODE_93 ||
                subtype == Barcode.FORMAT_CODE_128 || subtype == Barcode.FORMAT_EAN_8 ||
                subtype == Barcode.FORMAT_EAN_13 || subtype == Barcode.FORMAT_ITF ||
                subtype == Barcode.FORMAT_UPC_A || subtype == Barcode.FORMAT_UPC_E ||
                subtype == Barcode.FORMAT_PDF417 || subtype == Barcode.FORMAT_CODABAR ||
                subtype == Barcode.FORMAT_DATA_MATRIX || subtype == Barcode.FORMAT_AZTEC
            ) {
                colorAttr = R.attr.typeListOther
            }

            Barcode.TYPE_ISBN, Barcode.TYPE_PRODUCT -> colorAttr = R.attr.typeListProduct
            Barcode.TYPE_URL -> colorAttr = R.attr.typeListUrl
            Barcode.TYPE_EMAIL -> colorAttr = R.attr.typeListEmail
            Barcode.TYPE_PHONE -> colorAttr = R.attr.typeListPhone
            Barcode.TYPE_SMS -> colorAttr = R.attr.typeListSms
            Barcode.TYPE_CONTACT_INFO -> colorAttr = R.attr.typeListContact
            Barcode.TYPE_GEO -> colorAttr = R.attr.typeListGeo
            Barcode.TYPE_WIFI -> colorAttr = R.attr.typeListWifi
            Barcode.TYPE_CALENDAR_EVENT -> colorAttr = R.attr.typeListCalendar
        }
        // Returns whatever resolveThemeAttrResId yields for the chosen attribute and the caller's
        // context.
        return context.resolveThemeAttrResId(colorAttr)
    }

    /**
     * 根据类型和子类型为结果页列表项提供对应颜色
     *
     */
    fun getTypeResultColor(type: Int, subtype: Int, context: Context): Int {
        // Same branching as getTypeListColor, but with the typeResult attributes; keep the two
        // mappings in step when adding a type or format.
        var colorAttr = R.attr.typeResultText
        when (type) {
            // 其他：子类别为已知的条码格式时使用其他类别的颜色
            0, Barcode.TYPE_TEXT -> if (subtype == Barcode.FORMAT_CODE_39 || subtype == Barcode.FORMAT_CODE_93 ||
                subtype == Barcode.FORMAT_CODE_128 || subtype == Barcode.FORMAT_EAN_8 ||
                subtype == Barcode.FORMAT_EAN_13 || subtype == Barcode.FORMAT_ITF ||
                subtype == Barcode.FORMAT_UPC_A || subtype == Barcode.FORMAT_UPC_E ||
                subtype == Barcode.FORMAT_PDF417 || subtype == Barcode.FORMAT_CODABAR ||
                subtype == Barcode.FORMAT_DATA_MATRIX || subtype == Barcode.FORMAT_AZTEC
            ) {
                colorAttr = R.attr.typeResultOther
            }
            Barcode.TYPE_ISBN, Barcode.TYPE_PRODUCT -> colorAttr =
                R.attr.typeResultProduct
            Barcode.TYPE_URL -> colorAttr = R.attr.typeResultUrl
            Barcode.TYPE_EMAIL -> colorAttr = R.attr.typeResultEmail
            Barcode.TYPE_PHONE -> colorAttr = R.attr.typeResultPhone
            Barcode.TYPE_SMS -> colorAttr = R.attr.typeResultSms
            Barcode.TYPE_CONTACT_INFO -> colorAttr = R.attr.typeResultContact
            Barcode.TYPE_GEO -> colorAttr = R.attr.typeResultGeo
            Barcode.TYPE_WIFI -> colorAttr = R.attr.typeResultWifi
            Barcode.TYPE_CALENDAR_EVENT -> colorAttr = R.attr.typeResultCalendar
        }
        return context.resolveThemeAttrResId(colorAttr)
    }

    /**
     * 添加日历事件
     */
    fun addCalendarEvent(activity: Activity, bean: CalendarTable) {
        val intent: Intent? = try {
            // Opens a prefilled insert screen for the calendar's events table. bean.start and
            // bean.end become the begin and end time extras, and title, description and location
            // fill the matching event fields.
            Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, bean.start)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, bean.end)
                .putExtra(CalendarContract.Events.TITLE, bean.title)
                .putExtra(CalendarContract.Events.DESCRIPTION, bean.description)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, bean.location)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        activity.startActivity(intent)
    }

    /**
     * 打开地图
     *
     * @param activity 用于启动意图的活动
     */
    fun openMap(activity: Activity, lat: String, lon: String) {
        // Coordinates are placed into the URI as given, e.g. lat "59.9" and lon "10.7" give
        // geo:59.9,10.7.
        val gmmIntentUri = Uri.parse("geo:$lat,$lon")
        // 谷歌地图
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // setPackage limits resolution to the Google Maps app, so resolveActivity returns null
        // when that app is not installed and the web fallback runs.
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(mapIntent)
        } else {
            // 浏览器
            val intent = Intent(Intent.ACTION_VIEW)
            // The fallback opens the web map centred on the same point at zoom level 10.
            intent.setData(Uri.parse("https://www.google.com/maps/@$lat,$lon,10z"))
            activity.startActivity(intent)
        }
    }

    /**
     * 打开链接
     *
     * @param activity 用于启动意图的活动
     */
    fun openUrl(activity: Activity, url: String) {
        val intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)

        val hasHttpPrefix = url.startsWith("http://") || url.startsWith("https://")
        val newUrl = if (hasHttpPrefix) url else "http://$url" // 加http前缀，否则可能导致打开失败，如：www.baidu.com
        val contentUrl = Uri.parse(newUrl)
        intent.setData(contentUrl)
        activity.startActivity(intent)
    }

    /**
     * 连接wifi
     *
     * @param activity 用于连接的活动
     */
    fun connectWifi(activity: Activity, bean: WifiTable) {
        // On Q and later the work goes to WifiAdminAbove29; below Q the legacy WifiHelper path
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 1 表示无加密
            if (bean.encryptionType != Barcode.WiFi.ENCRYPTION_TYPE_OPEN) {
                // The copy happens before connecting, so the password is on the clipboard whatever
                // the connection attempt does. A null password copies an empty string and still
                // shows the copy toast.
                copyToClipboard(bean.password ?: "") // wifi密码复制到剪贴板
            }
            WifiAdminAbove29.connectWifi(activity, bean.ssid, bean.password, bean.encryptionType)
        } else {
            // Wi-Fi is switched on before the configuration is added and enabled. A refused network
            // opens the Wi-Fi settings, so the user can connect by hand.
            val wifiHelper = WifiHelper(activity)
            wifiHelper.enableWifi()
            // encryptionType is passed unchanged as buildConfiguration's networkType.
            // buildConfiguration also removes any saved entry with the same SSID before this add.
            if (!wifiHelper.addAndEnable(wifiHelper.buildConfiguration(bean.ssid, bean.password, bean.encryptionType))) {
                activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }

    }

    fun shareText(activity: Activity, text: String) {
        val shareIntent = Intent()
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.setType("text/plain")
        // A null chooser title leaves the heading to the system, and the user picks the receiving
        // app each time.
        activity.startActivity(Intent.createChooser(shareIntent, null))
    }

    fun shareApp(context: Context) {
        try {
            val shareIntent = Intent()
            shareIntent.setAction(Intent.ACTION_SEND)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + context.packageName
            )
            shareIntent.setType("text/plain")
            val newIntent = Intent.createChooser(shareIntent, null)
            // Needed because context may not be an activity, and starting an activity from a
            // non-activity context without FLAG_ACTIVITY_NEW_TASK throws.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(newIntent)
        } catch (t: Exception) {
            // Any failure, including having no share target, is only printed; the caller gets no
            // signal.
            t.printStackTrace()
        }
    }

    fun sendEmail(activity: Activity, to: String, subject: String?, body: String?) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // The mailto: scheme with ACTION_SENDTO resolves only to apps that handle email. A null
        // subject or body is sent as an empty extra.
        intent.setData(Uri.parse("mailto:$to"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject ?: "")
        intent.putExtra(Intent.EXTRA_TEXT, body ?: "")
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no email app is installed, the user sees R.string.no_email_client instead of
            // the exception propagating.
            Toast.makeText(
                ScanApplication.mApplication, R.string.no_email_client,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun sendSms(activity: Activity, to: String, body: String?) {
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        // smsto: with ACTION_SENDTO targets messaging apps, and the text travels in the widely
        // used "sms_body" extra. No exception is caught here.
        sendIntent.setData(Uri.parse("smsto:$to"))
        sendIntent.putExtra("sms_body", body ?: "")
        activity.startActivity(sendIntent)
    }
}
