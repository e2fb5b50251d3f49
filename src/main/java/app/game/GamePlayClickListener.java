/*
 * Click handler that starts the game it holds in the main activity and then closes the game card,
 * in that order.
 */
package app.game;

import android.view.View;

import com.obbelix.app.spidermate.MainActivity;

public final class GamePlayClickListener implements View.OnClickListener {
   public final MainActivity activity;
   public final Game game;

   public GamePlayClickListener(MainActivity activity, Game game) {
      this.activity = activity;
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      MainActivity activity = this.activity;
      activity.startGame(this.game);
      activity.hideGameCard();
   }
}
