// Stand-in for the maker's `tracking` SDK package (not the real SDK): the analytics hook the ad
// manager reports its events to.
package tracking

interface EventTracker {
    fun onEvent(eventName: String, params: Map<String, String>?)

    fun logEvent(eventName: String, params: Map<String, String>? = null) = onEvent(eventName, params)
}
