// Stand-in for the maker's `revenue` SDK package (not the real SDK): its backend is out of reach, so
// a reported paid-ad event is written to android.util.Log.
package revenue

import android.util.Log

object AdRevenueReporter {
    fun report(event: AdRevenueEvent) {
        Log.i("AdRevenueReporter", event.toString())
    }
}
