/*
 * Waits for a Realm query's first load and then shows the results in the game lookup list. On the
 * initial change set it either builds a GameAdapter, with the current user id and a GameOpener
 * that opens games through the activity, or passes the results to the existing adapter. It then
 * detaches the listeners.
 */
package app.game;

import androidx.recyclerview.widget.RecyclerView;

import com.obbelix.app.spidermate.MainActivity;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

public final class AdapterSetupListener implements OrderedRealmCollectionChangeListener {
    public final GameLookupFragment fragment;
    public final RealmResults data;
    public final MainActivity activity;

    public AdapterSetupListener(GameLookupFragment fragment, MainActivity activity, RealmResults data) {
        this.fragment = fragment;
        this.data = data;
        this.activity = activity;
    }

    @Override // io.realm.OrderedRealmCollectionChangeListener
    public final void onChange(Object obj, OrderedCollectionChangeSet changeSet) {
        GameLookupFragment gameLookupFragment = this.fragment;
        RealmResults realmResults = this.data;
        // Only the INITIAL change set is handled, and later update change sets are ignored.
        if (changeSet.getState() == OrderedCollectionChangeSet.State.INITIAL) {
            GameAdapter gameAdapter = gameLookupFragment.gameAdapter;
            if (gameAdapter == null) {
                MainActivity mainActivity = this.activity;
                Player player = mainActivity.player;
                String userId = player != null ? player.getUserId() : null;
                // When there is no player, or the player has no user id, the adapter receives
                // "-1".
                if (userId == null) {
                    userId = "-1";
                }
                GameOpener clickHandler = new GameOpener(mainActivity);
                GameAdapter newAdapter = gameLookupFragment.gameAdapter = new GameAdapter(realmResults, userId, clickHandler);
                RecyclerView recyclerView = gameLookupFragment.gamesList;
                if (recyclerView != null) {
                    recyclerView.setAdapter(newAdapter);
                }
            } else {
                gameAdapter.games = realmResults;
                gameAdapter.notifyDataSetChanged();
            }
            // removeAllChangeListeners removes every listener on these results, not only this one,
            // so this handler runs at most once.
            realmResults.removeAllChangeListeners();
        }
    }
}
