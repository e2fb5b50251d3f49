/*
 * Carries one kind code and an untyped target, and each branch casts target to the class its kind
 * needs; a mismatched pair throws ClassCastException when the task runs.
 */
package app.game;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obbelix.app.spidermate.MainActivity;

/**
 * Runnable that dispatches on kind: 1 focuses the lookup screen's search field and shows the
 * keyboard, 2 makes the card overlay of MainActivity stop taking clicks while a card closes.
 */
public final class InputStateTask implements Runnable {
    public final int kind;
    public final Object target;

    public InputStateTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 1 takes the MainActivity branch.
        if (kind == 1) {
            View input = ((GameLookupFragment) target).gameIdInput;
            // Focus is requested first because showSoftInput acts on the focused view.
            input.requestFocus();
            InputMethodManager keyboard = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        } else {
            View overlay = ((MainActivity) target).menuBackground;
            if (overlay != null) {
                // Only clicks are turned off; the overlay's visibility is not changed here.
                overlay.setClickable(false);
            }
        }
    }
}
