// Stand-in for Google Mobile Ads (AdMob, not the real SDK): ads are not rebuilt here; every load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {}

    /** Completes at once with no mediation adapters; the listener is called on the main looper. */
    public static void initialize(@NonNull Context context, @NonNull OnInitializationCompleteListener listener) {
        // The context is ignored and nothing is set up, unlike the SDK's initialize.
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(Collections::emptyMap));
    }
}
