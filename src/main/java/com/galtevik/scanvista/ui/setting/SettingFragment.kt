/*
 * Builds the settings screen. It loads a native ad, ties a set of switches to boolean preferences,
 * and links to the theme, color-scheme and search-engine screens. Each switch takes its starting
 * state from PrefsHolder using its own default. Its callback logs the new state and then writes it
 * back under the same key. The ad is released in onDestroy, and each navigation handler logs its
 * tap before it navigates.
 */
package com.galtevik.scanvista.ui.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.galtevik.scanvista.R
import com.galtevik.scanvista.databinding.FragmentSettingBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.ui.main.MainViewModel
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.PrefsHolder

class SettingFragment : BaseFragment<FragmentSettingBinding>() {
    override fun createBinding(): FragmentSettingBinding {
        FirebaseEventUtils.getInstance().logPageView("Setting", SettingFragment::class.java.name)
        return FragmentSettingBinding.inflate(layoutInflater)
    }
    private val viewModel: MainViewModel by activityViewModels()

    override fun initData(savedInstanceState: Bundle?) {
        binding?.apply {
            // The ad is loaded under the "Native_5" key and released in onDestroy.
            mAdV.loadAd("Native_5")
            backFl.setOnClickListener { onBackClick(it) }
            // The key and default passed to getBoolean decide what the switch shows when nothing
            // has been stored yet. The callback must write to the same key, or the switch and the
            // stored value drift apart.
            soundSb.setCheckedWithCallback(PrefsHolder.getBoolean("SETTING_SOUND_ENABLE", false)) { isEnabled ->
                FirebaseEventUtils.getInstance().logButtonClick("Setting", "Sound_$isEnabled");PrefsHolder.putBoolean("SETTING_SOUND_ENABLE", isEnabled) }
            shakeSb.setCheckedWithCallback(PrefsHolder.getBoolean("SETTING_VIBRATION_ENABLE", false)) { isEnabled ->
                FirebaseEventUtils.getInstance().logButtonClick("Setting", "Shake_$isEnabled");PrefsHolder.putBoolean("SETTING_VIBRATION_ENABLE", isEnabled)
            }
            autoCopySb.setCheckedWithCallback(PrefsHolder.getBoolean("SETTING_AUTO_COPY", false)) { isEnabled ->
                FirebaseEventUtils.getInstance().logButtonClick("Setting", "AutoCopy_$isEnabled");PrefsHolder.putBoolean("SETTING_AUTO_COPY", isEnabled) }
            // Scan-to-history and retain-duplicates default to true. Sound, vibration, auto-copy
            // and batch default to false.
            scanAddHistorySb.setCheckedWithCallback(PrefsHolder.getBoolean("SETTING_SCAN_TO_HISTORY", true)) { isEnabled ->
                FirebaseEventUtils.getInstance().logButtonClick("Setting", "AddScanToHistory_$isEnabled");PrefsHolder.putBoolean("SETTING_SCAN_TO_HISTORY", isEnabled) }
            retainDuplicatesSb.setCheckedWithCallback(PrefsHolder.getBoolean("SETTING_RETAIN_DUPLICATES", true)) { isEnabled ->
                FirebaseEventUtils.getInstance().logButtonClick("Setting", "RetainDuplicates_$isEnabled");PrefsHolder.putBoolean("SETTING_RETAIN_DUPLICATES", isEnabled) }
            // Event names put the new state after the label, so turning batch on logs
            // "BatchEnable_true".
            batchSb.setCheckedWithCallback(PrefsHolder.getBoolean("SETTING_BATCH_UI", false)) { isEnabled ->
                FirebaseEventUtils.getInstance().logButtonClick("Setting", "BatchEnable_$isEnabled");PrefsHolder.putBoolean("SETTING_BATCH_UI", isEnabled) }
            // colorSchemesLl leads to the colorSchemes destination through onThemeClick, while
            // patternLl leads to the schemes destination through onColorSchemesClick.
            colorSchemesLl.setOnClickListener { onThemeClick(it) }
            patternLl.setOnClickListener { onColorSchemesClick(it) }
            searchEngineLl.setOnClickListener { onSearchEngineClick(it) }

        }
    }

    override fun initView() {

    }

    override fun clicks() {

    }

    /**
     * The ad is released before super.onDestroy. If binding is already null, the safe calls skip
     * the release.
     */
    override fun onDestroy() {
        binding?.mAdV?.releaseNativeAd()
        super.onDestroy()
    }

    /**
     * Logs the tap and returns to the previous destination.
     */
    fun onBackClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Setting","Back")
        findNavController().navigateUp()
    }

    /**
     * Logs "SettingTheme" and opens the color-schemes destination.
     */
    fun onThemeClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Setting","SettingTheme")
        findNavController().navigate(R.id.action_settingsFragment_to_colorSchemesFragment)
    }

    /**
     * Logs "ColorSchemes" and opens the schemes destination.
     */
    fun onColorSchemesClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Setting","ColorSchemes")
        findNavController().navigate(R.id.action_settingsFragment_to_schemesFragment)
    }

    /**
     * Logs the tap and opens SearchEngineFragment's destination.
     */
    fun onSearchEngineClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Setting","SettingSearchEngine")
        findNavController().navigate(R.id.action_settingsFragment_to_searchEngineFragment)
    }
}
