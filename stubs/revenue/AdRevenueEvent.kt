// Stand-in for the maker's `revenue` SDK package (not the real SDK): one paid-ad event, built with
// chainable setters.
package revenue

class AdRevenueEvent(val source: String, val currency: String, val revenue: Double) {
    private var adUnitId: String? = null
    private var adapterClassName: String? = null
    private var adType: String? = null

    fun setAdUnitId(adUnitId: String): AdRevenueEvent = apply { this.adUnitId = adUnitId }

    fun setAdapterClassName(adapterClassName: String?): AdRevenueEvent = apply { this.adapterClassName = adapterClassName }

    fun setAdType(adType: String): AdRevenueEvent = apply { this.adType = adType }

    override fun toString(): String =
        "AdRevenueEvent(source=$source, currency=$currency, revenue=$revenue, adUnitId=$adUnitId, " +
            "adapterClassName=$adapterClassName, adType=$adType)"
}
