/*
 * Handles a click by sending a view intent for the store page built from the fragment's package
 * name, and falls back to a toast when that intent cannot be started.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.game.SettingsFragment;

/**
 * Kind 2, the only one used, rates the app: it opens this app's page in the store from the
 * settings screen, or shows a toast when no app can open it.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind is never read here; target must be a SettingsFragment or this cast throws.
        SettingsFragment settingsFragment = (SettingsFragment) target;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + settingsFragment.requireContext().getPackageName()));
        try {
            // Any exception from starting the activity, such as no app handling the market scheme,
            // is caught and turned into the toast below.
            settingsFragment.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(settingsFragment.getContext(), "Could not open the Play Store", Toast.LENGTH_SHORT).show();
        }
    }
}
