/*
 * Launches ReFirstActivity when the app returns to the foreground after staying in the background
 * longer than hotStartIntervalTime milliseconds. Activity callbacks keep currentActivity up to
 * date. The process lifecycle's ON_STOP saves a timestamp in AdTimeStore, and its ON_START
 * compares that timestamp with the current time. The ad gate for the "Open_2" position also has to
 * allow the launch. Creating an instance registers both observers, and nothing here unregisters
 * them.
 */
package com.galtevik.scanvista.ad

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.ui.splash.ReFirstActivity
import google.bean.AdMobConfigBean

class AppOpenAdHelper(
    private val application: Application,
    private val hotStartIntervalTime: Int,
    private val adConfigBean: AdMobConfigBean
) : Application.ActivityLifecycleCallbacks {
    /**
     * Set on create, start and resume; cleared when any activity is destroyed, even one that is
     * not the current one.
     */
    private var currentActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
        // ProcessLifecycleOwner sends ON_START and ON_STOP for the whole app moving to the
        // foreground or background, not for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { source, event ->
            this.onLifecycleEvent(source, event)
        })
    }

    private fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> showOpenAdIfNeeded()
            Lifecycle.Event.ON_STOP -> AdTimeStore.saveStopTime(System.currentTimeMillis())
            else -> {}
        }
    }

    private fun isHotStartIntervalPassed(): Boolean {
        val lastTime: Long = AdTimeStore.getStopTime()
        // Zero means no stop has been recorded yet, so a cold start never passes. For example, a
        // stop at 100000 with now at 107000 and an interval of 6000 gives 7000 > 6000, which is
        // true.
        if (lastTime == 0L) return false
        return System.currentTimeMillis() - AdTimeStore.getStopTime() > this.hotStartIntervalTime
    }

    fun showOpenAdIfNeeded() {
        val activity = currentActivity ?: return
        // Skips the launch while a splash screen is in front, so ReFirstActivity is not started on
        // top of itself.
        if ("FirstActivity" == activity.javaClass.simpleName || "ReFirstActivity" == activity.javaClass.simpleName) return

        if (isHotStartIntervalPassed()) {

            // If the config has no "Open_2" entry, nothing is launched.
            adConfigBean.adPositionMap["Open_2"]?.let { position ->
                if (ScanApplication.loadAdUtils.adEvents
                        .shouldShowAd(position.probability, "Open_2")
                ) {
                    activity.startActivity(
                        Intent(
                            activity,
                            ReFirstActivity::class.java
                        )
                    )
                }
            }

        }
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    /**
     * A null value here makes showOpenAdIfNeeded return early until another activity is created,
     * started or resumed.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }
}
