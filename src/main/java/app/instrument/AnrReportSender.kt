package app.instrument

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.w0_2
import i0.j_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import t.b0_2
import t.v_2

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReportSender {
    private const val MAX_REPORTS_TO_SEND = 5
    private val sent = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun trySend() {
        // Only the first call proceeds. Later calls return at once, even if nothing was sent.
        if (sent.getAndSet(true)) {
            return
        }
        if (v_2.p()) {
            sendReports()
        }
        // Runs whether or not reports were sent.
        AnrListener.enable()
    }

    @JvmStatic
    @VisibleForTesting
    fun sendReports() {
        if (w0_2.a0()) {
            return
        }
        val reportFiles = j_2.l()
        val reports: MutableList<InstrumentData> = ArrayList(
            reportFiles.size
        )
        for (file in reportFiles) {
            reports.add(InstrumentData.a_2.d(file))
        }
        val validReports: MutableList<InstrumentData> = ArrayList()
        for (report in reports) {
            if (report.f()) {
                validReports.add(report)
            }
        }
        val sortedReports = validReports.sortedWith { o1, o2 -> compareReports(o1, o2) }
        val reportsToSend = JSONArray()
        var i = 0
        // Sends at most five reports, in sorted order.
        while (i < min(sortedReports.size, MAX_REPORTS_TO_SEND)) {
            reportsToSend.put(sortedReports[i])
            i += 1
        }
        j_2.s("anr_reports", reportsToSend) {
            onReportsSent(sortedReports, it)
        }
    }

    private fun compareReports(o1: InstrumentData, o2: InstrumentData): Int {
        return o1.b(o2)
    }

    private fun onReportsSent(reports: List<InstrumentData>, response: b0_2) {
        try {
            // Reports are acted on only when b() is null and "success" is true. A missing
            // "success" key throws, and the exception is ignored.
            if (response.b() == null) {
                val success = response.d() ?: return
                if (success.getBoolean("success")) {
                    for (report in reports) {
                        report.a()
                    }
                }
            }
        } catch (e: JSONException) {
            // ignore
        }
    }
}
