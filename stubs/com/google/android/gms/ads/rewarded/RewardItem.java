// Stand-in for Google Mobile Ads (AdMob, not the real SDK): ads are not rebuilt here; every load fails with no fill.
package com.google.android.gms.ads.rewarded;

/** The reward of a rewarded ad; only used as a type by the project. */
public interface RewardItem {
}
