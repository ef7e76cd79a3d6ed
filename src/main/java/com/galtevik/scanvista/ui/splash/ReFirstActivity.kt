/*
 * Return splash that shows the "Open_2" open ad and then goes to MainActivity, with no permission
 * check. It reuses FirstActivity's layout, theme lookup and bar setup, and logs its page view as
 * "ReFirst". If an "Open_2" ad is already cached, it waits two seconds before calling loadAd;
 * otherwise it calls loadAd at once. In both branches navigateToMain is the callback handed to
 * loadAd.
 */
package com.galtevik.scanvista.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.databinding.ActivityFirstBinding
import com.galtevik.scanvista.ui.main.MainActivity
import com.galtevik.scanvista.utils.FirebaseEventUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReFirstActivity : AppCompatActivity() {
    lateinit var binding: ActivityFirstBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme()
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this@ReFirstActivity).navigationBarDarkIcon(false).statusBarDarkFont(false)
            .hideBar(BarHide.FLAG_SHOW_BAR).init()
        binding = ActivityFirstBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FirebaseEventUtils.getInstance().logPageView(
            "ReFirst",
            ReFirstActivity::class.java.name
        )

        if (ScanApplication.loadAdUtils.isCacheReady("Open_2")) {
            // Because the job runs in lifecycleScope, it is cancelled if the activity is destroyed
            // during the delay, so loadAd is not then called with a destroyed activity.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(2000)
                // loadAd receives the activity, so the call is moved back from the IO dispatcher
                // onto the main thread.
                withContext(Dispatchers.Main) {
                    ScanApplication.loadAdUtils.loadAd(
                        "Open_2",
                        this@ReFirstActivity,
                        { navigateToMain() }
                    )
                }
            }
        } else {
            ScanApplication.loadAdUtils.loadAd(
                "Open_2",
                this@ReFirstActivity,
                { navigateToMain() }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun applyTheme() {
        val themeResId = com.galtevik.scanvista.utils.PrefsHolder.getInt("THEME_STYLE", R.style.ScanVista)
        setTheme(themeResId)
    }

    private fun navigateToMain() {
        startActivity(Intent(this@ReFirstActivity, MainActivity::class.java))
        // Finishing removes this splash, so pressing Back in MainActivity does not return to it.
        finish()
    }
}
