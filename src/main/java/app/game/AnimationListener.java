package app.game;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.obbelix.app.spidermate.MainActivity;

/**
 * Only b and d act. b shows the local ad, and d swaps it for the ad view with a one-second fade;
 * the other callbacks do nothing.
 */
public final class AnimationListener extends q2.c_2 {
   public final MainActivity activity;

   public AnimationListener(MainActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void E() {
   }

   @Override
   public final void a() {
   }

   @Override
   public final void b(q2.i_2 imageDrawable) {
       View ad = activity.localAdView;
       if (ad != null) {
           ad.setAlpha(1.0f);
       }
   }

   @Override
   public final void c() {
   }

   // Hides the local ad and fades the ad view in
   @Override
   public final void d() {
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
   public final void e() {
   }
}
