/*
 * Loads, caches and shows Google Mobile Ads native, interstitial, app-open and rewarded ads for
 * named ad positions. Each position is looked up in an AdMobConfigBean to find its ad type,
 * probability and unit id. loadAd is the entry point for full-screen ads: it rolls the
 * AdFrequencyLimiter gate once, then the per-type method shows a cached ad if there is one, or
 * else loads one with gatePassed = true so the gate is not rolled again. Interstitial and app-open
 * loads race a timer of timeoutMs, and an ad that arrives late goes into the cache. Each
 * full-screen ad prefetches its successor when it appears, and every loaded ad gets a paid-event
 * listener that forwards revenue to onAdPaidListener.
 */
package google

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import google.bean.AdMobConfigBean
import google.bean.AdName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import revenue.AdRevenueEvent
import revenue.AdRevenueReporter
import tracking.AdLogger
import tracking.EventTracker

/**
 * Holds one limiter and four caches shared by all positions. The config bean is read on every
 * call, so a position or unit id missing from it ends in the caller's callback with no ad instead
 * of an exception.
 */
class LoadAdUtils(private val ctx: Context, private var adConfigBean: AdMobConfigBean) {

    var timeoutMs: Long = 10000L
        private set
    /**
     * A single limiter for every ad type and position: shouldShowAd gates loads and shows, and the
     * show and click callbacks below feed recordShow and recordClick into it.
     */
    var adEvents = AdFrequencyLimiter(ctx)
        private set
    /**
     * The default handler converts the SDK's micro-units to whole currency units before reporting;
     * for example, valueMicros 2500000 gives 2500000 / 1000000.0 = 2.5. The last argument is the
     * type tag each loader passes: "nativead", "interstitialad", "openad" or "rewardedad".
     */
    var onAdPaidListener: ((currencyCode: String, value: Long, adUnitId: String, adapterClassName: String?, type: String) -> Unit)? =
        { currencyCode, value, adUnitId, adapterClassName, type ->
            val revenueEvent = AdRevenueEvent(
                "AdMob",
                currencyCode,
                value / 1000000.0
            )
            revenueEvent.setAdUnitId(adUnitId).setAdapterClassName(adapterClassName).setAdType(type)
            AdRevenueReporter.report(revenueEvent)
            AdLogger.info("currencyCode:$currencyCode, value:$value, adUnitId:$adUnitId, adapterClassName:$adapterClassName")
        }
        private set

    /**
     * Optional; while it is null, every analytics?.logEvent call in this class is skipped, and
     * loading and showing work the same without it.
     */
    var analytics: EventTracker? = null

    var loadScale: Double = 1.5

    /**
     * Each cache receives this instance; the only cache methods used here are hasValidCache,
     * getCache(ap) and putCache(ap, ad).
     */
    val nativeCache = AdCache<NativeAd>(this)
    val interstitialCache = AdCache<InterstitialAd>(this)
    val appOpenCache = AdCache<AppOpenAd>(this)
    val rewardCache = AdCache<RewardedAd>(this)

    /**
     * Answers only for interstitial and app-open positions; native, rewarded and unknown positions
     * report false whatever their cache holds.
     */
    fun isCacheReady(adPosition: String): Boolean {
        val adPositionBean = adConfigBean.adPositionMap[adPosition]
        return when (adPositionBean?.adName) {
            AdName.AD_INTE   -> interstitialCache.hasValidCache()
            AdName.AD_OPEN   -> appOpenCache.hasValidCache()
            else             -> false
        }
    }

    /**
     * 尝试加载广告，如果概率匹配则展示，否则直接返回
     * @param toDo 展示完成的回调
     * @param error 激励广告失败的回调
     */
    fun loadAd(
        ap: String,
        activity: Activity,
        toDo: () -> Unit,
        error: () -> Unit = {}
    ) {
        val adPositionBean = adConfigBean.adPositionMap[ap]
        if (adPositionBean != null) {
            // The gate is rolled here once; the loaders below are then called with gatePassed =
            // true, so the same show is not rolled a second time.
            if (adEvents.shouldShowAd(adPositionBean.probability, ap)
            ) {
                when (adPositionBean.adName) {
                    AdName.AD_INTE    -> loadInte(ap, activity, toDo)
                    AdName.AD_OPEN    -> loadOpen(ap, activity, toDo)
                    AdName.AD_REWARD  -> loadReward(ap, activity, toDo, error)
                    else              -> { toDo.invoke() }
                }
            } else {
                toDo.invoke()
            }
        } else {
            toDo.invoke()
        }
    }

