/*
 * The target is cast to MainFragment whatever kind holds, and a click is dropped while that
 * fragment's mainActivity is null.
 */
package app.listeners;

import android.view.View;

import com.obbelix.app.spidermate.MainActivity;
import com.obbelix.app.spidermate.MainFragment;

/**
 * Kind 1 opens the lookup screen in search mode from the main screen.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SearchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = ((MainFragment) target).mainActivity;
        if (activity != null) {
            activity.openLookup(true);
        }
    }
}
