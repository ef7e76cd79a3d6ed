/*
 * Lets the user choose follow-system, light or dark night mode through AppCompatDelegate. initData
 * marks the row for the current default mode and wires the taps. Each tap logs an analytics event,
 * moves the marker, then sets the default night mode for the whole app. This class writes nothing
 * to preferences itself.
 */
package com.galtevik.scanvista.ui.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.galtevik.scanvista.databinding.FragmentSchemesBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.ui.main.MainViewModel
import com.galtevik.scanvista.utils.FirebaseEventUtils

class SchemesFragment : BaseFragment<FragmentSchemesBinding>() {
    private val viewModel by activityViewModels<MainViewModel>()

    override fun createBinding(): FragmentSchemesBinding {
        FirebaseEventUtils.getInstance().logPageView("Scheme", SchemesFragment::class.java.name)
        return FragmentSchemesBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding?.apply {
            backFl.setOnClickListener(this@SchemesFragment::onBackClick)

            // Any mode other than MODE_NIGHT_NO or MODE_NIGHT_YES, such as follow-system or an
            // unset default, falls into the else branch and marks the system row.
            updateNightModeIndicator(AppCompatDelegate.getDefaultNightMode())
            systemFl.setOnClickListener(this@SchemesFragment::onSystemModeClick)
            lightLl.setOnClickListener(this@SchemesFragment::onLightModeClick)
            darkLl.setOnClickListener(this@SchemesFragment::onDarkModeClick)
        }
    }

    override fun clicks() {
    }

    fun onBackClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Scheme", "Back")
        findNavController().navigateUp()
    }

    fun onSystemModeClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Scheme", "system")
        // The marker moves before setDefaultNightMode, because changing the mode can recreate
        // running activities.
        updateNightModeIndicator(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    fun onLightModeClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Scheme", "light")
        updateNightModeIndicator(AppCompatDelegate.MODE_NIGHT_NO)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    fun onDarkModeClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("Scheme", "dark")
        updateNightModeIndicator(AppCompatDelegate.MODE_NIGHT_YES)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    /**
     * Hides all three markers and then reveals one, so exactly one is ever visible. isInvisible
     * keeps each marker's layout space, so the rows don't shift when the choice changes.
     */
    fun updateNightModeIndicator(mode: Int) {
        binding?.apply {
            systemIv.isInvisible = true
            lightIv.isInvisible = true
            darkIv.isInvisible = true

            when (mode) {
                AppCompatDelegate.MODE_NIGHT_NO -> lightIv
                AppCompatDelegate.MODE_NIGHT_YES -> darkIv
                else -> systemIv
            }.isInvisible = false
        }
    }
}
