/*
 * Carries out one of three click actions, chosen by the type given at construction. Type 0 closes
 * the lookup screen's sort menu, type 1 hides the game card, and any other type opens the settings
 * screen over the main screen. The stored target must be the object that type's cast expects, or
 * the click throws ClassCastException.
 */
package app.game;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obbelix.app.spidermate.MainActivity;
import com.obbelix.app.spidermate.MainFragment;
import com.obbelix.app.spidermate.R;

import java.util.List;


public final class NavClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    public NavClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        // Cleared when a SettingsFragment is already the last added fragment, so repeated taps do
        // not stack copies.
        boolean shouldOpen = true;
        if (type == 0) {
            GameLookupFragment gameLookupFragment = (GameLookupFragment) this.target;
            gameLookupFragment.hideSortMenu();
        } else if (type == 1) {
            ((MainActivity) this.target).hideGameCard();
        } else {
            MainFragment mainFragment = (MainFragment) this.target;
            FragmentActivity hostActivity = mainFragment.getActivity();
            // A detached MainFragment has no activity, and then the click does nothing.
            if (hostActivity != null) {
                List<Fragment> fragments = hostActivity.getSupportFragmentManager().getFragments();
                if (kotlin.collections.CollectionsKt.lastOrNull(fragments) instanceof SettingsFragment) {
                    shouldOpen = false;
                }
                if (shouldOpen) {
                    FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Uses the same animations as the info screen, and back plays fade_in and
                    // slide_out.
                    transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                    transaction.add(R.id.flMain, new SettingsFragment());
                    transaction.addToBackStack("settings");
                    transaction.commit();
                }
            }
        }
    }
}
