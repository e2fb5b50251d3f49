/*
 * Holds the activity and the game fixed at creation, so a click always shares that game, whichever
 * game is on screen later.
 */
package app.game;

import android.view.View;

import com.obbelix.app.spidermate.MainActivity;

public final class GameShareClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public final Game game;

   public GameShareClickListener(MainActivity activity, Game game) {
      this.activity = activity;
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      // Same action as WinShareClickListener, from the game-info card: shares the game's id.
      this.activity.shareGameId(this.game.get_id().toHexString());
   }
}
