/*
 * Imports and exports scan records as CSV with a fixed ten-column order: local date, time, time
 * zone, format, format type, text, UTC date, UTC time, favorite flag and notes. Import parses the
 * rows into CsvBean objects, encodes each row's text back into an image and runs it through the ML
 * Kit barcode scanner, so every imported record comes from a real decode. The scans finish
 * asynchronously, and a shared counter decides when the callback finally gets everything
 * collected. Export goes the other way: toCsvBeanList or tablesToCsvBeans turn stored records into
 * rows, and writeCsvFile writes a header plus those rows to the chosen URI. I/O and parse errors
 * are printed and swallowed, so a bad file reaches the callback as a failed import rather than an
 * exception.
 */
package com.galtevik.scanvista.utils

import android.content.Context
import android.net.Uri
import com.opencsv.CSVReader
import com.opencsv.CSVWriter
import com.opencsv.bean.ColumnPositionMappingStrategy
import com.opencsv.bean.CsvToBeanBuilder
import com.opencsv.bean.StatefulBeanToCsvBuilder
import com.galtevik.scanvista.R
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import kotlin.jvm.internal.Ref
import model.CsvBean
import model.FavoriteItem
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.TimeZone

/**
 * Has no fields; every method works only on its arguments, so one instance can serve any number of
 * imports and exports.
 */
class CSVUtil {

    /**
     * The callback runs at once with null when nothing could be parsed, otherwise later from the
     * scanner listeners, so callers must not expect it before this method returns.
     */
    fun readCsvFile(
        context: Context, uri: Uri, callback: (List<QrCodeTable>?) -> Unit
    ) {
        // Stays empty when the stream cannot be opened or parsing throws, which sends the import
        // down the failure path in csvListToBarCodeList.
        val dataList = mutableListOf<CsvBean>()
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            // openInputStream may return null; then nothing is read and the import fails as an
            // empty file would.
            inputStream?.use { input ->
                val reader = CSVReader(InputStreamReader(input, "UTF-8"))
                // Drops the header line that writeCsvFile writes, so the first line of any
                // imported file is ignored even if it holds data.
                reader.skip(1)
                // Mapping is by position: the n-th cell of a row fills the n-th name, so this
                // order must match the one in writeCsvFile.
                val columns = arrayOf(
                    "date",
                    "time",
                    "time_zone",
                    "format",
                    "formatType",
                    "text",
                    "date_utc",
                    "time_utc",
                    "favorite",
                    "notes"
                )
                val strategy = ColumnPositionMappingStrategy<CsvBean>()
                strategy.setType(CsvBean::class.java)
                strategy.setColumnMapping(*columns)
                // With exceptions turned off, rows that fail to convert are left out of the result
                // instead of aborting the whole parse.
                val beans = CsvToBeanBuilder<CsvBean>(reader).withMappingStrategy(strategy).withType(CsvBean::class.java).withSeparator(',')
                    .withThrowExceptions(false).build().parse()
                dataList.addAll(beans)
                reader.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs after a failure too, with the empty list, so the caller is always answered.
        csvListToBarCodeList(dataList, callback)
    }


    /**
     * Each row leads to exactly one addScanResultsAndNotify call (no image, empty decode, decoded,
     * or failed scan), which is what lets the count reach dataList.size.
     */
    private fun csvListToBarCodeList(
        dataList: List<CsvBean>, callback: (List<QrCodeTable>?) -> Unit
    ) {
        // An empty input gives null, while rows that all fail to decode give an empty list; both
        // show the failure toast.
        if (dataList.isEmpty()) {
            ToastUtils.show(R.string.import_failed)
            callback(null)
            return
        }

        // Default options, so the scanner looks for every supported format.
        val barcodeScanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().build())
        // Shared by all the listener lambdas below. Example: with three rows where the first
        // yields no image, the count reaches 1 inside this loop and 2 and 3 as the two scans
        // complete, in whatever order they finish.
        val count = Ref.IntRef()
        val results: MutableList<QrCodeTable> = ArrayList()

        for (i in dataList.indices) {
            val csvBean = dataList[i]
            val rawValue: String = csvBean.text
            val codeImage = BarcodeGenerator.generateQrCode(rawValue)
            // Text ZXing cannot encode (an empty cell) gives no image; the row then reports with
            // no result, so the count still completes.
            if (codeImage == null) {
                addScanResultsAndNotify(
                    completedScanCount = count,
                    dataList = dataList,
                    allScanResults = results,
                    callback = callback,
                    scanResult = null
                )
                continue
            }
            // Rotation 0, since the generated image is already upright.
            barcodeScanner.process(InputImage.fromBitmap(codeImage, 0)).addOnSuccessListener { codeList ->
                if (codeList.isNullOrEmpty()) {
                    addScanResultsAndNotify(
                        completedScanCount = count,
                        dataList = dataList,
                        allScanResults = results,
                        callback = callback,
                        scanResult = null
                    )
                } else {
                    // One image may decode to several barcodes, and each becomes its own record;
                    // createQrCodeTable may return null, and filterNotNull drops those.
                    val qrCodeTableList = codeList.map { barcode ->
                        barcode.createQrCodeTable().also { qrCodeTable ->
                            qrCodeTable?.collect = csvBean.favorite
                            val notes = csvBean.notes
                            // Empty notes leave alias as createQrCodeTable set it.
                            if (!notes.isNullOrEmpty()) {
                                qrCodeTable?.let {
                                    it.alias = notes
                                }
                            }
                            qrCodeTable?.sourceType = 3
                            qrCodeTable?.createTime = csvBean.createTime
                        }
                    }.filterNotNull()
                    addScanResultsAndNotify(
                        completedScanCount = count,
                        dataList = dataList,
                        allScanResults = results,
                        callback = callback,
                        scanResult = qrCodeTableList
                    )
                }

            }.addOnFailureListener {
                addScanResultsAndNotify(
                    completedScanCount = count,
                    dataList = dataList,
                    allScanResults = results,
                    callback = callback,
                    scanResult = null
                )
            }

        }
    }

