/*
 * Robolectric tests that start MainActivity through TestHost, tap bottom tabs and settings rows,
 * and check the navigation destination, which views are marked and what was written to the
 * vista_scan SharedPreferences. View lookups always go through the fragment the nav host currently
 * shows, so each lookup reads the screen reached by the clicks before it. tearDown puts the
 * process-wide night mode back and resets TestHost, so no state carries into the next test.
 */
package com.galtevik.scanvista.setting

import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galtevik.scanvista.R
import com.galtevik.scanvista.TestHost
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.ui.customview.SwitchButton
import com.galtevik.scanvista.ui.main.MainActivity
import com.galtevik.scanvista.ui.setting.SettingFragment
import com.galtevik.scanvista.utils.PrefsHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun tearDown() {
        // Default night mode is static in AppCompatDelegate, and
        // dayNightSwitchesDefaultModeAndMarksChoice sets MODE_NIGHT_YES, so without this reset
        // later tests would start in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        TestHost.reset()
    }

    private fun start() { TestHost.prepare(); main = TestHost.start() }
    private fun dest() = TestHost.nav(main).currentDestination!!.id
    private fun shown(): Fragment = TestHost.shown(main)
    /**
     * Looks inside the shown fragment's view, so after a navigation it finds views on the new
     * screen; requireView throws if that fragment has no view.
     */
    private fun <T : View> v(id: Int): T = shown().requireView().findViewById(id)
    private fun click(view: View) { view.performClick(); TestHost.idle() }
    private fun tab(id: Int) = click(main.get().findViewById(id))
    private fun rows(rvId: Int): List<View> = v<RecyclerView>(rvId).children.toList()
    private fun prefs() = TestHost.app.getSharedPreferences("vista_scan", 0)
    private fun row(rvId: Int, label: String) = rows(rvId).first { it.findViewById<TextView>(R.id.nameTv).text == label }
    /**
     * Only VISIBLE counts as marked; INVISIBLE and GONE both count as unmarked.
     */
    private fun marked(iv: View) = iv.visibility == View.VISIBLE
    /**
     * Robolectric's shadow reports the resource id the drawable was loaded from, so it can be
     * compared with R.drawable ids.
     */
    private fun resOf(id: Int) = shadowOf(v<ImageView>(id).drawable).createdFromResId

    @Test
    fun settingsTabOpensFromScanScreenAndFromAnotherTab() {
        start()
        tab(R.id.settingFl)
        assertEquals(R.id.settingsFragment, dest())
        assertTrue(shown() is SettingFragment)
        tab(R.id.createFl)
        assertEquals(R.id.creteFragment, dest())
        tab(R.id.settingFl)
        assertEquals(R.id.settingsFragment, dest())
        assertTrue(shown() is SettingFragment)
    }

    @Test
    fun switchesShowSavedValuesAndSaveChanges() {
        start()
        // Seeded after start() but before the settings tab opens, so the switches show these saved
        // values when it opens.
        PrefsHolder.putBoolean("SETTING_SOUND_ENABLE", true)
        PrefsHolder.putBoolean("SETTING_SCAN_TO_HISTORY", false)
        tab(R.id.settingFl)
        // id to (key, value shown: saved or default)
        val switches = listOf(
            R.id.soundSb to ("SETTING_SOUND_ENABLE" to true), R.id.shakeSb to ("SETTING_VIBRATION_ENABLE" to false),
            R.id.autoCopySb to ("SETTING_AUTO_COPY" to false), R.id.scanAddHistorySb to ("SETTING_SCAN_TO_HISTORY" to false),
            R.id.retainDuplicatesSb to ("SETTING_RETAIN_DUPLICATES" to true), R.id.batchSb to ("SETTING_BATCH_UI" to false)
        )
        // For each switch, the mark must match the expected value, and one click must then store
        // the opposite. Prefs are read with the old value as the default, so a click that writes
        // nothing fails the check. Example: sound was saved true and shows marked; vibration was
        // never saved and shows unmarked, and after a click it reads true.
        for ((id, kv) in switches) {
            val sb = v<SwitchButton>(id)
            assertEquals(kv.first, kv.second, marked(sb.findViewById(R.id.selectedV)))
            click(sb)
            assertEquals(kv.first, !kv.second, prefs().getBoolean(kv.first, kv.second))
        }
    }

    @Test
    fun scanScreenFollowsBatchSwitch() {
        start()
        assertEquals(View.GONE, v<View>(R.id.batchIv).visibility)
        tab(R.id.settingFl)
        click(v(R.id.batchSb))
        tab(R.id.scanFl)
        assertEquals(R.id.nav_home, dest())
        assertEquals(View.VISIBLE, v<View>(R.id.batchIv).visibility)
        // With batch on, the flash lamp icon is expected INVISIBLE rather than GONE, so it still
        // takes its place in the layout.
        assertEquals(View.INVISIBLE, v<View>(R.id.flashLampIv).visibility)
    }

    @Test
    fun colourSchemeMarksSavedOneAndCommitRecreatesInIt() {
        // Saved before start(), so the activity is created with Style1 already stored.
        PrefsHolder.putInt("THEME_STYLE", R.style.Style1)
        start()
        tab(R.id.settingFl)
        click(v(R.id.colorSchemesLl))
        assertEquals(R.id.colorSchemesFragment, dest())
        // With Style1 saved, the middle slot iv2 is the selected one; clicking iv3 and committing
        // then stores Style2, so iv2 goes with Style1 and iv3 with Style2.
        assertEquals(listOf(R.drawable.style_1_normal, R.drawable.style_2_selected, R.drawable.style_3_normal),
            listOf(resOf(R.id.iv1), resOf(R.id.iv2), resOf(R.id.iv3)))
        click(v(R.id.iv3))
        // Kept so that assertNotSame can prove committing replaced the activity with a new
        // instance.
        val before = main.get()
        click(v(R.id.commitTv))
        assertEquals(R.style.Style2, prefs().getInt("THEME_STYLE", 0))
        assertNotSame(before, main.get())
        // With resolveRefs true, data holds the final colour int, which the recreated theme must
        // give as blue_600.
        val primary = TypedValue().also { main.get().theme.resolveAttribute(R.attr.colorPrimary, it, true) }
        assertEquals(main.get().getColor(R.color.blue_600), primary.data)
    }

    @Test
    fun dayNightSwitchesDefaultModeAndMarksChoice() {
        start()
        tab(R.id.settingFl)
        click(v(R.id.patternLl))
        assertEquals(R.id.schemesFragment, dest())
        assertTrue(marked(v(R.id.systemIv)))
        click(v(R.id.darkLl))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // the activity is recreated in night mode (and, as written, back on the scan screen)
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        tab(R.id.settingFl)
        click(v(R.id.patternLl))
        // The order is system, light, dark: only dark is marked after the switch.
        assertEquals(listOf(false, false, true), listOf(R.id.systemIv, R.id.lightIv, R.id.darkIv).map { marked(v(it)) })
    }

    @Test
    fun searchEngineChoiceIsMarkedSavedAndUsedByWebSearch() {
        // Saved before start(), so the search-engine list must mark Bing from the stored URL
        // alone.
        PrefsHolder.putString("WEB_SEARCH_URL", "https://www.bing.com/search?q=")
        start()
        tab(R.id.settingFl)
        click(v(R.id.searchEngineLl))
        assertEquals(R.id.searchEngineFragment, dest())
        fun marks() = rows(R.id.rv).filter { marked(it.findViewById(R.id.selectIv)) }.map { it.findViewById<TextView>(R.id.nameTv).text }
        assertEquals(listOf("Bing"), marks())
        click(row(R.id.rv, "DuckDuckGo"))
        assertEquals(listOf("DuckDuckGo"), marks())
        assertEquals("https://duckduckgo.com/?q=", prefs().getString("WEB_SEARCH_URL", null))

        tab(R.id.scanFl)
        val text = QrCodeTable(createTime = System.currentTimeMillis(), sourceType = 1, codeType = 7, formatType = 256, valueString = "hello")
        TestHost.nav(main).navigate(R.id.action_nav_home_to_scanResultFragment, bundleOf("qr_code_table" to text, "fromType" to 1))
        TestHost.idle()
        click(row(R.id.btnRv, main.get().getString(R.string.web_search)))
        // Robolectric records started activities instead of launching them. The web-search intent
        // must begin with the DuckDuckGo prefix saved above, which shows that the saved engine is
        // used.
        val started = shadowOf(main.get()).nextStartedActivity
        assertTrue(started.dataString, started.dataString!!.startsWith("https://duckduckgo.com/?q="))
    }
}
