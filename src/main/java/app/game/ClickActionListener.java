/*
 * Handles a click according to its action code. Action 0 dims the pressed view and asks the game
 * fragment to handle back, and 1 closes the activity's game card. Any other value opens the Play
 * Store developer page through an ACTION_VIEW intent.
 */
package app.game;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.obbelix.app.spidermate.MainActivity;

public final class ClickActionListener implements View.OnClickListener {
   public final int action;
   /**
    * Its runtime type must match the action, otherwise the cast in onClick throws
    * ClassCastException.
    */
   public final Object target;

   public ClickActionListener(int action, Object target) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(action) {
         case 0:
            GameFragment fragment = (GameFragment) target;
            GameFragment.dimOnPress(view);
            fragment.handleBack();
            break;
         case 1:
            ((MainActivity) target).hideGameCard();
            break;
         default:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                try {
                   // startActivity throws when no installed app can handle the intent; the catch
                   // shows a short toast instead of letting the app crash.
                   settingsFragment.startActivity(intent);
                } catch (Exception e) {
                   Toast.makeText(settingsFragment.getContext(), "Could not open the Play Store", Toast.LENGTH_SHORT).show();
                }
                break;
      }
   }
}
