/*
 * Mirrors a Realm query of attempts into MainFragment's playing-now RecyclerView, sharing
 * fragment.playingResults, playingNowAdapter, playingNowList and mainActivity with the fragment.
 * The adapter is created with the true flag and is handed a PlayingGameOpener as its callback. The
 * progress bar is hidden only in the delivery that creates that adapter.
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

/**
 * Realm listener for the games being played now in MainFragment. INITIAL builds a MainGameAdapter
 * once, UPDATE replays index ranges on it, and ERROR is only logged. Every delivery then resets
 * the empty-list text.
 */
public final class PlayingNowListener implements OrderedRealmCollectionChangeListener {
    /**
     * Read on every delivery; playingNowAdapter is the one field written here.
     */
    public final MainFragment fragment;

    /**
     * obj is the delivered RealmResults, used only for the empty-list check at the end.
     */
    @Override // io.realm.OrderedRealmCollectionChangeListener
    public final void onChange(Object obj, OrderedCollectionChangeSet orderedCollectionChangeSet) {
        RealmResults collection = (RealmResults) obj;
        MainFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (orderedCollectionChangeSet.getState() == OrderedCollectionChangeSet.State.INITIAL) {
            // A repeated INITIAL with an adapter already present skips construction and leaves the
            // progress bar as it is.
            if (fragment.playingNowAdapter == null) {
                RealmResults<Attempt> realmResults = fragment.playingResults;
                // playingResults must be assigned before the listener fires; otherwise this
                // throws.
                kotlin.jvm.internal.Intrinsics.checkNotNull(realmResults);
                MainActivity mainActivity = fragment.mainActivity;
                String userId;
                // Falls back to "-1" when mainActivity or its userId is null.
                if (mainActivity == null || (userId = mainActivity.userId) == null) {
                    userId = "-1";
                }
                PlayingGameOpener playingGameOpener = new PlayingGameOpener(fragment);
                // true marks this as the playing-now adapter; HistoryListener passes false for the
                // same class.
                MainGameAdapter adapter = new MainGameAdapter(realmResults, true, userId, playingGameOpener);
                fragment.playingNowAdapter = adapter;
                RecyclerView recyclerView = fragment.playingNowList;
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
                // requireView throws IllegalStateException if the fragment's view is gone when
                // INITIAL arrives.
                ProgressBar pbPlayingNow = (ProgressBar) fragment.requireView().findViewById(R.id.pbPlayingNow);
                pbPlayingNow.setVisibility(View.GONE);
            }
        } else if (orderedCollectionChangeSet.getState() == OrderedCollectionChangeSet.State.UPDATE) {
            // deletions are applied from the last range backwards so earlier indices stay valid
            OrderedCollectionChangeSet.Range[] deletions = orderedCollectionChangeSet.getDeletionRanges();
            // Example: deletion ranges (2,3) and (7,1) go to the adapter as (7,1), then (2,3).
            for (int length = deletions.length - 1; -1 < length; length--) {
                OrderedCollectionChangeSet.Range deletion = deletions[length];
                RecyclerView.Adapter adapter = fragment.playingNowAdapter;
                if (adapter != null) {
                    adapter.notifyItemRangeRemoved(deletion.startIndex, deletion.length);
                }
            }
            // Insertions come after all deletions because their indices refer to the list after
            // the change, while deletion indices refer to the list before it.
            OrderedCollectionChangeSet.Range[] insertions = orderedCollectionChangeSet.getInsertionRanges();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(insertions, "insertions");
            for (OrderedCollectionChangeSet.Range insertion : insertions) {
                RecyclerView.Adapter adapter2 = fragment.playingNowAdapter;
                if (adapter2 != null) {
                    adapter2.notifyItemRangeInserted(insertion.startIndex, insertion.length);
                }
                RecyclerView recyclerView2 = fragment.playingNowList;
                if (recyclerView2 != null) {
                    // Called once per insertion range; with no insertions, the scroll position is
                    // left alone.
                    recyclerView2.scrollToPosition(0);
                }
            }
            OrderedCollectionChangeSet.Range[] modifications = orderedCollectionChangeSet.getChangeRanges();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(modifications, "modifications");
            // Changed rows are rebound in place, and the item count is not affected.
            for (OrderedCollectionChangeSet.Range modification : modifications) {
                RecyclerView.Adapter adapter3 = fragment.playingNowAdapter;
                if (adapter3 != null) {
                    adapter3.notifyItemRangeChanged(modification.startIndex, modification.length);
                }
            }
        } else if (orderedCollectionChangeSet.getState() == OrderedCollectionChangeSet.State.ERROR) {
            FragmentActivity host = fragment.getActivity();
            MainActivity mainActivity2 = host instanceof MainActivity ? (MainActivity) host : null;
            if (mainActivity2 != null) {
                // Only the message is logged; the adapter and the list are left untouched.
                MainActivity.log("error observing playing now realm " + orderedCollectionChangeSet.getError());
            }
        }
        // Evaluated after every branch, ERROR included.
        TextView tvEmptyPlaying = (TextView) fragment.requireView().findViewById(R.id.tvEmptyPlaying);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(collection, "collection");
        tvEmptyPlaying.setVisibility(collection.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The fragment given here is the only state the listener keeps.
     */
    public PlayingNowListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
}
