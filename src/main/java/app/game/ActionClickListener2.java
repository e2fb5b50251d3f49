/*
 * Dispatches one click handler to four screen actions by an integer code, each casting the stored
 * target to its own type. The four actions are popping the back stack from a game-lookup fragment,
 * giving up the current game, opening the lookup screen from the main fragment, and popping back
 * from settings. Only the give-up path writes data: it marks the attempt, updates the game's win
 * rate in a Realm transaction and queues an asynchronous save, then hides the game card and pops
 * the back stack.
 */
package app.game;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obbelix.app.spidermate.MainActivity;
import com.obbelix.app.spidermate.MainFragment;
import com.obbelix.app.spidermate.R;

import app.listeners.SaveAttemptTransaction;

import io.realm.Realm;

import java.util.List;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own cases, and every other value falls
     * to the settings branch.
     */
    public final int action;
    /**
     * Must be a GameLookupFragment for action 0, a MainActivity for 1, a MainFragment for 2 and a
     * SettingsFragment otherwise; a mismatch throws ClassCastException on the first click, and a
     * null target fails the not-null check.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GameLookupFragment lookup = (GameLookupFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lookup, "this$0");
                // The input is only touched in search mode, and its focus is dropped before the
                // back stack is popped.
                if (lookup.searchMode) {
                    View input = lookup.gameIdInput;
                    if (input != null) {
                        input.clearFocus();
                    }
                }
                FragmentActivity host = lookup.getActivity();
                // Any host other than MainActivity, including no host when the fragment is
                // detached, makes the click do nothing.
                MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                if (mainActivity == null) {
                    return;
                }
                mainActivity.popBackStack();
                return;
            case 1:
                MainActivity activity = (MainActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
                // Only the topmost fragment counts: if it is not a GameFragment, the sound, the
                // status change and the save are all skipped, but the card is still hidden and the
                // back stack popped.
                Object last = kotlin.collections.CollectionsKt.lastOrNull(fragments);
                GameFragment gameFragment = last instanceof GameFragment ? (GameFragment) last : null;
                if (gameFragment != null) {
                    gameFragment.playSound(R.raw.give_up);
                }
                Attempt attempt = gameFragment == null ? null : gameFragment.attempt;
                if (attempt != null) {
                    // Status is set before calculateWinRate runs, so the rate is computed from an
                    // attempt already at status 2, the value PlayingAttemptsListener announces as
                    // gave up.
                    attempt.setStatus(2);
                    Realm realm = activity.realm;
                    if (realm != null) {
                        realm.beginTransaction();
                    }
                    float calculateWinRate = MainActivity.calculateWinRate(attempt);
                    Game game = attempt.getGame();
                    if (game != null) {
                        game.setWinRate(calculateWinRate);
                    }
                    Realm realm2 = activity.realm;
                    if (realm2 != null) {
                        realm2.commitTransaction();
                    }
                    Realm realm3 = activity.realm;
                    if (realm3 != null) {
                        // Queued only after the synchronous commit has finished.
                        realm3.executeTransactionAsync(new SaveAttemptTransaction(attempt));
                    }
                }
                activity.hideGameCard();
                activity.popBackStack();
                return;
            case 2:
                MainFragment mainFragment = (MainFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                FragmentActivity host2 = mainFragment.getActivity();
                MainActivity mainActivity2 = host2 instanceof MainActivity ? (MainActivity) host2 : null;
                if (mainActivity2 == null) {
                    return;
                }
                mainActivity2.openLookup(false);
                return;
            default:
                SettingsFragment settings = (SettingsFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "this$0");
                MainActivity mainActivity3 = settings.activity;
                if (mainActivity3 == null) {
                    return;
                }
                mainActivity3.popBackStack();
                return;
        }
    }

    public ActionClickListener2(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
