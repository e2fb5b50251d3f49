/*
 * Handles two menu clicks by type code: 0 starts a new game from MainFragment, and any other value
 * flips the moves switch in SettingsFragment and saves its state. Each branch returns quietly when
 * something it needs is missing.
 */
package app.game;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obbelix.app.spidermate.MainActivity;
import com.obbelix.app.spidermate.MainFragment;

public final class MenuClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Cast to MainFragment for type 0 and to SettingsFragment otherwise; the wrong type throws
     * ClassCastException on click.
     */
    public final Fragment target;

    public MenuClickListener(int type, Fragment target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainFragment fragment = (MainFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity host = fragment.getActivity();
                MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                if (mainActivity == null) {
                    return;
                }
                // startGame is only called once MainActivity holds a realm; before that, the click
                // does nothing.
                if (mainActivity.realm != null) {
                    mainActivity.startGame(null);
                }
                return;
            default:
                SettingsFragment settings = (SettingsFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "this$0");
                SwitchCompat switchCompat = settings.movesSwitch;
                if (switchCompat != null) {
                    // Toggled before reading, so the saved value is the state after this click.
                    switchCompat.toggle();
                }
                SharedPreferences sharedPreferences = settings.prefs;
                if (sharedPreferences == null) {
                    return;
                }
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (edit == null) {
                    return;
                }
                SwitchCompat switchCompat2 = settings.movesSwitch;
                // With no switch, the toggle is skipped and true is stored.
                boolean isChecked = switchCompat2 == null ? true : switchCompat2.isChecked();
                SharedPreferences.Editor putBoolean = edit.putBoolean("moves_on", isChecked);
                if (putBoolean == null) {
                    return;
                }
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                putBoolean.apply();
                return;
        }
    }
}
