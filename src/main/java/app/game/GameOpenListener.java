package app.game;

import android.view.View;

import com.obbelix.app.spidermate.MainActivity;

public final class GameOpenListener implements View.OnClickListener {
   public final MainActivity activity;
   public final Game game;

   public GameOpenListener(MainActivity activity, Game game) {
      this.activity = activity;
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      // Opens the game through the value toHexString() returns for its id. A null id throws here.
      this.activity.shareGameId(this.game.get_id().toHexString());
   }
}
