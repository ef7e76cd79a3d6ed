// Stand-in for the maker's `adkit` SDK package (not the real SDK): keeps the daily ad click and show
// counters across launches, as Gson JSON of LocalCacheBean in SharedPreferences.
package adkit

import android.content.Context
import com.google.gson.Gson
import google.bean.LocalCacheBean

class AdStorage(context: Context) {
    private val prefs = context.getSharedPreferences("ad_storage", Context.MODE_PRIVATE)
    private val gson = Gson()

    /** null when nothing is stored yet */
    fun getClickCache(): LocalCacheBean? = read(KEY_CLICK)

    fun saveClickCache(bean: LocalCacheBean) = write(KEY_CLICK, bean)

    /** null when nothing is stored yet */
    fun getShowCache(): LocalCacheBean? = read(KEY_SHOW)

    fun saveShowCache(bean: LocalCacheBean) = write(KEY_SHOW, bean)

    private fun read(key: String): LocalCacheBean? =
        prefs.getString(key, null)?.let { gson.fromJson(it, LocalCacheBean::class.java) }

    private fun write(key: String, bean: LocalCacheBean) {
        prefs.edit().putString(key, gson.toJson(bean)).apply()
    }

    private companion object {
        const val KEY_CLICK = "ad_click_cache"
        const val KEY_SHOW = "ad_show_cache"
    }
}