    /**
     * Prefetch for later shows, skipped while the cache reports a valid ad. gatePassed stays
     * false, so this load rolls the gate. A null result (gate refused, no unit id, load failed)
     * leaves the cache as it was.
     */
    fun cacheInteAd(ap: String) {
        if (!interstitialCache.hasValidCache()) {
            loadInterstitialAd(ap) { ad ->
                if (ad != null) {
                    AdLogger.info("cache ad inte${ap}")
                    interstitialCache.putCache(ap, ad)
                }
            }
        }
    }

    /**
     * loadNativeAd has no gatePassed flag, so every native load rolls the gate, this prefetch
     * included; a null result stores nothing.
     */
    fun cacheNative(ap: String) {
        if (!nativeCache.hasValidCache()) {
            loadNativeAd(ap) { ad ->
                if (ad != null) {
                    AdLogger.info("cacheNative${ap}")
                    nativeCache.putCache(ap, ad)
                }
            }
        }
    }

    /**
     * App-open prefetch, called from onAdShowedFullScreenContent so the next ad loads while the
     * current one is on screen; like cacheInteAd, it rolls the gate.
     */
    fun cacheOpenAd(ap: String) {
        if (!appOpenCache.hasValidCache()) {
            loadAppOpenAd(ap) { ad ->
                if (ad != null) {
                    AdLogger.info("cacheOpenAd${ap}")
                    appOpenCache.putCache(ap, ad)
                }
            }
        }
    }

    /**
     * Rewarded prefetch under the same rules as cacheInteAd: the gate is rolled, and nothing is
     * stored on null.
     */
    fun cacheReward(ap: String) {
        if (!rewardCache.hasValidCache()) {
            loadRewardAd(ap) { ad ->
                if (ad != null) {
                    AdLogger.info("cache ad reward${ap}")
                    rewardCache.putCache(ap, ad)
                }
            }
        }
    }

    /**
     * 通用展示方法
     */
    fun loadInte(ap: String, activity: Activity, toDo: () -> Unit) {
        // 先从缓存拿
        val cached = interstitialCache.getCache(ap)
        // A cached ad is shown at once, without starting the timer or a load.
        if (cached != null) {
            showInterstitialAd(ap, activity, cached, toDo)
            return
        }

        val timeJob = CoroutineScope(Dispatchers.IO).launch {
            delay(timeoutMs)
            analytics?.logEvent(
                "ad_load_inte_timeout_event",
                mapOf(
                    "ad_adUnit" to ap
                )
            )
            withContext(Dispatchers.Main) { toDo.invoke() }
        }

        loadInterstitialAd(ap, gatePassed = true) { loaded ->
            if (timeJob.isActive) {
                timeJob.cancel()
                if (loaded != null) {
                    showInterstitialAd(ap, activity, loaded, toDo)
                } else {
                    toDo.invoke()
                }
            } else {
                // The timer has already let the caller continue, so a late ad is only kept for the
                // next show.
                loaded?.let {
                    interstitialCache.putCache(ap, it)
                }
            }
        }
    }


