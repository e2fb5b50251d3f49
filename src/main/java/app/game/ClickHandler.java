/*
 * Shared tap listener whose behaviour is picked by kind. Kind 0 expects target to be the
 * MainActivity and opens a store listing through a market link. Any other kind expects a
 * SettingsFragment: it flips that fragment's sound switch, then saves the switch's new state under
 * "sounds_on".
 */
package app.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.obbelix.app.spidermate.MainActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // A target of the wrong type for the kind throws ClassCastException here or in the
                // default branch.
                MainActivity this$0 = (MainActivity) target;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + "com.obbelix.widget.stickynotes"));
                // startActivity throws when no installed app can handle the market link, so the
                // failure is caught and a short toast is shown instead.
                try {
                    this$0.startActivity(intent);
                } catch (Exception ignored) {
                    Toast.makeText(this$0, "Could not open the Play Store", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                SettingsFragment this$1 = (SettingsFragment) target;
                if (this$1.soundSwitch != null) {
                    this$1.soundSwitch.toggle();
                }
                if (this$1.prefs != null) {
                    SharedPreferences.Editor editor = this$1.prefs.edit();
                    if (editor != null) {
                        // With no switch the stored value stays false, which turns sounds off.
                        boolean z = false;
                        if (this$1.soundSwitch != null) {
                            z = this$1.soundSwitch.isChecked();
                        }

                        // The value is read after toggle, so the saved flag matches what the
                        // switch now shows.
                        editor = editor.putBoolean("sounds_on", z);
                        if (editor != null) {
                            editor.apply();
                        }
                    }
                }
                break;
        }
    }
}
