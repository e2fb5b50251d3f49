/*
 * Handles the first delivery of a Realm query for the GameLookupFragment. An empty result shows a
 * "Nothing found" toast. Otherwise the results go into the fragment's game list, either by reusing
 * its adapter or by creating one. After that first delivery every change listener on the results
 * is removed, so later changes to them are not shown.
 */
package app.game;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.obbelix.app.spidermate.MainActivity;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

public final class ResultsChangeListener implements OrderedRealmCollectionChangeListener {

    public final GameLookupFragment fragment;
    public final MainActivity activity;
    public final RealmResults results;

    public ResultsChangeListener (GameLookupFragment fragment, MainActivity activity, RealmResults results) {
        this.results = results;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onChange(Object collection, OrderedCollectionChangeSet changeSet) {
        GameLookupFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changeSet, "changeSet");
        // Only the INITIAL change set is handled. Any other state falls through with no effect.
        if (changeSet.getState() == OrderedCollectionChangeSet.State.INITIAL) {
            // On an empty result only a toast is shown.
            if (results.isEmpty()) {
                Toast.makeText(fragment.requireContext(), "Nothing found", Toast.LENGTH_SHORT).show();
            } else {
                View input = fragment.gameIdInput;
                if (input != null) {
                    input.clearFocus();
                }
                GameAdapter adapter = fragment.gameAdapter;
                if (adapter != null) {
                    adapter.games = results;
                    // Tells the adapter's observers that the data set changed
                    adapter.notifyDataSetChanged();
                } else {
                    // First results with no adapter yet: the new adapter gets the current user id,
                    // or "-1" when there is no player or the player has no user id, plus an
                    // OpenGameAction built on the activity.
                    MainActivity mainActivity = activity;
                    Player player = mainActivity.player;
                    String userId;
                    if (player == null || (userId = player.getUserId()) == null) {
                        userId = "-1";
                    }
                    OpenGameAction gameAction = new OpenGameAction(mainActivity);
                    GameAdapter newAdapter = fragment.gameAdapter = new GameAdapter(results, userId, gameAction);
                    RecyclerView recycler = fragment.gamesList;
                    if (recycler != null) {
                        recycler.setAdapter(newAdapter);
                    }
                }
            }
            // Removes all listeners on these results, not only this one. It runs for both empty
            // and non-empty results.
            results.removeAllChangeListeners();
        }
    }
}
