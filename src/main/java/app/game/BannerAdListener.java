/*
 * Keeps no state of its own. Each callback reads the activity's localAdView and adView fields
 * again and skips any that is null, so the callbacks can arrive before or after those views exist.
 */
package app.game;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.obbelix.app.spidermate.MainActivity;

/**
 * Only onAdFailedToLoad and onAdLoaded act. onAdFailedToLoad shows the local ad, and onAdLoaded
 * swaps it for the ad view with a one-second fade; the other callbacks do nothing.
 */
public final class BannerAdListener extends AdListener {
   public final MainActivity activity;

   public BannerAdListener(MainActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onAdClicked() {
   }

   @Override
   public final void onAdClosed() {
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
       // On failure only the local ad is made opaque; adView is not touched.
       View ad = activity.localAdView;
       if (ad != null) {
           ad.setAlpha(1.0f);
       }
   }

   @Override
   public final void onAdImpression() {
   }

   // Hides the local ad and fades the ad view in
   @Override
   public final void onAdLoaded() {
      View ad = activity.localAdView;
       if (ad != null) {
           ad.setAlpha(0.0f);
       }
       View adView = activity.adView;
       if (adView != null) {
           // Alpha is forced to 0 first so the fade always starts from transparent, even if the
           // view was already visible.
           adView.setAlpha(0.0f);
       }
       View adView2 = activity.adView;
       if (adView2 != null) {
           ViewPropertyAnimator a = adView2.animate();
           // Each step of the animator chain is checked for null before the next one; alpha(1f)
           // over 1000 ms fades adView up from the 0 set just above.
           if (a != null) {
               a = a.alpha(1.0f);
           }
           if (a != null) {
               a = a.setDuration(1000);
           }
           if (a != null) {
               a.start();
           }
       }
   }

   @Override
   public final void onAdOpened() {
   }
}
