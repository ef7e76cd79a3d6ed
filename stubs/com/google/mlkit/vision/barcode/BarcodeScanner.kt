// Stand-in for ML Kit's BarcodeScanner (com.google.mlkit:barcode-scanning), not the real SDK: ML Kit's decoder is
// native Android code, so this one decodes with zxing core (MultiFormatReader, TRY_HARDER) and maps zxing's parsed
// results onto ML Kit's formats, value types and structured fields.
package com.google.mlkit.vision.barcode

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.ResultPoint
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.CalendarParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.GeoParsedResult
import com.google.zxing.client.result.ISBNParsedResult
import com.google.zxing.client.result.ProductParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.TelParsedResult
import com.google.zxing.client.result.URIParsedResult
import com.google.zxing.client.result.WifiParsedResult
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.detector.FinderPattern
import java.io.Closeable

/**
 * Decodes on the calling thread (the camera frame is read before the caller closes it); the result reaches the
 * listeners through the Task, each on its executor (the main thread when none is given). No barcode gives an empty
 * list; an unreadable image or a closed scanner fails the Task with an [MlKitException]. Unlike ML Kit it reports
 * at most one barcode per image, the one zxing finds.
 */
class BarcodeScanner internal constructor(@Suppress("UNUSED_PARAMETER") options: BarcodeScannerOptions) : Closeable {
    @Volatile
    private var closed = false

    fun process(image: InputImage): Task<List<Barcode>> {
        if (closed) {
            return Tasks.forException(MlKitException("This detector is already closed!", MlKitException.UNAVAILABLE))
        }
        return try {
            Tasks.forResult(decode(image))
        } catch (e: Exception) {
            Tasks.forException(MlKitException("Failed to decode the image: $e", MlKitException.INVALID_ARGUMENT))
        }
    }

    override fun close() {
        closed = true
    }
}

private val FORMATS = mapOf(
    BarcodeFormat.CODE_128 to Barcode.FORMAT_CODE_128, BarcodeFormat.CODE_39 to Barcode.FORMAT_CODE_39,
    BarcodeFormat.CODE_93 to Barcode.FORMAT_CODE_93, BarcodeFormat.CODABAR to Barcode.FORMAT_CODABAR,
    BarcodeFormat.DATA_MATRIX to Barcode.FORMAT_DATA_MATRIX, BarcodeFormat.EAN_13 to Barcode.FORMAT_EAN_13,
    BarcodeFormat.EAN_8 to Barcode.FORMAT_EAN_8, BarcodeFormat.ITF to Barcode.FORMAT_ITF,
    BarcodeFormat.QR_CODE to Barcode.FORMAT_QR_CODE, BarcodeFormat.UPC_A to Barcode.FORMAT_UPC_A,
    BarcodeFormat.UPC_E to Barcode.FORMAT_UPC_E, BarcodeFormat.PDF_417 to Barcode.FORMAT_PDF417,
    BarcodeFormat.AZTEC to Barcode.FORMAT_AZTEC
)

/**
 * Every format in FORMATS is always sought with TRY_HARDER on, since the options handed to the
 * scanner hold nothing, whereas ML Kit's options can limit the formats looked for.
 */
private val HINTS = mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.POSSIBLE_FORMATS to FORMATS.keys.toList())

/** An 8-bit luminance image. */
private class Gray(val y: ByteArray, val w: Int, val h: Int) {
    /** This image turned clockwise by [degrees] (0, 90, 180 or 270). */
    fun rotated(degrees: Int): Gray {
        if (degrees == 0) return this
        val (nw, nh) = if (degrees == 180) w to h else h to w
        val out = ByteArray(y.size)
        for (ny in 0 until nh) for (nx in 0 until nw) {
            val (x, yy) = when (degrees) {
                90 -> ny to h - 1 - nx
                180 -> w - 1 - nx to h - 1 - ny
                else -> w - 1 - ny to nx
            }
            out[ny * nw + nx] = y[yy * w + x]
        }
        return Gray(out, nw, nh)
    }
}