    /**
     * Callback-based native loader: loadEnd receives the ad on success, or null on any refusal or
     * failure, and the caller renders it. Checks run in this order: position, type, gate, unit id.
     * A position of the wrong type therefore never uses up a gate roll.
     */
    fun loadNativeAd(ap: String, loadEnd:(nativeAd:NativeAd?)->Unit) {
        val adPositionBean = adConfigBean.adPositionMap[ap]
        if (adPositionBean == null) {
            loadEnd.invoke(null)
            return
        }

        if (adPositionBean.adName != AdName.AD_NATIVE) {
            AdLogger.warn("LoadAdUtils type error ${adPositionBean.adName} != ${AdName.AD_NATIVE}")
            loadEnd.invoke(null)
            return
        }


        if (!adEvents.shouldShowAd(adPositionBean.probability, ap)) {
            AdLogger.info("LoadAdUtils native $ap limit")
            loadEnd.invoke(null)
            return
        }

        // Unit ids are keyed by ad type, not by position, so every native position loads the same
        // unit id. Only a null id stops the load here.
        val ad_pid = adConfigBean.adKeyMap[adPositionBean.adName]
        if (ad_pid == null) {
            loadEnd.invoke(null)
            return
        }
        AdLogger.info("LoadAdUtils *****>>>>>  ap=$ap  native  ad_pid=$ad_pid")

        val adRequestOptions = NativeAdOptions.Builder().build()
        // start is taken before the request, so loadTime covers the whole load; for example, start
        // 1000 and a callback at 1800 give loadTime 800.
        var start = System.currentTimeMillis()
        analytics?.logEvent(
            "ad_load_native_start",
            mapOf(
                "ad_adUnit" to ap
            )
        )
        AdLoader.Builder(ctx, ad_pid)
            .forNativeAd { nativeAd ->
                // 广告加载成功
                nativeAd.setOnPaidEventListener { adValue ->
                    val currencyCode = adValue.currencyCode
                    val value = adValue.valueMicros
                    onAdPaidListener?.invoke(currencyCode, value, ad_pid, nativeAd.responseInfo?.mediationAdapterClassName, "nativead")
                }
                val loadTime = System.currentTimeMillis() - start
                loadEnd.invoke(nativeAd)
                AdLogger.info("LoadAdUtils native $ap load fetched -> loadTime=$loadTime")

                analytics?.logEvent(
                    "ad_load_native_success",
                    mapOf(
                        "ad_adUnit" to ap,
                        "ad_load_Time" to "$loadTime"
                    )
                )
            }
            .withAdListener(object : AdListener() {
                // Calling loadEnd with null here is what tells cacheNative to store nothing.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    analytics?.logEvent(
                        "ad_load_native_fail",
                        mapOf(
                            "ad_adUnit" to ap
                        )
                    )
                    // 广告加载失败，处理错误
                    loadEnd.invoke(null)
                    AdLogger.info("LoadAdUtils native $ap load fail => $loadAdError")
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    // 广告被点击
                    analytics?.logEvent(
                        "ad_native_click",
                        mapOf(
                            "ad_adUnit" to ap
                        )
                    )
                    // Native clicks and impressions reach the limiter only when the caller
                    // displays the ad, not at load time.
                    adEvents.recordClick()
                    AdLogger.info("LoadAdUtils native $ap clicked")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    // 广告展示了
                    analytics?.logEvent(
                        "ad_native_show",
                        mapOf(
                            "ad_adUnit" to ap
                        )
                    )
                    adEvents.recordShow()
                    AdLogger.info("LoadAdUtils native $ap impression")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    // 广告打开了
                    AdLogger.info("LoadAdUtils native $ap opened")
                }
            })
            .withNativeAdOptions(adRequestOptions)
            .build()
            .loadAd(buildRequestConfig())
    }

    /**
     * Shared by cacheInteAd (gate rolled) and loadInte (gatePassed = true). The callback is
     * answered once per path: null when the position is unknown, the gate refuses, the unit id is
     * null or empty, or the load fails; otherwise the loaded ad.
     */
    private fun loadInterstitialAd(
        ap: String,
        gatePassed: Boolean = false,
        callback: (InterstitialAd?) -> Unit
    ) {
        val adPositionBean = adConfigBean.adPositionMap[ap]
        if (adPositionBean != null) {
            // The gate is applied at load time too, so prefetch calls through cacheInteAd are
            // subject to the same probability and frequency limits as direct shows. A show that
            // loadAd has already let through is not rolled a second time.
            if (!gatePassed && !adEvents.shouldShowAd(adPositionBean.probability, ap)) {
                AdLogger.info("LoadAdUtils inte $ap no load ${adPositionBean.probability}")
                callback.invoke(null)
                return
            }
            // The unit id comes from the type the position declares; unlike the native and
            // rewarded loaders, no type check runs here.
            val ad_pid = adConfigBean.adKeyMap[adPositionBean.adName]
            AdLogger.info("LoadAdUtils *****>>>>>  ap=$ap  inte  ad_pid=$ad_pid")
            if (ad_pid.isNullOrEmpty()) {
                AdLogger.info("LoadAdUtils inte $ap adunit null")
                // 无广告
                callback.invoke(null)
                return
            }
            val start = System.currentTimeMillis()
            analytics?.logEvent("ad_load_inte_start", mapOf("ad_adUnit" to ap))
            InterstitialAd.load(ctx,
                ad_pid,
                buildRequestConfig(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        analytics?.logEvent(
                            "ad_load_inte_fail",
                            mapOf(
                                "ad_adUnit" to ap
                            )
                        )
                        callback.invoke(null)
                        AdLogger.info("LoadAdUtils inte $ap load fail => $loadAdError")
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // The paid listener is set before the callback, so revenue is reported
                        // whether the ad is shown now or taken from the cache later.
                        interstitialAd.setOnPaidEventListener { adValue ->
                            val currencyCode = adValue.currencyCode
                            val value = adValue.valueMicros
                            onAdPaidListener?.invoke(currencyCode, value, ad_pid, interstitialAd.responseInfo.mediationAdapterClassName, "interstitialad")
                        }
                        val loadTime = System.currentTimeMillis() - start
                        analytics?.logEvent(
                            "ad_load_inte_success",
                            mapOf(
                                "ad_adUnit" to ap,
                                "ad_load_Time" to "$loadTime"
                            )
                        )
                        callback.invoke(interstitialAd)
                        AdLogger.info("LoadAdUtils inte $ap loaded loadTime=$loadTime")
                    }
                })
        } else {
            AdLogger.info("LoadAdUtils inte $ap null")
            // 无广告
            callback.invoke(null)
        }
    }

    fun showInterstitialAd(
        ap: String,
        activity: Activity,
        interstitialAd: InterstitialAd,
        toDo: () -> Unit
    ) {
        interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdClicked() {//広告がクリックされた
                analytics?.logEvent("ad_inte_click", mapOf("ad_adUnit" to ap))
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {//広告の再生に失敗した
                toDo.invoke()
                AdLogger.info("LoadAdUtils inte show fail")
            }

            // Once the ad is on screen, cacheInteAd starts loading the next one, and its own gate
            // roll may refuse that prefetch; the limiter then records this show.
            override fun onAdShowedFullScreenContent() {
                cacheInteAd(ap)
                analytics?.logEvent("ad_inte_show", mapOf("ad_adUnit" to ap))
                AdLogger.info("LoadAdUtils inte showed")
                adEvents.recordShow()
            }

            override fun onAdDismissedFullScreenContent() {
                //広告が閉じられた
                toDo.invoke()
                AdLogger.info("LoadAdUtils inte dismiss")
            }
        })
        // Immersive mode is set before show so the ad opens full screen.
        interstitialAd.setImmersiveMode(true)
        interstitialAd.show(activity)
    }

    /**
     * Same contract as loadInterstitialAd, for app-open ads: null on an unknown position, a
     * refused gate or an empty unit id, with no check of the position's type.
     */
    private fun loadAppOpenAd(
        ap: String,
        gatePassed: Boolean = false,
        callback: (AppOpenAd?) -> Unit
    ) {
        val adPositionBean = adConfigBean.adPositionMap[ap]
        if (adPositionBean != null) {
            if (!gatePassed && !adEvents.shouldShowAd(adPositionBean.probability, ap)) {
                AdLogger.info("LoadAdUtils open $ap no load ${adPositionBean.probability}")
                callback.invoke(null)
                return
            }

            val ad_pid = adConfigBean.adKeyMap[adPositionBean.adName]
            AdLogger.info("LoadAdUtils *****>>>>>  ap=$ap  open  ad_pid=$ad_pid")
            if (ad_pid.isNullOrEmpty()) {
                AdLogger.info("LoadAdUtils open $ap adunit null")
                // 无广告
                callback.invoke(null)
                return
            }
            val start = System.currentTimeMillis()
            analytics?.logEvent("ad_load_open_start", mapOf("ad_adUnit" to ap))
            AppOpenAd.load(ctx,
                ad_pid,
                buildRequestConfig(),
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        analytics?.logEvent(
                            "ad_load_open_fail",
                            mapOf(
                                "ad_adUnit" to ap
                            )
                        )
                        callback.invoke(null)
                        AdLogger.info("LoadAdUtils open $ap load fail => $loadAdError")
                    }

                    override fun onAdLoaded(ad: AppOpenAd) {
                        ad.setOnPaidEventListener { adValue ->
                            val currencyCode = adValue.currencyCode
                            val value = adValue.valueMicros
                            onAdPaidListener?.invoke(currencyCode, value, ad_pid, ad.responseInfo.mediationAdapterClassName, "openad")
                        }
                        val loadTime = System.currentTimeMillis() - start
                        analytics?.logEvent(
                            "ad_load_open_success",
                            mapOf(
                                "ad_adUnit" to ap,
                                "ad_load_Time" to "$loadTime"
                            )
                        )
                        callback.invoke(ad)
                        AdLogger.info("LoadAdUtils open $ap loaded loadTime=$loadTime")
                    }
                })
        } else {
            AdLogger.info("LoadAdUtils open $ap null")
            // 无广告
            callback.invoke(null)
        }
    }

    /**
     * show AppOpenAd
     */
    fun loadOpen(
        ap: String,
        activity: Activity,
        toDo: () -> Unit
    ) {
        // 先拿缓存
        val cached = appOpenCache.getCache(ap)
        // A cache hit skips both the load and the timer.
        if (cached != null) {
            showAppOpenAdLoaded(ap, activity, cached, toDo)
            return
        }

        // 没缓存就异步拉取＋超时控制
        val timeJob = CoroutineScope(Dispatchers.IO).launch {
            // This is the same timeout pattern as loadInte, logged under the app-open event name.
            delay(timeoutMs)
            analytics?.logEvent("ad_load_open_timeout_event", mapOf("ad_adUnit" to ap))
            withContext(Dispatchers.Main) { toDo.invoke() }
        }

        // Same race as loadInte: an active timer means the load answered first.
        loadAppOpenAd(ap, gatePassed = true) { loaded ->
            if (timeJob.isActive) {
                // 未超时：取消计时并展示
                timeJob.cancel()
                if (loaded != null) {
                    showAppOpenAdLoaded(ap, activity, loaded, toDo)
                } else {
                    toDo.invoke()
                }
            } else {
                // 已超时：只缓存
                loaded?.let {
                    appOpenCache.putCache(ap, it)
                }
            }
        }
    }

    /**
     * 真正的展示逻辑
     */
    fun showAppOpenAdLoaded(
        ap: String,
        activity: Activity,
        ad: AppOpenAd,
        toDo: () -> Unit
    ) {
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdClicked() {
                // 点击回调
                analytics?.logEvent("ad_open_click", mapOf("ad_adUnit" to ap))
            }

            override fun onAdDismissedFullScreenContent() {
                // 关闭回调
                toDo.invoke()
                AdLogger.info("LoadAdUtils open dismiss")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // 展示失败
                toDo.invoke()
                AdLogger.info("LoadAdUtils open show fail")
            }

            override fun onAdShowedFullScreenContent() {
                // 展示成功
                analytics?.logEvent("ad_open_show", mapOf("ad_adUnit" to ap))
                // Prefetches the next app-open ad while this one is on screen, subject to its own
                // gate roll.
                cacheOpenAd(ap)
                AdLogger.info("LoadAdUtils open showed")
                adEvents.recordShow()
            }
        })
        ad.show(activity)
    }

    /**
     * Unlike loadInte and loadOpen, there is no timer here: the caller waits as long as the load
     * takes. error runs when no ad can be loaded, or when the ad fails or closes without a reward.
     */
    fun loadReward(ap: String, activity: Activity, success: () -> Unit, error: () -> Unit){
        // cache first
        val cached = rewardCache.getCache(ap)
        if (cached != null) {
            showRewardedAd(ap, activity, cached) { isSuccess ->
                if (isSuccess) {
                    success.invoke()
                } else {
                    error.invoke()
                }
            }
        } else {
            // fetch and show if available
            loadRewardAd(ap, gatePassed = true) { loaded ->
                if (loaded != null) {
                    showRewardedAd(ap, activity, loaded) { isSuccess ->
                        if (isSuccess) {
                            success.invoke()
                        } else {
                            error.invoke()
                        }
                    }
                } else {
                    error.invoke()
                }
            }
        }
    }
    /**
     * show Reward Ad
     * @param ap Ad position
     * @param activity Activity
     * @param toDo Callback for reward completion, passing true if rewarded
     */
    fun showRewardedAd(
        ap: String,
        activity: Activity,
        ad:RewardedAd,
        toDo: (Boolean) -> Unit
    ) {
        // Set once the reward is earned, so closing the ad afterwards reports no failure.
        var rewarded = false
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdClicked() {//広告がクリックされた
                analytics?.logEvent("ad_reward_click", mapOf("ad_adUnit" to ap))
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                toDo.invoke(false)
            }

            override fun onAdShowedFullScreenContent() {

                analytics?.logEvent("ad_reward_show", mapOf("ad_adUnit" to ap))
                //缓存下一次
                cacheReward(ap)
            }

            override fun onAdDismissedFullScreenContent() {
                //広告が閉じられた
                if (!rewarded) toDo.invoke(false)
            }

            override fun onAdImpression() {
            }
        })
        // 用户获得奖励时回调 true
        ad.show(activity) {
            rewarded = true
            toDo.invoke(true)
        }
    }

    /**
     * Checks run in order: position, type (must be rewarded), gate unless gatePassed, then unit
     * id. Each failed check answers null once and returns.
     */
    private fun loadRewardAd(
        ap: String,
        gatePassed: Boolean = false,
        callback: (RewardedAd?) -> Unit
    ) {
        val adPositionBean = adConfigBean.adPositionMap[ap]
        if (adPositionBean == null) {
            AdLogger.info("LoadAdUtils reward $ap null")
            callback.invoke(null)
            return
        }

        if (adPositionBean.adName != AdName.AD_REWARD) {
            AdLogger.warn("LoadAdUtils type error ${adPositionBean.adName} != ${AdName.AD_REWARD}")
            callback.invoke(null)
            return
        }

        if (!gatePassed && !adEvents.shouldShowAd(adPositionBean.probability, ap)) {
            AdLogger.info("LoadAdUtils reward $ap not ${adPositionBean.probability}")
            callback.invoke(null)
            return
        }

        val ad_pid = adConfigBean.adKeyMap[adPositionBean.adName]
        AdLogger.info("LoadAdUtils *****>>>>>  ap=$ap  reward  ad_pid=$ad_pid")
        if (ad_pid.isNullOrEmpty()) {
            AdLogger.info("LoadAdUtils reward $ap adunit null")
            callback.invoke(null)
            return
        }
        val start = System.currentTimeMillis()
        analytics?.logEvent("ad_load_reward_start", mapOf("ad_adUnit" to ap))
        // This load uses a plain AdRequest instead of buildRequestConfig, so timeoutMs does not
        // set its HTTP timeout.
        RewardedAd.load(ctx, ad_pid,
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    analytics?.logEvent(
                        "ad_load_reward_fail",
                        mapOf(
                            "ad_adUnit" to ap
                        )
                    )
                    callback.invoke(null)
                    AdLogger.info("LoadAdUtils reward $ap load fail => $adError")
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    ad.setOnPaidEventListener { adValue ->
                            val currencyCode = adValue.currencyCode
                            val value = adValue.valueMicros
                            onAdPaidListener?.invoke(currencyCode, value, ad_pid, ad.responseInfo.mediationAdapterClassName, "rewardedad")
                    }
                    val loadTime = System.currentTimeMillis() - start
                    analytics?.logEvent(
                        "ad_load_reward_success",
                        mapOf(
                            "ad_adUnit" to ap,
                            "ad_load_Time" to "$loadTime"
                        )
                    )
                    callback.invoke(ad)
                    AdLogger.info("LoadAdUtils reward $ap loaded loadTime=$loadTime")
                }
            })
    }

    /**
     * The HTTP timeout is timeoutMs converted to Int milliseconds, 10000 by default.
     */
    private fun buildRequestConfig() = AdRequest.Builder()
        .setHttpTimeoutMillis(timeoutMs.toInt())
        .build()//广告请求的配置的实例。

    /**
     * Returns passesProbability for the position's clickEnable value; this is an extension on
     * Double that with(adEvents) brings into scope. An unknown position or a null clickEnable is
     * tested as 0.0.
     */
    fun isClickEnabled(ap: String): Boolean {
        val pos = adConfigBean.adPositionMap[ap]
        return with(adEvents) { (pos?.clickEnable ?: 0.0).passesProbability() }
    }


}
