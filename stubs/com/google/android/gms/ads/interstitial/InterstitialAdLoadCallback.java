// Stand-in for the Mobile Ads InterstitialAdLoadCallback: onAdFailedToLoad on failure, onAdLoaded
// with the loaded ad.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    /**
     * Abstract here; the library's defaults are empty.
     */
    public abstract void onAdFailedToLoad(LoadAdError error);

    public abstract void onAdLoaded(InterstitialAd ad);
}
