/*
 * Decides whether an ad may show by combining an optional per-unit filter, daily show and click
 * caps kept in AdStorage, and a random probability draw. recordShow and recordClick only increment
 * the stored counters. The cap checks reset a counter to zero once its stored timestamp is at
 * least one full day old.
 */
package google

import adkit.AdStorage
import android.content.Context
import google.bean.LocalCacheBean
import java.util.Date

class AdFrequencyLimiter(context: Context) {
    /**
     * 最大展示次数
     */
    private var maxShowCount: Int = 30

    /**
     * 最大点击次数
     */
    private var maxClickCount: Int = 10

    private val MILLIS_PER_DAY = 24 * 60 * 60 * 1000
    private val cacheStore = AdStorage(context)
    var filter: ((String) -> Boolean)? = null

    /**
     * Counts whole days elapsed, truncated, so 36 hours gives 1.
     */
    fun Long.daysSince(): Long {
        val time = Date().time
        return (time - this) / MILLIS_PER_DAY
    }

    fun Double.passesProbability(): Boolean {
        // Zero or anything above 1.0 always fails, while 1.0 always passes because Math.random
        // stays below 1.
        if (this == 0.0 || this > 1.0) return false
        return Math.random() <= this
    }

    val isClickCapReached: Boolean get() {
        // A click cap of zero or less blocks every ad, whereas a negative show cap disables that
        // cap.
        if (maxClickCount <= 0) return true

        val item = cacheStore.getClickCache() ?: LocalCacheBean(0, Date().time)
        if (item.updateLongTime.daysSince() > 0){
            item.count = 0
            item.updateLongTime = System.currentTimeMillis()
            cacheStore.saveClickCache(item)
        }
        return item.count >= maxClickCount
    }

    val isShowCapReached: Boolean get() {
        if (maxShowCount < 0) return false

        val item = cacheStore.getShowCache() ?: LocalCacheBean(0, Date().time)
        if (item.updateLongTime.daysSince() > 0){
            item.count = 0
            item.updateLongTime = System.currentTimeMillis()
            cacheStore.saveShowCache(item)
        }
        return item.count >= maxShowCount
    }

    fun shouldShowAd(probability: Double, adUnit: String): Boolean {
        // A null filter counts as allowed, and the probability draw runs only after every other
        // check passes.
        return (filter?.invoke(adUnit) ?: true) && !isShowCapReached && !isClickCapReached && probability.passesProbability()
    }

    fun setMaxClickCount(maxClickCount: Int) {
        this.maxClickCount = maxClickCount
    }

    fun setMaxShowCount(maxShowCount: Int) {
        this.maxShowCount = maxShowCount
    }

    fun recordClick() {
        val adData = cacheStore.getClickCache() ?: LocalCacheBean(0, Date().time)
        adData.count++
        cacheStore.saveClickCache(adData)
    }

    fun recordShow() {
        val showData = cacheStore.getShowCache() ?: LocalCacheBean(0, Date().time)
        showData.count++
        cacheStore.saveShowCache(showData)
    }
}
