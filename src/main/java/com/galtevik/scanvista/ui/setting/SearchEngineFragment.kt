/*
 * Shows the list of web search engines and saves the one the user picks as the search URL.
 * initData builds a SearchEngineAdapter from getEngines and the stored WEB_SEARCH_URL value. A tap
 * on a row stores that engine's url in PrefsHolder and makes it the adapter's selectedKey, so the
 * stored URL is the only state the screen keeps. The back button logs the tap and pops the
 * navigation stack.
 */
package com.galtevik.scanvista.ui.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtevik.scanvista.R
import com.galtevik.scanvista.databinding.FragmentSearchEngineBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.ui.main.MainViewModel
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.PrefsHolder
import model.SearchEngine

class SearchEngineFragment : BaseFragment<FragmentSearchEngineBinding>() {
    override fun createBinding(): FragmentSearchEngineBinding {
        // The page view is logged here, so it is recorded each time the binding is inflated.
        FirebaseEventUtils.getInstance().logPageView("SettingEngine", SearchEngineFragment::class.java.name)
        return FragmentSearchEngineBinding.inflate(layoutInflater)
    }
    private val viewModel: MainViewModel by activityViewModels()

    override fun initData(savedInstanceState: Bundle?) {
        binding?.apply {
            backFl.setOnClickListener { onBackClick(it) }

            rv.layoutManager = LinearLayoutManager(context)
            // When nothing is stored, the default is the Google URL, the same string as the first
            // entry of getEngines, so that row starts as the selected one.
            val adapterEngine = SearchEngineAdapter(getEngines(), PrefsHolder.getString("WEB_SEARCH_URL","https://www.google.com/search?q="))
            // On a tap the choice is logged and then persisted, and only after that is the
            // adapter's selectedKey updated. notifyDataSetChanged redraws every row, which covers
            // both the row that was selected before and the new one.
            adapterEngine.onItemClickListener = { engine ->
                FirebaseEventUtils.getInstance().logButtonClick("SettingEngine", "SelectEngine_${engine.name}")
                PrefsHolder.putString("WEB_SEARCH_URL", engine.url)
                adapterEngine.selectedKey = engine.url
                adapterEngine.notifyDataSetChanged()
            }
            rv.adapter = adapterEngine

        }
    }

    override fun initView() {

    }

    override fun clicks() {

    }
    
    /**
     * Logs the tap and returns to the previous destination.
     */
    fun onBackClick(view: View) {
        FirebaseEventUtils.getInstance().logButtonClick("SettingEngine", "Back")
        findNavController().navigateUp()
    }

    /**
     * A new list is built on every call, and its order is the order shown on screen. The saved
     * preference is the url string itself, so changing a url here means a value saved earlier will
     * no longer equal any entry's url.
     */
    fun getEngines(): List<SearchEngine> {
        val engines = mutableListOf<SearchEngine>()

        // Each url ends with a query parameter that has an empty value.
        engines.add(SearchEngine("Google", "https://www.google.com/search?q=", R.drawable.img_google))
        engines.add(SearchEngine("Bing", "https://www.bing.com/search?q=", R.drawable.ing_bing))
        engines.add(SearchEngine("Baidu", "http://www.baidu.com/s?wd=", R.drawable.ing_baidu))
        engines.add(SearchEngine("Yahoo!", "https://search.yahoo.com/search?p=", R.drawable.img_yahoo))
        engines.add(SearchEngine("Yandex", "https://yandex.com/search/?text=", R.drawable.img_yandex))
        engines.add(SearchEngine("DuckDuckGo", "https://duckduckgo.com/?q=", R.drawable.img_duck))
        engines.add(SearchEngine("Ecosia", "https://www.ecosia.org/search?q=", R.drawable.img_ecosia))
        engines.add(SearchEngine("Ask.com", "https://www.ask.com/web?q=", R.drawable.img_ask))

        return engines
    }
}
