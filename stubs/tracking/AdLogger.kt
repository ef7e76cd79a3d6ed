// Stand-in for the maker's `tracking` SDK package (not the real SDK): the ad manager's debug logger,
// writing to android.util.Log.
package tracking

import android.util.Log

object AdLogger {
    private const val TAG = "AdLogger"

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun warn(msg: String) {
        Log.w(TAG, msg)
    }
}
