/*
 * Keeps MainFragment's history list in step with a Realm query of attempts. The first INITIAL
 * delivery builds a MainGameAdapter over fragment.historyResults, installs it on historyList and
 * hides the loading bar. Later UPDATE deliveries translate Realm's change ranges into RecyclerView
 * notifications on that same adapter, while ERROR is only logged. After any of these, the
 * empty-history text is shown or hidden according to the size of the delivered collection.
 */
package app.game;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obbelix.app.spidermate.MainActivity;
import com.obbelix.app.spidermate.MainFragment;
import com.obbelix.app.spidermate.R;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

public final class HistoryListener implements OrderedRealmCollectionChangeListener {
    /**
     * Holds all shared state: historyAdapter, historyResults, historyList and mainActivity are
     * read through it, and historyAdapter is written.
     */
    public final MainFragment fragment;

    @Override // io.realm.OrderedRealmCollectionChangeListener
    public final void onChange(Object obj, OrderedCollectionChangeSet orderedCollectionChangeSet) {
        RealmResults collection = (RealmResults) obj;
        MainFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (orderedCollectionChangeSet.getState() == OrderedCollectionChangeSet.State.INITIAL) {
            // The null check makes the adapter a one-time build, so a repeated INITIAL delivery
            // keeps the existing adapter and does not touch the progress bar again.
            if (fragment.historyAdapter == null) {
                RealmResults<Attempt> realmResults = fragment.historyResults;
                // historyResults must be set before the listener fires; otherwise this throws.
                kotlin.jvm.internal.Intrinsics.checkNotNull(realmResults);
                MainActivity mainActivity = fragment.mainActivity;
                String userId;
                // Falls back to "-1" when there is no MainActivity or its userId is null.
                if (mainActivity == null || (userId = mainActivity.userId) == null) {
                    userId = "-1";
                }
                HistoryGameOpener historyGameOpener = new HistoryGameOpener(fragment);
                // false is the flag that distinguishes this adapter from the playing-now one,
                // which passes true to the same class.
                MainGameAdapter adapter = new MainGameAdapter(realmResults, false, userId, historyGameOpener);
                fragment.historyAdapter = adapter;
                RecyclerView recyclerView = fragment.historyList;
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
                // requireView throws IllegalStateException if the fragment has no view when the
                // INITIAL delivery arrives.
                ProgressBar pbHistory = (ProgressBar) fragment.requireView().findViewById(R.id.pbHistory);
                pbHistory.setVisibility(View.GONE);
            }
        } else if (orderedCollectionChangeSet.getState() == OrderedCollectionChangeSet.State.UPDATE) {
            // deletions are applied from the last range backwards so earlier indices stay valid
            OrderedCollectionChangeSet.Range[] deletions = orderedCollectionChangeSet.getDeletionRanges();
            // Example: deletion ranges (1,2) and (5,1) are notified as (5,1) first, then (1,2).
            for (int length = deletions.length - 1; -1 < length; length--) {
                OrderedCollectionChangeSet.Range deletion = deletions[length];
                RecyclerView.Adapter adapter = fragment.historyAdapter;
                if (adapter != null) {
                    adapter.notifyItemRangeRemoved(deletion.startIndex, deletion.length);
                }
            }
            // Insertions follow deletions because Realm gives deletion indices in the old list and
            // insertion and change indices in the new one.
            OrderedCollectionChangeSet.Range[] insertions = orderedCollectionChangeSet.getInsertionRanges();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(insertions, "insertions");
            for (OrderedCollectionChangeSet.Range insertion : insertions) {
                RecyclerView.Adapter adapter2 = fragment.historyAdapter;
                if (adapter2 != null) {
                    adapter2.notifyItemRangeInserted(insertion.startIndex, insertion.length);
                }
                RecyclerView recyclerView2 = fragment.historyList;
                if (recyclerView2 != null) {
                    // Scrolls to the top once per insertion range, so several ranges scroll
                    // repeatedly to the same place.
                    recyclerView2.scrollToPosition(0);
                }
            }
            OrderedCollectionChangeSet.Range[] modifications = orderedCollectionChangeSet.getChangeRanges();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(modifications, "modifications");
            for (OrderedCollectionChangeSet.Range modification : modifications) {
                RecyclerView.Adapter adapter3 = fragment.historyAdapter;
                if (adapter3 != null) {
                    adapter3.notifyItemRangeChanged(modification.startIndex, modification.length);
                }
            }
        } else if (orderedCollectionChangeSet.getState() == OrderedCollectionChangeSet.State.ERROR) {
            FragmentActivity host = fragment.getActivity();
            MainActivity mainActivity2 = host instanceof MainActivity ? (MainActivity) host : null;
            if (mainActivity2 != null) {
                // The log call is static; the host check only decides whether anything is logged.
                MainActivity.log("error observing history realm " + orderedCollectionChangeSet.getError());
            }
        }
        // Runs for every state, ERROR included, and also for a repeated INITIAL that built
        // nothing.
        TextView tvEmptyHistory = (TextView) fragment.requireView().findViewById(R.id.tvEmptyHistory);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(collection, "collection");
        tvEmptyHistory.setVisibility(collection.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public HistoryListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
}
