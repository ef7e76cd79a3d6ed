// Stand-in for the maker's `adkit` SDK package (not the real SDK): the ad cache's debug logger,
// writing to android.util.Log.
package adkit

import android.util.Log

object AdLogger {
    private const val TAG = "AdKit"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }
}
