/*
 * Checks that an ANR report saved in the SDK's instrument storage is sent only once, however often
 * AnrReportSender.trySend runs. The SDK is set up offline with a recording executor. Requests made
 * during init and the save are cleared, so two sends must queue exactly one request.
 */
package app.instrument

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnrReportSenderTest {
    @Test
    fun storedAnrReportsAreSentOnlyOnce() {
        // The SDK hands each Graph request to its executor; this one keeps them instead of going online.
        val requests = mutableListOf<Runnable>()
        FacebookSdk.setExecutor { requests += it }
        FacebookSdk.setApplicationId("1234")
        FacebookSdk.setClientToken("token")
        FacebookSdk.setAutoInitEnabled(false)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        InstrumentData.Builder.build("ANR in main", "at app.Main.run(Main.kt:1)").save()
        // Drops the requests queued by init and the save, so only requests from trySend are
        // counted.
        requests.clear()

        AnrReportSender.trySend()
        AnrReportSender.trySend()
        assertEquals(1, requests.size)
    }
}
