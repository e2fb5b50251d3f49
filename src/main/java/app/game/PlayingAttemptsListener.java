/*
 * Keeps GameFragment's attempts list in step with a Realm query of attempts and posts a message
 * for each finished attempt. The first INITIAL delivery builds an AttemptAdapter over
 * fragment.attemptResults. UPDATE deliveries add won or gave-up messages, then forward Realm's
 * change ranges to that adapter. INITIAL and UPDATE both end with fragment.showAttempts(), while
 * ERROR only logs.
 */
package app.game;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obbelix.app.spidermate.MainActivity;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import java.util.Iterator;

public final class PlayingAttemptsListener implements OrderedRealmCollectionChangeListener {
    /**
     * All state touched here lives on this fragment: attemptAdapter, attemptResults, attemptsList
     * and attemptList.
     */
    public final GameFragment fragment;

    @Override // io.realm.OrderedRealmCollectionChangeListener
    public final void onChange(Object obj, OrderedCollectionChangeSet orderedCollectionChangeSet) {
        RealmResults collection = (RealmResults) obj;
        GameFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (orderedCollectionChangeSet.getState() == OrderedCollectionChangeSet.State.INITIAL) {
            // Built once; a later INITIAL skips construction but still calls showAttempts.
            if (fragment.attemptAdapter == null) {
                RealmResults<Attempt> realmResults = fragment.attemptResults;
                // attemptResults must be set before the listener fires; otherwise this throws.
                kotlin.jvm.internal.Intrinsics.checkNotNull(realmResults);
                AttemptAdapter attemptAdapter = new AttemptAdapter(realmResults);
                fragment.attemptAdapter = attemptAdapter;
                RecyclerView recyclerView = fragment.attemptsList;
                if (recyclerView != null) {
                    recyclerView.setAdapter(attemptAdapter);
                }
            }
            fragment.showAttempts();
            return;
        }
        // Stays null unless the ERROR branch finds a MainActivity host.
        Object activity = null;
        if (orderedCollectionChangeSet.getState() == OrderedCollectionChangeSet.State.UPDATE) {
            // Messages come from fragment.attemptList, not from the delivered collection or the
            // change set, so every attempt at status 1 or 2 in that list gets a message on each
            // UPDATE.
            Iterator it = fragment.attemptList.iterator();
            while (it.hasNext()) {
                Attempt attempt = (Attempt) it.next();
                // Status 1 posts "won", status 2 posts "gave up", and any other status posts
                // nothing.
                if (attempt.getStatus() == 1) {
                    Player player = attempt.getPlayer();
                    // With no player or no nickname, String.valueOf produces "null won".
                    fragment.addMessage(String.valueOf(player != null ? player.getNickname() : null) + " won");
                } else if (attempt.getStatus() == 2) {
                    Player player2 = attempt.getPlayer();
                    fragment.addMessage(String.valueOf(player2 != null ? player2.getNickname() : null) + " gave up");
                }
            }
            // deletions are applied from the last range backwards so earlier indices stay valid
            OrderedCollectionChangeSet.Range[] deletions = orderedCollectionChangeSet.getDeletionRanges();
            // Example: ranges (0,1) and (3,2) are notified as (3,2), then (0,1).
            for (int length = deletions.length - 1; -1 < length; length--) {
                OrderedCollectionChangeSet.Range deletion = deletions[length];
                RecyclerView.Adapter adapter = fragment.attemptAdapter;
                if (adapter != null) {
                    adapter.notifyItemRangeRemoved(deletion.startIndex, deletion.length);
                }
            }
            // Handled after deletions because insertion and change ranges index the updated list.
            OrderedCollectionChangeSet.Range[] insertions = orderedCollectionChangeSet.getInsertionRanges();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(insertions, "insertions");
            for (OrderedCollectionChangeSet.Range insertion : insertions) {
                RecyclerView.Adapter adapter2 = fragment.attemptAdapter;
                if (adapter2 != null) {
                    adapter2.notifyItemRangeInserted(insertion.startIndex, insertion.length);
                }
                RecyclerView recyclerView2 = fragment.attemptsList;
                if (recyclerView2 != null) {
                    // Jumps to the top once per insertion range.
                    recyclerView2.scrollToPosition(0);
                }
            }
            OrderedCollectionChangeSet.Range[] modifications = orderedCollectionChangeSet.getChangeRanges();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(modifications, "modifications");
            for (OrderedCollectionChangeSet.Range modification : modifications) {
                RecyclerView.Adapter adapter3 = fragment.attemptAdapter;
                if (adapter3 != null) {
                    adapter3.notifyItemRangeChanged(modification.startIndex, modification.length);
                }
            }
            // showAttempts runs after the adapter has been told about every change.
            fragment.showAttempts();
            return;
        }
        if (orderedCollectionChangeSet.getState() == OrderedCollectionChangeSet.State.ERROR) {
            FragmentActivity host = fragment.getActivity();
            // Logging is gated only by the host being a MainActivity; the log call itself is
            // static.
            if (host instanceof MainActivity) {
                activity = host;
            }
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity != null) {
                MainActivity.log("error observing playing game attempts realm " + orderedCollectionChangeSet.getError());
            }
        }
    }

    public PlayingAttemptsListener(GameFragment gameFragment) {
        this.fragment = gameFragment;
    }
}
