/*
 * Acts only on the two ways a shown interstitial can end. Clicks, impressions and the show itself
 * are ignored, and the callback keeps nothing but the activity.
 */
package app.game;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.obbelix.app.spidermate.MainActivity;

public final class InterstitialContentCallback extends FullScreenContentCallback {
   public final MainActivity activity;

   public InterstitialContentCallback(MainActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onAdClicked() {
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      // The old interstitial reference is cleared and a new load is requested. A failed show does the
      // same.
      MainActivity activity = this.activity;
      // The field is cleared before the next load, so the activity holds no spent ad while a new
      // one is requested.
      activity.interstitialAd = null;
      activity.loadInterstitialAd();
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError error) {
      MainActivity activity = this.activity;
      activity.interstitialAd = null;
      activity.loadInterstitialAd();
   }

   @Override
   public final void onAdImpression() {
   }

   @Override
   public final void onAdShowedFullScreenContent() {
   }
}
