/*
 * Sends stored ANR reports once per process and then starts ANR detection. trySend flips the
 * shared flag before anything else, so later calls return at once. It uploads only when automatic
 * app-event logging is enabled, yet starts the detector either way. sendReports loads every report
 * file, keeps the valid ones, sorts them and uploads at most five. On a successful response every
 * report in the sorted list is cleared, not only the uploaded ones.
 */
package app.instrument

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.anrreport.ANRDetector
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReportSender {
    private const val MAX_REPORTS_TO_SEND = 5
    private val sent = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun trySend() {
        // getAndSet returns the previous value, so only the first caller sees false.
        if (sent.getAndSet(true)) {
            return
        }
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            sendReports()
        }
        ANRDetector.start()
    }

    @JvmStatic
    @VisibleForTesting
    fun sendReports() {
        // While processing is restricted nothing is read or uploaded, and the files stay on disk.
        if (Utility.isDataProcessingRestricted) {
            return
        }
        val reportFiles = InstrumentUtility.listAnrReportFiles()
        val reports: MutableList<InstrumentData> = ArrayList(
            reportFiles.size
        )
        for (file in reportFiles) {
            reports.add(InstrumentData.Builder.load(file))
        }
        val validReports: MutableList<InstrumentData> = ArrayList()
        for (report in reports) {
            if (report.isValid) {
                validReports.add(report)
            }
        }
        // Order comes from InstrumentData.compareTo, so with 8 valid reports, sorted indices 0 to
        // 4 are sent.
        val sortedReports = validReports.sortedWith { o1, o2 -> compareReports(o1, o2) }
        val reportsToSend = JSONArray()
        var i = 0
        while (i < min(sortedReports.size, MAX_REPORTS_TO_SEND)) {
            reportsToSend.put(sortedReports[i])
            i += 1
        }
        // Clearing happens only in this callback, once the server answers.
        InstrumentUtility.sendReports("anr_reports", reportsToSend) {
            onReportsSent(sortedReports, it)
        }
    }

    private fun compareReports(o1: InstrumentData, o2: InstrumentData): Int {
        return o1.compareTo(o2)
    }

    private fun onReportsSent(reports: List<InstrumentData>, response: GraphResponse) {
        try {
            // Reports are acted on only when there is no error and "success" is true. A missing
            // "success" key throws, and the exception is ignored.
            if (response.error == null) {
                val responseJson = response.jsonObject ?: return
                if (responseJson.getBoolean("success")) {
                    for (report in reports) {
                        report.clear()
                    }
                }
            }
        } catch (e: JSONException) {
            // ignore
        }
    }
}
