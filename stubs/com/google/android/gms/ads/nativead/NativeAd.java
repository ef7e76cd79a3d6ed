// Stand-in for Google Mobile Ads (AdMob, not the real SDK): ads are not rebuilt here; every load fails with no fill.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Lacks the SDK's getBody, getImages, getPrice and getExtras.
 */
public abstract class NativeAd {
    public abstract void destroy();

    @Nullable
    public abstract String getAdvertiser();

    @Nullable
    public abstract String getCallToAction();

    @Nullable
    public abstract String getHeadline();

    @Nullable
    public abstract Image getIcon();

    @Nullable
    public abstract MediaContent getMediaContent();

    @Nullable
    public abstract ResponseInfo getResponseInfo();

    @Nullable
    public abstract Double getStarRating();

    @Nullable
    public abstract String getStore();

    public abstract void setOnPaidEventListener(@Nullable OnPaidEventListener onPaidEventListener);

    /**
     * Lacks the SDK's getUri and getScale.
     */
    public abstract static class Image {
        @Nullable
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(@NonNull NativeAd nativeAd);
    }
}
