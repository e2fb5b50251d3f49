package app.game;

import androidx.activity.OnBackPressedCallback;

import com.obbelix.app.spidermate.MainActivity;

public final class BackPressCallback extends OnBackPressedCallback {
   public final MainActivity activity;

   public BackPressCallback(MainActivity activity) {
      // The callback starts enabled.
      super(true);

      this.activity = activity;
   }

   @Override
   public final void handleOnBackPressed() {
      MainActivity activity = this.activity;
      // Close an open card first, otherwise fall back to the default back behaviour
      if (activity.findVisibleCard() != null) {
         activity.hideGameCard();
      } else {
         // Disabled first so the re-dispatched back press skips this callback; it is enabled
         // again afterwards.
         setEnabled(false);
         activity.getOnBackPressedDispatcher().onBackPressed();
         setEnabled(true);
      }
   }
}
