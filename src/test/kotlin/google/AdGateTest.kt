/*
 * Robolectric tests of ad gating: AdFrequencyLimiter's show and click caps, its daily reset and
 * its probability rule, the stored remote-config defaults, and the LoadAdUtils load, show and
 * cache paths. Ad loads here end in no-fill failures posted to the main looper, so tests idle that
 * looper before checking callbacks that come from a load. Anonymous RewardedAd and InterstitialAd
 * subclasses supply ready ads, so showing and caching run without any load.
 */
package google

import adkit.AdStorage
import android.app.Activity
import com.galtevik.scanvista.ad.defaultAdMobConfigBean
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.galtevik.scanvista.utils.PrefsHolder
import com.google.gson.Gson
import google.bean.AdMobConfigBean
import google.bean.AdName
import google.bean.AdPositionBean
import google.nativeview.MyBigAdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import google.bean.LocalCacheBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class AdGateTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun showCapCountsShowsAndNegativeMeansUnlimited() {
        val limiter = AdFrequencyLimiter(context)
        limiter.setMaxShowCount(2)
        // With a cap of 2 and no shows yet, the ad may show. After three recorded shows it is
        // refused, and a cap of -1 lets it show again with the three shows still counted.
        assertTrue(limiter.shouldShowAd(1.0, "Inte_1"))
        repeat(3) { limiter.recordShow() }
        assertFalse(limiter.shouldShowAd(1.0, "Inte_1"))
        limiter.setMaxShowCount(-1)
        assertTrue(limiter.shouldShowAd(1.0, "Inte_1"))
    }

    @Test
    fun clickCapBlocksAtTheCapAndAtZero() {
        val limiter = AdFrequencyLimiter(context)
        // A cap of 0 refuses before any click. With a cap of 2, one click still passes, and the
        // second click, which reaches the cap, blocks.
        limiter.setMaxClickCount(0)
        assertFalse(limiter.shouldShowAd(1.0, "Inte_1"))
        limiter.setMaxClickCount(2)
        limiter.recordClick()
        assertTrue(limiter.shouldShowAd(1.0, "Inte_1"))
        limiter.recordClick()
        assertFalse(limiter.shouldShowAd(1.0, "Inte_1"))
    }

    @Test
    fun countersResetAfterAWholeDay() {
        val dayAndAHalfAgo = System.currentTimeMillis() - 36 * 3600 * 1000L
        // A stale count of 50 from 36 hours ago is stored before the limiter exists; constructing
        // the limiter alone must clear the cap and rewrite the stored count to 0.
        AdStorage(context).saveClickCache(LocalCacheBean(50, dayAndAHalfAgo))
        val limiter = AdFrequencyLimiter(context)
        assertFalse(limiter.isClickCapReached)
        assertEquals(0, AdStorage(context).getClickCache()!!.count)
    }

    @Test
    fun probabilityZeroOrAboveOneNeverShows() {
        val limiter = AdFrequencyLimiter(context)
        // 0.0 and 1.5 are both refused while 1.0 shows, so 1.0 is the top of the accepted range.
        assertFalse(limiter.shouldShowAd(0.0, "Inte_1"))
        assertFalse(limiter.shouldShowAd(1.5, "Inte_1"))
        assertTrue(limiter.shouldShowAd(1.0, "Inte_1"))
    }

    @Test
    fun remoteConfigDefaultsAreStoredForTheNextStart() {
        // Pending main-looper work is run first; the defaults are only expected in PrefsHolder
        // after that.
        shadowOf(Looper.getMainLooper()).idle()
        val stored = PrefsHolder.getString("scanConfigKey", null)
        assertEquals(defaultAdMobConfigBean, Gson().fromJson(stored, AdMobConfigBean::class.java))
    }

    @Test
    fun gatedPositionWithoutUnitIdOrWithoutFillStillGoesOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var done = 0
        // The default config has no unit id for this position, so the callback runs at once,
        // before any looper idle.
        LoadAdUtils(context, defaultAdMobConfigBean).loadAd("Inte_1", activity, { done++ })
        assertEquals(1, done)

        // With a unit id the load is sent and fails with no fill on the main looper, and the
        // callback must still run once after idle.
        val withUnit = defaultAdMobConfigBean.copy(adKeyMap = mapOf(AdName.AD_INTE to "unit-inte"))
        LoadAdUtils(context, withUnit).loadAd("Inte_1", activity, { done++ })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, done)
    }

    @Test
    fun aShowThroughLoadAdPassesTheGateOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val config = defaultAdMobConfigBean.copy(
            adPositionMap = defaultAdMobConfigBean.adPositionMap + ("Reward_1" to AdPositionBean(AdName.AD_REWARD, 1.0))
        )
        val utils = LoadAdUtils(context, config)
        for (ap in listOf("Inte_1", "Open_1", "Reward_1")) {
            var gates = 0
            // The filter counts each gate check and lets it pass; each of the three positions must
            // hit it exactly once per loadAd.
            utils.adEvents.filter = { gates++; true }
            utils.loadAd(ap, activity, {}, {})
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(ap, 1, gates)
        }
    }

    @Test
    fun anEarnedRewardReportsSuccessAlone() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ad = object : RewardedAd() {
            var callback: FullScreenContentCallback? = null
            override fun getResponseInfo(): com.google.android.gms.ads.ResponseInfo = error("not asked")
            override fun setFullScreenContentCallback(c: FullScreenContentCallback?) { callback = c }
            override fun setOnPaidEventListener(l: com.google.android.gms.ads.OnPaidEventListener?) {}
            // The user watches to the end, earns the reward, then closes the ad.
            override fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
                listener.onUserEarnedReward(object : RewardItem {})
                callback!!.onAdDismissedFullScreenContent()
            }
        }
        val results = mutableListOf<Boolean>()
        // The fake calls back inside show, so no idle is needed; the dismissal after the reward
        // must not add a second result.
        LoadAdUtils(context, defaultAdMobConfigBean).showRewardedAd("Reward_1", activity, ad) { results += it }
        assertEquals(listOf(true), results)
    }

    @Test
    fun aNativeAdViewBuiltInCodeHasItsChildViews() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = MyBigAdView(activity)
        // The view is built in code without a layout; turning enabledClick off must leave its
        // call-to-action view unclickable.
        view.enabledClick = false
        assertFalse(view.callToActionView.isClickable)
    }

    @Test
    fun nativeLoadForAnotherTypeGivesNull() {
        // The unset sentinel tells no call apart from a call with null, since Inte_1 is not a
        // native position.
        var result: Any? = "unset"
        LoadAdUtils(context, defaultAdMobConfigBean).loadNativeAd("Inte_1") { result = it }
        assertNull(result)
    }

    @Test
    fun cacheReadinessAndHandOut() {
        val utils = LoadAdUtils(context, defaultAdMobConfigBean)
        assertFalse(utils.isCacheReady("Inte_1"))
        val ad = object : InterstitialAd() {
            override fun getResponseInfo(): com.google.android.gms.ads.ResponseInfo = error("not shown")
            override fun setFullScreenContentCallback(c: com.google.android.gms.ads.FullScreenContentCallback?) {}
            override fun setImmersiveMode(enabled: Boolean) {}
            override fun setOnPaidEventListener(l: com.google.android.gms.ads.OnPaidEventListener?) {}
            override fun show(activity: Activity) {}
        }
        utils.interstitialCache.putCache("Inte_1", ad)
        assertTrue(utils.isCacheReady("Inte_1"))
        // Readiness is per position: the ad cached under Inte_1 does not make Native_1 ready.
        assertFalse(utils.isCacheReady("Native_1"))
        // each cached ad is handed out once
        assertEquals(ad, utils.interstitialCache.getCache("Inte_1"))
        assertNull(utils.interstitialCache.getCache("Inte_1"))

        // an entry older than loadScale hours is dropped
        utils.interstitialCache.putCache("Inte_1", ad)
        // At 0.0 even the entry just put counts as too old, so both checks miss.
        utils.loadScale = 0.0
        assertFalse(utils.isCacheReady("Inte_1"))
        assertNull(utils.interstitialCache.getCache("Inte_1"))
    }
}
