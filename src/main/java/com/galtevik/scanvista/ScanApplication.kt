/*
 * Prepares the app at process start: it publishes the Application instance, starts a third-party
 * SDK, starts syncing Remote Config, builds the shared ad loader and loads a feedback sound. The
 * ad settings come from JSON cached under "scanConfigKey" in PrefsHolder and fall back to
 * defaultAdMobConfigBean when reading or parsing throws. ScanFirebaseConfig.init writes that key
 * only from asynchronous callbacks, so this run may still read what an earlier run stored.
 */
package com.galtevik.scanvista

import android.app.Application
import com.google.android.gms.ads.MobileAds
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.gson.Gson
import com.galtevik.scanvista.ad.AppOpenAdHelper
import com.galtevik.scanvista.ad.ScanFirebaseConfig
import com.galtevik.scanvista.ad.defaultAdMobConfigBean
import com.galtevik.scanvista.utils.FeedbackManager
import com.galtevik.scanvista.utils.PrefsHolder
import google.LoadAdUtils
import google.bean.AdMobConfigBean
import sdk.IdDecoder
import sdk.SdkInitializer
import tracking.EventTracker

class ScanApplication : Application() {
    companion object {

        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var mApplication: ScanApplication
        /**
         * Assigned in initGoogleAd; AppOpenAdHelper reads it through the companion when deciding
         * whether to show an open ad.
         */
        lateinit var loadAdUtils: LoadAdUtils

        // XORs every byte in place with 0x21
        private fun xorBytes(bytes: ByteArray): ByteArray {
            // Returns the same array it changed, so applying it twice restores the input.
            for (i in bytes.indices) {
                bytes[i] = (bytes[i].toInt() xor 0x21).toByte()
            }
            return bytes
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so the other initializers below can already reach the instance through
        // the companion.
        mApplication = this
        initFacebook()
        ScanFirebaseConfig.init(this)
        initGoogleAd()
        FeedbackManager.loadSound(context = this)

    }

    private fun initFacebook() {
        val cidBytes = "".toByteArray(Charsets.UTF_8)
        val cid = String(xorBytes(cidBytes), Charsets.UTF_8)
        val csBytes = "".toByteArray(Charsets.UTF_8)
        val cs = String(xorBytes(csBytes), Charsets.UTF_8)

        // The SDK receives the facebook_app_id resource after IdDecoder decodes it with the two
        // values above.
        SdkInitializer.init(
            this,
            IdDecoder(cid, cs).decode(getString(R.string.facebook_app_id))
        )
    }

    private fun initGoogleAd() {
        // Any exception from the preference read or from Gson parsing selects the bundled default
        // instead of crashing startup.
        val adMobConfigBean: AdMobConfigBean = try {
            val configJson = PrefsHolder.getString("scanConfigKey", null)
            Gson().fromJson(configJson, AdMobConfigBean::class.java)
        } catch (e: Exception) {
            defaultAdMobConfigBean
        }

        /*广告管理类*/
        loadAdUtils = LoadAdUtils(this, adMobConfigBean).apply {
            // Show and click caps come from the same config that feeds the loader.
            adEvents.setMaxShowCount(adMobConfigBean.maxAdShow)
            adEvents.setMaxClickCount(adMobConfigBean.maxAdClick)
            // Routes the loader's events to Firebase Analytics through AnalyticsLogger below.
            analytics = AnalyticsLogger()
        }


        MobileAds.initialize(this) { status ->
            // Each adapter status is formatted, but the text is not used
            status.adapterStatusMap.forEach { name, adapterStatus -> "$name:$adapterStatus" }
        }


        // 应用打开广告热启动间隔时间
        val hotStartIntervalTime: Int = adMobConfigBean.hotStartIntervalTime
        // The helper is not stored; it stays reachable because its init registers it with the
        // application and the process lifecycle.
        AppOpenAdHelper(this, hotStartIntervalTime, adMobConfigBean)
    }

    class AnalyticsLogger : EventTracker {
        /**
         * Copies each string parameter into a Firebase Bundle; a null map logs the event with no
         * parameters.
         */
        override fun onEvent(eventName: String, params: Map<String, String>?) {
            val firebaseAnalytics = Firebase.analytics
            val builder = ParametersBuilder()
            params?.forEach { (k, v) -> builder.param(k, v) }
            firebaseAnalytics.logEvent(eventName, builder.bundle)
        }
    }

}
