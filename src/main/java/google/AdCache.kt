/*
 * Holds preloaded ads in first-in, first-out order and drops any ad older than the loadScale hours
 * set on LoadAdUtils whenever freshness is checked. putCache appends an ad with its timestamp.
 * getCache prunes first, then removes and returns the oldest fresh ad, logging an analytics event
 * named after the ad's class.
 */
package google

import adkit.AdLogger
import google.bean.AdCacheBean

class AdCache<T:Any>(private val loadAdUtils: LoadAdUtils) {
    private var cacheList = mutableListOf<AdCacheBean<T>>()

    fun getCache(adUnit: String): T? {
        if(hasValidCache()){
            val bean = cacheList.first().also { cacheList.remove(it) }

            loadAdUtils.analytics?.logEvent("ad_get_cache_${bean.ad::class.java.name}", mapOf(
                "ad_adUnit" to adUnit,
            ))

            AdLogger.log("getCache ${bean.ad::class.java.name}")

            return bean.ad
        }
        return null
    }

    fun putCache(adUnit: String, cacheAd: T){
        cacheList.add(AdCacheBean(cacheAd, System.currentTimeMillis()))

        AdLogger.log("putCache ${cacheAd::class.java.name}")

        loadAdUtils.analytics?.logEvent("ad_set_cache_${cacheAd::class.java.name}", mapOf(
            "ad_adUnit" to adUnit,
        ))
    }

    fun hasValidCache(): Boolean {
        var freshEntries = mutableListOf<AdCacheBean<T>>()
        cacheList.forEach {
            // keep only entries younger than loadScale hours
            if (System.currentTimeMillis() - it.cacheLongTime < loadAdUtils.loadScale * 3600 * 1000){
                freshEntries.add(it)
            }
        }
        cacheList.clear()
        cacheList.addAll(freshEntries)
        return freshEntries.isNotEmpty()
    }
}