private fun luminance(image: InputImage): Gray {
    val w = image.width
    val h = image.height
    val out = ByteArray(w * h)
    val bitmap: Bitmap? = image.bitmapInternal
    if (bitmap != null) {
        val px = IntArray(w * h)
        bitmap.getPixels(px, 0, w, 0, 0, w, h)
        for (i in px.indices) {
            val c = px[i]
            out[i] = (((c shr 16 and 0xff) + 2 * (c shr 8 and 0xff) + (c and 0xff)) / 4).toByte()
        }
    } else {
        // YUV_420_888: the Y plane is the luminance; rows may be padded (rowStride).
        val plane = image.mediaImage!!.planes[0]
        val buf = plane.buffer
        for (row in 0 until h) for (col in 0 until w) {
            out[row * w + col] = buf.get(row * plane.rowStride + col * plane.pixelStride)
        }
    }
    return Gray(out, w, h)
}

/** The barcode zxing finds in [g], or null. */
private fun read(g: Gray): Result? {
    val source = PlanarYUVLuminanceSource(g.y, g.w, g.h, 0, 0, g.w, g.h, false)
    for (binarizer in listOf(HybridBinarizer(source), GlobalHistogramBinarizer(source))) {
        try {
            return MultiFormatReader().decode(BinaryBitmap(binarizer), HINTS)
        } catch (e: ReaderException) {
        }
    }
    return null
}

/** Like ML Kit, boxes and corners are given in the upright image (the frame turned by its rotation). */
private fun decode(image: InputImage): List<Barcode> {
    val upright = luminance(image).rotated(image.rotationDegrees)
    read(upright)?.let { return listOf(toBarcode(it) { p -> p }) }
    // Nothing found: try the image turned a quarter, and map the points back.
    return listOfNotNull(read(upright.rotated(90))?.let { toBarcode(it) { p -> ResultPoint(p.y, upright.h - 1 - p.x) } })
}

private fun toBarcode(result: Result, mapBack: (ResultPoint) -> ResultPoint): Barcode {
    val text: String = result.text
    val points = result.resultPoints.orEmpty().filterNotNull()
    // QR result points are finder pattern centres, 3.5 modules inside the code's corners.
    val pad = points.filterIsInstance<FinderPattern>().maxOfOrNull { it.estimatedModuleSize * 3.5f } ?: 0f
    val mapped = points.map(mapBack)
    // The box is only the hull of zxing's result points, padded for QR codes alone; a 1D code read
    // along one row gives points such as (100,240) and (300,240), so with a pad of 0 the box is
    // Rect(100,240,300,240), of no height, where ML Kit boxes the whole bars.
    val box = if (mapped.isEmpty()) null else Rect(
        (mapped.minOf { it.x } - pad).toInt(), (mapped.minOf { it.y } - pad).toInt(),
        (mapped.maxOf { it.x } + pad).toInt(), (mapped.maxOf { it.y } + pad).toInt()
    )
    val corners = box?.let {
        // These are the corners of the axis-aligned box, top-left then clockwise, so a tilted code
        // gets an upright rectangle, whereas ML Kit's corner points follow the code itself.
        arrayOf(Point(it.left, it.top), Point(it.right, it.top), Point(it.right, it.bottom), Point(it.left, it.bottom))
    }
    val format = FORMATS[result.barcodeFormat] ?: Barcode.FORMAT_UNKNOWN
    var type = Barcode.TYPE_TEXT
    var display: String? = text
    var details: Any? = null
    if (format == Barcode.FORMAT_PDF417 && text.startsWith("@") && ("ANSI " in text || "AAMVA" in text)) {
        type = Barcode.TYPE_DRIVER_LICENSE
        details = driverLicense(text)
    } else when (val parsed = ResultParser.parseResult(result)) {
        is AddressBookParsedResult -> {
            type = Barcode.TYPE_CONTACT_INFO
            val name = parsed.names?.firstOrNull()
            display = name ?: text
            details = Barcode.ContactInfo(
                Barcode.PersonName(name),
                parsed.addresses.orEmpty().map { Barcode.Address(arrayOf(it)) },
                parsed.phoneNumbers.orEmpty().map { Barcode.Phone(it) },
                parsed.emails.orEmpty().map { Barcode.Email(it, null, null) }
            )
        }
        is EmailAddressParsedResult -> {
            type = Barcode.TYPE_EMAIL
            val address = parsed.tos?.firstOrNull()
            display = address ?: text
            details = Barcode.Email(address, parsed.subject, parsed.body)
        }
        is TelParsedResult -> {
            type = Barcode.TYPE_PHONE
            display = parsed.number
            details = Barcode.Phone(parsed.number)
        }
        is SMSParsedResult -> {
            type = Barcode.TYPE_SMS
            val number = parsed.numbers?.firstOrNull()
            display = number ?: text
            details = Barcode.Sms(number, parsed.body)
        }
        is URIParsedResult -> {
            type = Barcode.TYPE_URL
            display = parsed.uri
            details = Barcode.UrlBookmark(parsed.uri)
        }
        is WifiParsedResult -> {
            type = Barcode.TYPE_WIFI
            display = parsed.ssid
            val encryption = when (parsed.networkEncryption?.uppercase()) {
                null, "", "NOPASS" -> Barcode.WiFi.ENCRYPTION_TYPE_OPEN
                "WEP" -> Barcode.WiFi.ENCRYPTION_TYPE_WEP
                else -> Barcode.WiFi.ENCRYPTION_TYPE_WPA
            }
            details = Barcode.WiFi(parsed.ssid, parsed.password, encryption)
        }
        is GeoParsedResult -> {
            type = Barcode.TYPE_GEO
            display = "${parsed.latitude},${parsed.longitude}"
            details = Barcode.GeoPoint(parsed.latitude, parsed.longitude)
        }
        is CalendarParsedResult -> {
            type = Barcode.TYPE_CALENDAR_EVENT
            display = parsed.summary ?: text
            details = Barcode.CalendarEvent(
                parsed.summary, parsed.description, parsed.location,
                calendarDateTime(text, "DTSTART"), calendarDateTime(text, "DTEND")
            )
        }
        is ISBNParsedResult -> {
            type = Barcode.TYPE_ISBN
            display = parsed.isbn
        }
        is ProductParsedResult -> {
            type = Barcode.TYPE_PRODUCT
            display = parsed.productID
        }
        else -> {}
    }
    return Barcode(format, type, text, display, box, corners, details)
}

