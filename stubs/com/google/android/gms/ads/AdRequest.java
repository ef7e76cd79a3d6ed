// Stand-in for Google Mobile Ads (AdMob, not the real SDK): ads are not rebuilt here; every load fails with no fill.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /** No request is sent here, so the timeout has nothing to bound. */
        @NonNull
        public Builder setHttpTimeoutMillis(int httpTimeoutMillis) {
            return this;
        }

        @NonNull
        public AdRequest build() { return new AdRequest(); }
    }
}
