/*
 * Splash screen that lets the user in only once camera permission is granted. onCreate applies the
 * saved theme, sets up the system bars, logs a page view, registers a permission launcher and then
 * checks the camera permission at once. If permission is granted, it goes straight to toHome. If
 * the system says a rationale should be shown, it opens this app's settings page and checks again
 * in onActivityResult. Otherwise it asks through the launcher, and a refusal shows a toast and
 * closes the screen. toHome caches a native ad, then loads an open ad whose callback opens
 * MainActivity.
 */
package com.galtevik.scanvista.ui.splash

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.databinding.ActivityFirstBinding
import com.galtevik.scanvista.ui.main.MainActivity
import com.galtevik.scanvista.utils.FirebaseEventUtils

/**
 * 第一个启动页
 * 检查相机权限，授权后展示广告进入主页
 */
class FirstActivity : AppCompatActivity() {
    lateinit var binding: ActivityFirstBinding

    private var cameraPermissionLauncher: ActivityResultLauncher<String>? = null

    private val settingsRequestCode = 100108

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so the views inflated below pick it up.
        applyTheme()
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this@FirstActivity).navigationBarDarkIcon(false).statusBarDarkFont(false)
            .hideBar(BarHide.FLAG_SHOW_BAR).init()
        binding = ActivityFirstBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FirebaseEventUtils.getInstance().logPageView(
            "First",
            FirstActivity::class.java.name
        )

        // Result launchers must be registered while the activity is being created, so this happens
        // before requestCameraPermission can call launch on it.
        cameraPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                toHome()
            } else {
                Toast.makeText(this, R.string.no_permission_txt, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
        // This runs after registration, so the launcher is already non-null when the last branch
        // of requestCameraPermission uses it.
        requestCameraPermission()
    }

    override fun onDestroy() {
        // Drops the callback registration so the launcher is not kept past the activity's life.
        cameraPermissionLauncher?.unregister()
        cameraPermissionLauncher = null
        super.onDestroy()
    }

    private fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            toHome()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:$packageName")
                }
                // The request code routes the user's return from settings to onActivityResult,
                // which checks the permission again.
                startActivityIfNeeded(intent, settingsRequestCode)
            } catch (e: Exception) {
                // Settings 跳转失败不阻断
            }
        } else {
            cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the return from settings is handled. If permission is still denied there, nothing
        // happens and the screen stays open.
        if (requestCode == settingsRequestCode &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            toHome()
        }
    }

    private fun applyTheme() {
        // Reads a saved style resource id and falls back to R.style.ScanVista when none is stored.
        val themeResId = com.galtevik.scanvista.utils.PrefsHolder.getInt("THEME_STYLE", R.style.ScanVista)
        setTheme(themeResId)
    }

    private fun toHome() {
        ScanApplication.loadAdUtils.cacheNative("Native_1")
        // The lambda passed to loadAd is the only path from here to MainActivity, and finish
        // removes this splash from the back stack.
        ScanApplication.loadAdUtils.loadAd("Open_1",this,{
            startActivity(Intent(this,MainActivity::class.java))
            finish()
        })
    }
}
