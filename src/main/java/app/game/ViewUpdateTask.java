/*
 * Holds a kind code and an untyped target that each branch casts. Only kind 2 is tested, so any
 * other kind takes the settings branch and needs a SettingsFragment target.
 */
package app.game;

import android.view.View;

/**
 * Runnable that dispatches on kind: 2 hides the lookup screen's dimmed background once the sort
 * menu has closed, 3 marks the remove-ads purchase as made on the settings screen's buy button.
 */
public final class ViewUpdateTask implements Runnable {
    public final int kind;
    public final Object target;

    public ViewUpdateTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            View background = ((GameLookupFragment) target).menuBackground;
            if (background != null) {
                // GONE also removes the view from layout, unlike INVISIBLE.
                background.setVisibility(View.GONE);
            }
        } else {
            android.widget.Button buyButton = ((SettingsFragment) target).buyButton;
            if (buyButton != null) {
                // Only the text changes; the button's enabled state is left as it is.
                buyButton.setText("Purchased");
            }
        }
    }
}
