// Stand-in for Google Mobile Ads (AdMob, not the real SDK): ads are not rebuilt here; every load fails with no fill.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * Lacks the SDK's getResponseInfo.
 */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, @NonNull String message, @NonNull String domain) {
        super(code, message, domain);
    }
}
