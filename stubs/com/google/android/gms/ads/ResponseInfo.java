// Stand-in for Google Mobile Ads (AdMob, not the real SDK): ads are not rebuilt here; every load fails with no fill.
package com.google.android.gms.ads;

import androidx.annotation.Nullable;

/**
 * Lacks the SDK's getResponseId and adapter responses.
 */
public final class ResponseInfo {
    @Nullable private final String mediationAdapterClassName;

    private ResponseInfo(@Nullable String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    @Nullable
    public String getMediationAdapterClassName() { return mediationAdapterClassName; }
}
