// Stand-in for Google Mobile Ads (AdMob, not the real SDK): ads are not rebuilt here; every load fails with no fill.
package com.google.android.gms.ads.nativead;

import androidx.annotation.NonNull;

public final class NativeAdOptions {
    private NativeAdOptions() {}

    /**
     * Has no option setters, unlike the SDK's Builder.
     */
    public static final class Builder {
        @NonNull
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
