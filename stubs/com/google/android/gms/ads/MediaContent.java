// Stand-in for Google Mobile Ads (AdMob, not the real SDK): ads are not rebuilt here; every load fails with no fill.
package com.google.android.gms.ads;

/** The media (image or video) of a native ad; only used as a type by the project. */
public interface MediaContent {
}
