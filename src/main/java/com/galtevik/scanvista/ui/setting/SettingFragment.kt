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
    /**
     * The page view is logged each time a binding is created, not once per fragment instance.
     */
    override fun createBinding(): FragmentSettingBinding {
        FirebaseEventUtils.instance.logPageView("Setting", SettingFragment::class.java.name)
        return FragmentSettingBinding.inflate(layoutInflater)
    }
    private val viewModel: MainViewModel by activityViewModels()

    override fun initData(savedInstanceState: Bundle?) {
        binding?.apply {
            adView.loadAd("Native_5")
            backFrame.setOnClickListener { onBackClick(it) }
            // Each switch starts from its stored flag, or from the default given here when none is
            // stored: history and duplicate retention default on, the rest off. A toggle logs the
            // new state, e.g. Sound_true, then saves it under the same key it was read from.
            soundSwitch.setCheckedWithCallback(PrefsHolder.SettingsStore.getBoolean2("SETTING_SOUND_ENABLE", false)) { isEnabled ->
                FirebaseEventUtils.instance.logButtonClick("Setting", "Sound_$isEnabled");PrefsHolder.SettingsStore.putBoolean2("SETTING_SOUND_ENABLE", isEnabled) }
            shakeSwitch.setCheckedWithCallback(PrefsHolder.SettingsStore.getBoolean2("SETTING_VIBRATION_ENABLE", false)) { isEnabled ->
                FirebaseEventUtils.instance.logButtonClick("Setting", "Shake_$isEnabled");PrefsHolder.SettingsStore.putBoolean2("SETTING_VIBRATION_ENABLE", isEnabled)
            }
            autoCopySwitch.setCheckedWithCallback(PrefsHolder.SettingsStore.getBoolean2("SETTING_AUTO_COPY", false)) { isEnabled ->
                FirebaseEventUtils.instance.logButtonClick("Setting", "AutoCopy_$isEnabled");PrefsHolder.SettingsStore.putBoolean2("SETTING_AUTO_COPY", isEnabled) }
            scanAddHistorySwitch.setCheckedWithCallback(PrefsHolder.SettingsStore.getBoolean2("SETTING_SCAN_TO_HISTORY", true)) { isEnabled ->
                FirebaseEventUtils.instance.logButtonClick("Setting", "AddScanToHistory_$isEnabled");PrefsHolder.SettingsStore.putBoolean2("SETTING_SCAN_TO_HISTORY", isEnabled) }
            retainDuplicatesSwitch.setCheckedWithCallback(PrefsHolder.SettingsStore.getBoolean2("SETTING_RETAIN_DUPLICATES", true)) { isEnabled ->
                FirebaseEventUtils.instance.logButtonClick("Setting", "RetainDuplicates_$isEnabled");PrefsHolder.SettingsStore.putBoolean2("SETTING_RETAIN_DUPLICATES", isEnabled) }
            batchSwitch.setCheckedWithCallback(PrefsHolder.SettingsStore.getBoolean2("SETTING_BATCH_UI", false)) { isEnabled ->
                FirebaseEventUtils.instance.logButtonClick("Setting", "BatchEnable_$isEnabled");PrefsHolder.SettingsStore.putBoolean2("SETTING_BATCH_UI", isEnabled) }
            // colorSchemesLayout leads to the colorSchemes destination through onThemeClick, while
            // patternLayout leads to the schemes destination through onColorSchemesClick.
            colorSchemesLayout.setOnClickListener { onThemeClick(it) }
            patternLayout.setOnClickListener { onColorSchemesClick(it) }
            searchEngineLayout.setOnClickListener { onSearchEngineClick(it) }

        }
    }

    override fun initView() {

    }

    override fun bindListeners() {

    }

    /**
     * The native ad loaded in initData is released before super.onDestroy. The safe calls skip the
     * release when binding is null.
     */
    override fun onDestroy() {
        binding?.adView?.releaseNativeAd()
        super.onDestroy()
    }

    fun onBackClick(view: View) {
        FirebaseEventUtils.instance.logButtonClick("Setting","Back")
        findNavController().navigateUp()
    }

    fun onThemeClick(view: View) {
        FirebaseEventUtils.instance.logButtonClick("Setting","SettingTheme")
        findNavController().navigate(R.id.action_settingsFragment_to_colorSchemesFragment)
    }

    fun onColorSchemesClick(view: View) {
        FirebaseEventUtils.instance.logButtonClick("Setting","ColorSchemes")
        findNavController().navigate(R.id.action_settingsFragment_to_schemesFragment)
    }

    fun onSearchEngineClick(view: View) {
        FirebaseEventUtils.instance.logButtonClick("Setting","SettingSearchEngine")
        findNavController().navigate(R.id.action_settingsFragment_to_searchEngineFragment)
    }
}
