// Stand-in for Google Mobile Ads (AdMob, not the real SDK): ads are not rebuilt here; every load fails with no fill.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * Lacks the SDK's getPrecisionType.
 */
public final class AdValue {
    private final String currencyCode;
    private final long valueMicros;

    private AdValue(@NonNull String currencyCode, long valueMicros) {
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    @NonNull
    public String getCurrencyCode() { return currencyCode; }

    public long getValueMicros() { return valueMicros; }
}