    // Collects the results of one finished scan; once every row is done, the callback gets them all.
    private fun addScanResultsAndNotify(
        completedScanCount: Ref.IntRef,
        dataList: List<CsvBean>,
        allScanResults: MutableList<QrCodeTable>,
        callback: (List<QrCodeTable>?) -> Unit,
        scanResult: List<QrCodeTable>?
    ) {
        // A null result adds nothing but still counts as a finished row.
        scanResult?.let { allScanResults.addAll(it) }
        completedScanCount.element++
        if (completedScanCount.element == dataList.size) {
            if (allScanResults.isEmpty()) {
                // Even when every row failed, the callback still gets the empty list after the
                // toast.
                ToastUtils.show(R.string.import_failed)
            }
            callback(allScanResults)
        }
    }


    /**
     * Writes one hand-made header line and then one line per bean, in the same column positions
     * that readCsvFile expects.
     */
    fun writeCsvFile(
        dataList: List<CsvBean>, context: Context, uri: Uri
    ) {
        try {
            context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                val csvWriter = CSVWriter(OutputStreamWriter(outputStream, "utf-8"))
                val head = arrayOf(
                    "date",
                    "time",
                    "time_zone",
                    "format",
                    "formatType",
                    "text",
                    "date_utc",
                    "time_utc",
                    "favorite",
                    "notes"
                )
                // Written directly because readCsvFile skips exactly one line, which must be this
                // header.
                csvWriter.writeNext(head)
                val columns = arrayOf(
                    "date",
                    "time",
                    "time_zone",
                    "format",
                    "formatType",
                    "text",
                    "date_utc",
                    "time_utc",
                    "favorite",
                    "notes"
                )
                val strategy = ColumnPositionMappingStrategy<CsvBean>()
                strategy.setType(CsvBean::class.java)
                strategy.setColumnMapping(*columns)
                // Fields are written without surrounding quotes, with a backslash as the escape
                // character.
                StatefulBeanToCsvBuilder<CsvBean>(csvWriter).withMappingStrategy(strategy).withQuotechar('\u0000').withSeparator(',').withEscapechar('\\').build().write(dataList)
                // Closing the writer flushes the OutputStreamWriter's buffer; closing only the
                // stream, as use does, would leave buffered text unwritten.
                csvWriter.close()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps a single record in a one-element list so it can be passed straight to writeCsvFile.
     */
    fun toCsvBeanList(qrCodeTable: QrCodeTable): List<CsvBean> {
        val csvBean = CsvBean()
        csvBean.date = qrCodeTable.createTime.formatDate("MM-dd-yyyy")
        csvBean.time = qrCodeTable.createTime.formatDate("HH:mm:ss")
        // The time zone written is the device's zone at export time, not the one in effect when
        // the record was made.
        csvBean.time_zone = TimeZone.getDefault().displayName
        csvBean.format = IntentLauncher.getTypeName(qrCodeTable.codeType, qrCodeTable.formatType)
        csvBean.formatType = qrCodeTable.formatType
        csvBean.text = qrCodeTable.valueString
        csvBean.date_utc = qrCodeTable.createTime.formatDateUtc("MM-dd-yyyy")
        csvBean.time_utc = qrCodeTable.createTime.formatDateUtc("HH:mm:ss")
        csvBean.favorite = qrCodeTable.collect
        // A null alias is written as an empty cell, which on import leaves the alias as the decode
        // set it.
        csvBean.notes = qrCodeTable.alias ?: ""
        val csvBeanList = mutableListOf<CsvBean>()
        csvBeanList.add(csvBean)
        return csvBeanList
    }

    /**
     * Items without a table are skipped, so the result can be shorter than the input.
     */
    fun tablesToCsvBeans(list: List<FavoriteItem>): List<CsvBean> {
        val csvBeans = mutableListOf<CsvBean>()
        list.forEach { item ->
            val table = item.table
            if (table != null) {
                // Same field mapping as toCsvBeanList; both must keep the column order of
                // readCsvFile and writeCsvFile.
                val csvBean = CsvBean().apply {
                    date = table.createTime.formatDate("MM-dd-yyyy")
                    time = table.createTime.formatDate("HH:mm:ss")
                    time_zone = TimeZone.getDefault().displayName
                    format = IntentLauncher.getTypeName(table.codeType, table.formatType)
                    formatType = table.formatType
                    text = table.valueString
                    date_utc = table.createTime.formatDateUtc("MM-dd-yyyy")
                    time_utc = table.createTime.formatDateUtc("HH:mm:ss")
                    favorite = table.collect
                    notes = table.alias ?: ""
                }
                csvBeans.add(csvBean)
            }
        }
        return csvBeans
    }
}