/** The date-time of the vEvent [property] as written (yyyyMMdd['T'HHmmss]); a date alone is midnight. */
private fun calendarDateTime(text: String, property: String): Barcode.CalendarDateTime? {
    // Only the date and time digits are read: a trailing Z or a TZID parameter is passed over, so
    // unlike ML Kit's CalendarDateTime, which has isUtc, nothing here tells a UTC time from a
    // local one.
    val m = Regex("""(?m)^$property[^:\r\n]*:(\d{4})(\d{2})(\d{2})(?:T(\d{2})(\d{2})(\d{2}))?""").find(text)
        ?: return null
    val v = m.groupValues.drop(1).map { it.toIntOrNull() ?: 0 }
    return Barcode.CalendarDateTime(v[0], v[1], v[2], v[3], v[4], v[5])
}

/** The AAMVA elements (three-letter ids such as DCS, DAC, DAQ) of a driver licence or ID card's PDF417 text. */
private fun driverLicense(text: String): Barcode.DriverLicense {
    val fields = HashMap<String, String>()
    for (raw in text.split('\n', '\r')) {
        val line = raw.trim()
        // The header line ("ANSI 636000..DL0041..") runs on into the subfile, which starts with its type (DL or ID).
        val m = if (line.startsWith("ANSI ") || line.startsWith("AAMVA")) {
            Regex("""(?:DL|ID)(D[A-Z]{2})(.*)$""").find(line)
        } else {
            Regex("""(?:DL|ID)?(D[A-Z]{2})(.*)""").matchEntire(line)
        } ?: continue
        fields.putIfAbsent(m.groupValues[1], m.groupValues[2].trim())
    }
    val documentType = Regex("""(?:ANSI |AAMVA)\d{10,12}([A-Z]{2})""").find(text)?.groupValues?.get(1) ?: "DL"
    return Barcode.DriverLicense(
        documentType,
        fields["DAC"] ?: fields["DCT"]?.split(' ', ',')?.firstOrNull(),
        fields["DAD"],
        fields["DCS"] ?: fields["DAB"],
        fields["DBC"],
        fields["DAG"],
        fields["DAI"],
        fields["DAJ"],
        fields["DAK"],
        fields["DAQ"],
        fields["DBD"],
        fields["DBA"],
        fields["DBB"],
        fields["DCG"]
    )
}
