/*
 * Handles a click by flipping the timer switch and saving its new checked state under "timer_on".
 */
package app.game;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public final class TimerToggleListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public TimerToggleListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        SwitchCompat switchCompat = settingsFragment.timerSwitch;
        if (switchCompat != null) {
            // The toggle happens before the save, so the stored value is the switch's state after
            // this click.
            switchCompat.toggle();
        }
        SharedPreferences sharedPreferences = settingsFragment.prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                CompoundButton timerButton = settingsFragment.timerSwitch;
                // When the switch view is null, true is saved.
                SharedPreferences.Editor updated = editor.putBoolean("timer_on", timerButton != null ? timerButton.isChecked() : true);
                if (updated != null) {
                    updated.apply();
                }
            }
        }
    }
}
