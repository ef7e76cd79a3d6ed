/*
 * A FrameLayout that inflates a native ad layout, reads three text colors from styled attributes,
 * and binds a NativeAd's headline, store or advertiser, star rating, icon and call-to-action into
 * its child views. The init block inflates the layout and then calls onFinishInflate, so the
 * lateinit child views are set before setNativeAd or the enabledClick setter can touch them.
 * loadAd takes an ad for a placement from the shared cache, or else requests one and hides the
 * view when none comes back. Any ad that arrives goes through showNativeAd, which makes the view
 * visible, applies the placement's click setting and binds the ad. releaseNativeAd destroys the
 * last bound ad.
 */
package google.nativeview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication

/**
 *原生广告控件，控制全局展示的样式
 */
class MyAdView @JvmOverloads constructor(context: Context,
                                          attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                          defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    lateinit var nativeAdView: NativeAdView//原生广告根视图

    //广告各部分视图
    lateinit var primaryView: TextView
    lateinit var secondaryView: TextView
    lateinit var ratingBar: RatingBar
    lateinit var iconView: ImageView
    lateinit var callToActionView: TextView
    lateinit var mediaView: MediaView//媒体控件

    /**
     * The last ad given to setNativeAd, or null before the first bind; releaseNativeAd destroys it
     * through this field.
     */
    var nativeAd: NativeAd? = null
    // 是否允许广告各视图响应点击
    var enabledClick: Boolean = true
        set(value) {
            field = value
            // updateClickable touches the child views, which init has already found.
            updateClickable()
        }

    /**
     * These three fields are declared above init, so their 0 initializers run first; init then
     * overwrites them before onFinishInflate applies them to the text views.
     */
    @ColorInt
    private var primaryColor = 0

    @ColorInt
    private var secondaryColor = 0

    @ColorInt
    private var callToActionColor = 0


    companion object {

        /**
         * Only forwards to showNativeAd; loadAd uses this for both the cached ad and the freshly
         * loaded ad.
         */
        fun showAd(myAdView: MyAdView, ap: String, nativeAd: NativeAd) {
            showNativeAd(myAdView, ap, nativeAd)
        }

        /**
         *展示原生广告
         * @param myAdView [MyAdView]
         * @param ap 广告位
         * @param nativeAd 原生广告
         */
        fun showNativeAd(myAdView: MyAdView,
                         ap: String,
                         nativeAd: NativeAd,
        ) {
            myAdView.visibility = View.VISIBLE

            // This is set before setNativeAd, and setNativeAd calls updateClickable again at its
            // end, so the placement's click setting holds for the newly bound ad.
            myAdView.enabledClick = ScanApplication.loadAdUtils.isClickEnabled(ap)
            myAdView.setNativeAd(nativeAd)
        }
    }

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_native_ad,
                                                                                              this,
                                                                                              true)
        // 初始化字体颜色
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdmobNativeView)
        // The defaults apply when the attribute is absent.
        primaryColor = typedArray.getColor(R.styleable.AdmobNativeView_anvPrimaryTextColor, Color.WHITE)
        secondaryColor =
             typedArray.getColor(R.styleable.AdmobNativeView_anvSecondaryTextColor, Color.BLACK)
        callToActionColor =
             typedArray.getColor(R.styleable.AdmobNativeView_anvCtaTextColor, Color.WHITE)
        // The colors have already been read into fields, because the TypedArray must not be used
        // after recycle.
        typedArray.recycle()
        // A view built in code is never inflated, so its child views are found here too.
        onFinishInflate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        //原生广告控制器
        nativeAdView = findViewById(R.id.native_ad_view)
        // 设置广告文本样式
        primaryView = findViewById(R.id.headline)
        primaryView.setTextColor(primaryColor)
        secondaryView = findViewById(R.id.secondary)
        secondaryView.setTextColor(secondaryColor)
        ratingBar = findViewById(R.id.rating_bar)
        // Disabled so the rating bar only displays the ad's rating and the user cannot change it.
        ratingBar.isEnabled = false
        callToActionView = findViewById(R.id.cta)
        callToActionView.setTextColor(callToActionColor)
        iconView = findViewById(R.id.icon)
        mediaView = findViewById(R.id.media_view)
    }

    /**
     *绑定原生广告并刷新各视图，最后按 [enabledClick] 更新可点击状态
     *
     * @param nativeAd
     * @param showMedia 是否显示媒体视图
     */
    fun setNativeAd(nativeAd: NativeAd, showMedia: Boolean = false) {
        this.nativeAd = nativeAd

        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        val headline = nativeAd.headline
        val cta = nativeAd.callToAction
        val rating = nativeAd.starRating
        val icon = nativeAd.icon

        // Registering these views with the NativeAdView lets the ad SDK treat them as the ad's
        // assets; the media view is registered even when it is hidden below.
        nativeAdView.mediaView = mediaView
        nativeAdView.callToActionView = callToActionView
        nativeAdView.headlineView = primaryView
        secondaryView.visibility = VISIBLE
        val secondaryText: CharSequence
        //secondaryText 为商店或广告主
        if (isStoreOnly(nativeAd)) {
            nativeAdView.storeView = secondaryView
            secondaryText = store ?: ""
        } else if (!advertiser.isNullOrEmpty()) {
            nativeAdView.advertiserView = secondaryView
            secondaryText = advertiser
        } else {
            secondaryText = ""
        }

        // 主要文本：标题
        primaryView.text = headline
        callToActionView.text = cta

        // 次文本或评分视图：二选一
        if (rating != null && rating > 0) {
            secondaryView.visibility = GONE
            ratingBar.visibility = VISIBLE
            ratingBar.rating = rating.toFloat()
            nativeAdView.starRatingView = ratingBar
        } else {
            secondaryView.text = secondaryText
            secondaryView.visibility = VISIBLE
            ratingBar.visibility = GONE
        }

        // 图标
        if (icon != null) {
            iconView.visibility = VISIBLE
            iconView.setImageDrawable(icon.drawable)
        } else {
            iconView.visibility = GONE
        }

        // showNativeAd never passes showMedia, so ads shown through it always hide the media view.
        mediaView.visibility = if (showMedia) VISIBLE else GONE
        // This runs after every asset view has been assigned and filled, so the ad is bound to the
        // finished layout.
        nativeAdView.setNativeAd(nativeAd)
        // 更新点击状态
        updateClickable()
    }

    /** 有 store 且无广告主时，广告会使用 store 作为 secondaryView */
    private fun isStoreOnly(ad: NativeAd): Boolean {
        // This is true only when the store is non-empty and the advertiser is null or empty, so a
        // present advertiser always takes priority.
        return !ad.store.isNullOrEmpty() && ad.advertiser.isNullOrEmpty()
    }

    // 按 enabledClick 更新各视图的可点击状态
    private fun updateClickable() {
        // The media view is not in this list, so its clickable state is never changed here.
        nativeAdView.isClickable = enabledClick
        primaryView.isClickable = enabledClick
        secondaryView.isClickable = enabledClick
        ratingBar.isClickable = enabledClick
        iconView.isClickable = enabledClick
        callToActionView.isClickable = enabledClick
    }

    fun releaseNativeAd() {
        // Does nothing if no ad was ever bound; the field still refers to the destroyed ad
        // afterwards.
        nativeAd?.destroy()
    }
    /**
     * 加载广告消耗方法
     * @param ap 广告位
     */
    fun loadAd(ap: String) {
        // A cached ad is shown without loading; getCache hands out the oldest valid ad and removes
        // it from the cache.
        val ad = ScanApplication.loadAdUtils.nativeCache.getCache(ap)
        if (ad != null) {
            showAd(this@MyAdView , ap, ad)

        } else {//如果缓存没有获得广告才会去访问广告
            // The callback gets null when no ad could be loaded; the view is then set to GONE so
            // the empty slot takes no space in the layout.
            ScanApplication.loadAdUtils.loadNativeAd(ap) {
                if (it!= null) {
                    showAd(this@MyAdView , ap,it)
                } else {
                    this@MyAdView.visibility = GONE
                }
            }
        }

    }

}
