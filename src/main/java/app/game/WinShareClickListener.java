/*
 * Holds the activity and the finished game fixed at creation, so every click shares that same
 * game's id through shareGameId.
 */
package app.game;

import android.view.View;

import com.obbelix.app.spidermate.MainActivity;

public final class WinShareClickListener implements View.OnClickListener {
   public final MainActivity activity;
   public final Game game;

   public WinShareClickListener(MainActivity activity, Game game) {
      this.activity = activity;
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      // Shares the game's id. A null id throws here.
      this.activity.shareGameId(this.game.get_id().toHexString());
   }
}
