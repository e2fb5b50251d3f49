/*
 * Deferred step chosen by an action code. Action 0 closes a card in MainActivity: it hides the
 * background overlay and the card, then acts according to the card's id. For the win card it shows
 * a loaded interstitial and pops the back stack; for the game menu it re-enables the game
 * fragment. Any other action passes target and argument to Sync.a.
 */
package app.game;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.obbelix.app.spidermate.MainActivity;
import com.obbelix.app.spidermate.R;

import io.realm.mongodb.sync.Sync;
import io.realm.mongodb.sync.SyncSession;

import java.util.List;

public final class DeferredTask implements Runnable {
   public final int action;
   public final Object target;
   public final Object argument;

   /**
    * Note that target comes before action in the parameter order, unlike ClickActionListener and
    * AnimationTask.
    */
   public DeferredTask(Object target, int action, Object argument) {
      this.action = action;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch(action) {
         case 0:
            MainActivity activity = (MainActivity) target;
            CardView card = (CardView) argument;
            View overlay = activity.menuBackground;
            if (overlay != null) {
               overlay.setClickable(true);
            }
            View overlay2 = activity.menuBackground;
            if (overlay2 != null) {
               overlay2.setVisibility(View.GONE);
            }
            card.setVisibility(View.GONE);
            // Closing the win card first passes the activity to the loaded interstitial ad, if
            // there is one, and then runs popBackStack.
            if (card.getId() == R.id.cvWin) {
               InterstitialAd ad = activity.interstitialAd;
               if (ad != null) {
                  ad.show(activity);
               }
               // Runs whether or not an ad was loaded, so the win card always leads back off the
               // game screen.
               activity.popBackStack();
            } else if (card.getId() == R.id.cvGameMenu) {
               List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
               // The fragment manager's last fragment is taken as the top one; if it is not a
               // GameFragment, nothing is re-enabled.
               Object candidate = kotlin.collections.CollectionsKt.lastOrNull(fragments);
               GameFragment fragment;
               if (candidate instanceof GameFragment) {
                  fragment = (GameFragment) candidate;
               } else {
                  fragment = null;
               }
               // Resume only when the current attempt is still in progress
               Attempt attempt;
               // The short-circuit order checks for a null fragment and a null attempt before
               // getStatus is called.
               boolean inProgress = fragment != null && (attempt = fragment.attempt) != null && attempt.getStatus() == 0;
               if (inProgress) {
                  fragment.setInteractive(true);
               }
            }
            break;
         default:
            // Action codes other than 0 expect a Sync target and a SyncSession argument.
            Sync.a((Sync) target, (SyncSession) argument);
            break;
      }
   }
}
