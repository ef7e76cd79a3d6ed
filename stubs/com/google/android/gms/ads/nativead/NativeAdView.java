// Stand-in for Google Mobile Ads (AdMob, not the real SDK): ads are not rebuilt here; every load fails with no fill.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A plain FrameLayout that remembers its asset views and the ad bound to it. */
public final class NativeAdView extends FrameLayout {
    /**
     * There are no body, icon, image or price views, which the SDK's NativeAdView has.
     */
    @Nullable private MediaView mediaView;
    @Nullable private View headlineView;
    @Nullable private View callToActionView;
    @Nullable private View storeView;
    @Nullable private View advertiserView;
    @Nullable private View starRatingView;
    @Nullable private NativeAd nativeAd;

    public NativeAdView(@NonNull Context context) {
        super(context);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only stores the ad; the SDK's view also registers the asset views to track impressions and
     * clicks.
     */
    public void setNativeAd(@NonNull NativeAd nativeAd) { this.nativeAd = nativeAd; }

    @Nullable
    public MediaView getMediaView() { return mediaView; }

    public void setMediaView(@Nullable MediaView view) { this.mediaView = view; }

    @Nullable
    public View getHeadlineView() { return headlineView; }

    public void setHeadlineView(@Nullable View view) { this.headlineView = view; }

    @Nullable
    public View getCallToActionView() { return callToActionView; }

    public void setCallToActionView(@Nullable View view) { this.callToActionView = view; }

    @Nullable
    public View getStoreView() { return storeView; }

    public void setStoreView(@Nullable View view) { this.storeView = view; }

    @Nullable
    public View getAdvertiserView() { return advertiserView; }

    public void setAdvertiserView(@Nullable View view) { this.advertiserView = view; }

    @Nullable
    public View getStarRatingView() { return starRatingView; }

    public void setStarRatingView(@Nullable View view) { this.starRatingView = view; }
}
