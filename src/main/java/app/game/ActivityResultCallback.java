package app.game;

import com.google.android.gms.ads.AdError;
import com.obbelix.app.spidermate.MainActivity;

public final class ActivityResultCallback extends androidx.activity.result.c_2 {
   public final MainActivity activity;

   public ActivityResultCallback(MainActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void k() {
   }

   @Override
   public final void l() {
      // The old interstitial reference is cleared and a new load is requested. n does exactly the
      // same.
      MainActivity activity = this.activity;
      activity.interstitialAd = null;
      activity.loadInterstitialAd();
   }

   @Override
   public final void n(AdError ad) {
      MainActivity activity = this.activity;
      activity.interstitialAd = null;
      activity.loadInterstitialAd();
   }

   @Override
   public final void o() {
   }

   @Override
   public final void q() {
   }
}
