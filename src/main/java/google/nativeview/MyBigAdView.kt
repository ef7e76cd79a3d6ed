/*
 * Shows one Google Mobile Ads native ad in a large layout. loadAd takes an ad from the placement
 * cache or requests one. bindAd then makes the view visible, sets clickability for the placement,
 * and calls setNativeAd. setNativeAd registers the child views with the NativeAdView, fills
 * headline, secondary text or rating, icon and media, and finally hands the ad to the SDK. Child
 * views and XML colors are set up in init, before any of this runs.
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
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication

/**
 * Colors are read from XML in init and applied to the child views in onFinishInflate. init runs
 * it too, so a view built in code, which is never inflated, has its child views as well.
 */
class MyBigAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * This is the last ad given to setNativeAd, and destroyAd acts only on this reference. A new
     * bind replaces it without destroying the previous ad.
     */
    private var nativeAd: NativeAd? = null
    /**
     * These are defaults when the XML attribute is missing. Colors are applied only in
     * onFinishInflate, so changing these fields later does not recolor the views.
     */
    var primaryColor: Int = Color.WHITE
    var secondaryColor: Int = Color.BLACK
    var ctaColor: Int = Color.WHITE
    /**
     * These are assigned in onFinishInflate, which init calls, so they are set before any public
     * method can run.
     */
    lateinit var nativeAdView: NativeAdView
    lateinit var primaryView: TextView
    lateinit var secondaryView: TextView
    lateinit var ratingBar: RatingBar
    lateinit var mediaView: MediaView
    lateinit var callToActionView: TextView
    lateinit var iconView: ImageView
    /**
     * The setter touches the child views, which init has already found.
     */
    var enabledClick: Boolean = true
        set(value) {
            field = value
            applyClickable()
        }

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.layout_big_native_ad, this)
        // When attrs is null, as for a view built in code, each getColor below returns its
        // default.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdmobNativeView)
        // Attribute indices within the AdmobNativeView styleable
        primaryColor = typedArray.getColor(R.styleable.AdmobNativeView_anvPrimaryTextColor, Color.WHITE)
        secondaryColor = typedArray.getColor(R.styleable.AdmobNativeView_anvSecondaryTextColor, Color.BLACK)
        ctaColor = typedArray.getColor(R.styleable.AdmobNativeView_anvCtaTextColor, Color.WHITE)
        // Recycled only after the last read, since the TypedArray must not be used afterwards.
        typedArray.recycle()
        onFinishInflate()
    }


    /**
     * True only when store is non-empty and advertiser is null or empty.
     */
    private fun isStoreOnly(nativeAd: NativeAd): Boolean {
        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        return store != null && store.isNotEmpty() && (advertiser == null || advertiser.isEmpty())
    }

    fun destroyAd() {
        // Does nothing until setNativeAd has stored an ad.
        nativeAd?.destroy()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        nativeAdView = findViewById(R.id.native_ad_view)
        primaryView = findViewById(R.id.headline)
        primaryView.setTextColor(primaryColor)

        secondaryView = findViewById(R.id.secondary)
        secondaryView.setTextColor(secondaryColor)

        ratingBar = findViewById(R.id.rating_bar)
        // Disabled so the rating bar only displays a value and ignores touch changes.
        ratingBar.isEnabled = false

        callToActionView = findViewById(R.id.cta)
        callToActionView.setTextColor(ctaColor)

        iconView = findViewById(R.id.icon)

        mediaView = findViewById(R.id.media_view)
    }


    private fun applyClickable(){
        nativeAdView.isClickable = enabledClick
        primaryView.isClickable = enabledClick
        secondaryView.isClickable = enabledClick
        ratingBar.isClickable = enabledClick
        iconView.isClickable = enabledClick
        callToActionView.isClickable = enabledClick
    }



    fun loadAd(placement: String) {
        // A cached ad is bound at once, and no load request is made.
        val cachedAd = ScanApplication.loadAdUtils.nativeCache.getCache(placement)
        if (cachedAd != null) {
            bindAd(this, placement, cachedAd)
            return
        }
        // The callback binds the loaded ad, or hides the whole view with GONE when the result is
        // null.
        ScanApplication.loadAdUtils.loadNativeAd(placement) { loadedAd: NativeAd? ->
            if (loadedAd != null) {
                bindAd(this, placement, loadedAd)
            } else {
                this.visibility = View.GONE
            }
        }
    }


    fun setNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd

        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        val headline = nativeAd.headline
        val cta = nativeAd.callToAction
        val starRating = nativeAd.starRating
        val icon = nativeAd.icon

        // Asset views are registered before nativeAdView.setNativeAd at the end, so the SDK knows
        // them when the ad is attached.
        nativeAdView.setMediaView(mediaView)

        nativeAdView.setCallToActionView(callToActionView)
        nativeAdView.setHeadlineView(primaryView)


        val secondaryText: CharSequence?
        secondaryView.visibility = View.VISIBLE
        // Only one of the store or advertiser views is registered. For example, store "S" with a
        // blank advertiser shows "S", a non-empty advertiser wins over the store, and neither
        // leaves the text empty.
        if (isStoreOnly(nativeAd)) {
            nativeAdView.setStoreView(secondaryView)
            secondaryText = store
        } else if (!advertiser.isNullOrEmpty()) {
            nativeAdView.setAdvertiserView(secondaryView)
            secondaryText = advertiser
        } else {
            secondaryText = ""
        }


        primaryView.text = headline



        callToActionView.text = cta

        // A rating above zero hides the secondary line and shows the bar, so 4.5 gives four and a
        // half stars. A null or 0.0 rating shows the secondary text and hides the bar.
        if (starRating != null && starRating > 0.0) {
            secondaryView.visibility = View.GONE
            ratingBar.visibility = View.VISIBLE
            ratingBar.rating = starRating.toFloat()
            nativeAdView.setStarRatingView(ratingBar)
        } else {
            secondaryView.text = secondaryText
            secondaryView.visibility = View.VISIBLE
            ratingBar.visibility = View.GONE
        }

        if (icon != null) {
            iconView.visibility = View.VISIBLE
            iconView.setImageDrawable(icon.drawable)
        } else {
            iconView.visibility = View.GONE
        }

        // Hidden when the ad has no media content.
        mediaView.visibility = if (nativeAd.mediaContent == null) GONE else VISIBLE

        // Runs last, after every asset view is registered and filled.
        nativeAdView.setNativeAd(nativeAd)

        // Reapplies the enabledClick value that bindAd set just before this call.
        applyClickable()

    }

    companion object{
        @JvmStatic
        fun bindAd(view: MyBigAdView, placement: String, nativeAd: NativeAd) {
            // Restores visibility, because an earlier failed load may have left this view GONE.
            view.visibility = View.VISIBLE
            // The setter updates the child views right away, and setNativeAd applies the value
            // again at its end.
            view.enabledClick = ScanApplication.loadAdUtils.isClickEnabled(placement)

            view.setNativeAd(nativeAd)
        }
    }

}
