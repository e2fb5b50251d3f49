/*
 * Click handler that closes the main activity's game card, whichever view was clicked.
 */
package app.game;

import android.view.View;

import com.obbelix.app.spidermate.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public MainActivityClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.hideGameCard();
   }
}
