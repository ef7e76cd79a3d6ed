/*
 * Lets the user preview one of three theme styles and save the one they pick. initData reads the
 * saved style from PrefsHolder, shows it through applyTheme and wires the tap handlers. Each
 * thumbnail tap only changes the preview and the pending themeStyle. Only the commit tap writes
 * that value to preferences and recreates the host activity. The page view and every button tap
 * are logged to analytics.
 */
package com.galtevik.scanvista.ui.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.galtevik.scanvista.R
import com.galtevik.scanvista.databinding.FragmentColorSchemesBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.ui.main.MainViewModel
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.PrefsHolder

class ColorSchemesFragment : BaseFragment<FragmentColorSchemesBinding>() {
    private val viewModel by activityViewModels<MainViewModel>()

    /**
     * This is the pending choice, and only onCommitClick saves it. initData overwrites it with the
     * stored style before any tap can happen.
     */
    private var themeStyle = R.style.ScanVista

    override fun createBinding(): FragmentColorSchemesBinding {
        // The page view is logged each time the binding is created, not once per fragment
        // instance.
        FirebaseEventUtils.getInstance().logPageView("ColorTheme", ColorSchemesFragment::class.java.name)
        return FragmentColorSchemesBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding?.apply {
            // With no saved value this returns R.style.ScanVista, so on a first visit the first
            // thumbnail is marked as selected.
            val theme = PrefsHolder.getInt("THEME_STYLE", R.style.ScanVista)
            applyTheme(theme)

            backFl.setOnClickListener(this@ColorSchemesFragment::onBackClick)
            firstIv.setOnClickListener(this@ColorSchemesFragment::onTheme1Click)
            secondIv.setOnClickListener(this@ColorSchemesFragment::onTheme2Click)
            thirdIv.setOnClickListener(this@ColorSchemesFragment::onTheme3Click)
            commitTv.setOnClickListener(this@ColorSchemesFragment::onCommitClick)
        }
    }

    override fun clicks() {
    }


    /**
     * Stores the style first, then swaps the large preview and marks exactly one of the three
     * thumbnails as selected. A style that matches none of the three cases still becomes
     * themeStyle but leaves every image as it was. With a null binding, only the field changes.
     */
    fun applyTheme(style: Int) {
        themeStyle = style
        binding?.apply {
            when (style) {
                R.style.ScanVista -> {
                    contentIv.setImageResource(R.drawable.img_greenpruple)
                    firstIv.setImageResource(R.drawable.style_1_selected)
                    secondIv.setImageResource(R.drawable.style_2_normal)
                    thirdIv.setImageResource(R.drawable.style_3_normal)
                }

                R.style.Style1 -> {
                    contentIv.setImageResource(R.drawable.img_colorpinkyellow)
                    firstIv.setImageResource(R.drawable.style_1_normal)
                    secondIv.setImageResource(R.drawable.style_2_selected)
                    thirdIv.setImageResource(R.drawable.style_3_normal)
                }

                R.style.Style2 -> {
                    contentIv.setImageResource(R.drawable.img_blueyellow)
                    firstIv.setImageResource(R.drawable.style_1_normal)
                    secondIv.setImageResource(R.drawable.style_2_normal)
                    thirdIv.setImageResource(R.drawable.style_3_selected)
                }
            }
        }
    }

    fun onBackClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("ColorTheme", "Back")
        findNavController().navigateUp()
    }

    fun onTheme1Click(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("ColorTheme", "Theme1")
        applyTheme(R.style.ScanVista)
    }

    fun onTheme2Click(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("ColorTheme", "Theme2")
        applyTheme(R.style.Style1)
    }

    fun onTheme3Click(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("ColorTheme", "Theme3")
        applyTheme(R.style.Style2)
    }

    /**
     * Whatever style applyTheme stored last is what gets saved. For example, tapping Theme3 and
     * then committing saves R.style.Style2.
     */
    fun onCommitClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("ColorTheme", "CommitTheme")
        PrefsHolder.putInt("THEME_STYLE", themeStyle)
        // If the fragment is detached, activity is null. The preference is still written, but
        // nothing is recreated.
        activity?.recreate()
    }
}
