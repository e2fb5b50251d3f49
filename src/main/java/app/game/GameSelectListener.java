package app.game;

import android.view.View;

import com.obbelix.app.spidermate.MainActivity;

public final class GameSelectListener implements View.OnClickListener {
   public final MainActivity activity;

   public final Game game;

   public GameSelectListener(MainActivity activity, Game game) {
      this.activity = activity;
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      // Same action as GameOpenListener: opens the game through the value toHexString() returns for its id.
      this.activity.shareGameId(this.game.get_id().toHexString());
   }
}
