/*
 * Passes the first loaded Realm results to the lookup screen's existing GameAdapter and redraws
 * it, then detaches every listener on those results so this runs at most once.
 */
package app.game;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

public final class InitialDataListener implements OrderedRealmCollectionChangeListener {
    public final GameLookupFragment fragment;
    public final RealmResults data;

    public InitialDataListener(GameLookupFragment fragment, RealmResults data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override // io.realm.OrderedRealmCollectionChangeListener
    public final void onChange(Object obj, OrderedCollectionChangeSet changeSet) {
        GameLookupFragment gameLookupFragment = this.fragment;
        RealmResults realmResults = this.data;
        if (changeSet.getState() == OrderedCollectionChangeSet.State.INITIAL) {
            GameAdapter gameAdapter = gameLookupFragment.gameAdapter;
            // Before the adapter exists, the results are not shown, but the listeners are still
            // removed below.
            if (gameAdapter != null) {
                gameAdapter.games = realmResults;
                gameAdapter.notifyDataSetChanged();
            }
            realmResults.removeAllChangeListeners();
        }
    }
}
