// Stand-in for io.realm.RealmResults: the live list of a query, refreshed after each commit; its
// listeners get an INITIAL change set once loaded, then UPDATE sets diffed from the old list.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Being an ArrayList, it can be changed with add or remove, unlike RealmResults, which throws
 * UnsupportedOperationException.
 */
public class RealmResults<E> extends ArrayList<E> {
    final RealmQuery<E> query;
    private final List<OrderedRealmCollectionChangeListener<? super RealmResults<E>>> listeners = new ArrayList<>();
    /** Keys and printed values of the elements as last delivered; null until loaded. */
    private Object[] keys;
    private String[] prints;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<? super RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    void load() {
        List<E> n = query.eval();
        Object[] k = new Object[n.size()];
        String[] p = new String[k.length];
        for (int i = 0; i < k.length; i++) {
            k[i] = Store.pk(n.get(i));
            p[i] = Store.print(n.get(i));
        }
        OrderedCollectionChangeSet set = keys == null ? new OrderedCollectionChangeSet()
                : OrderedCollectionChangeSet.diff(keys, prints, k, p);
        keys = k;
        prints = p;
        clear();
        addAll(n);
        if (set == null) return;
        for (OrderedRealmCollectionChangeListener<? super RealmResults<E>> l : new ArrayList<>(listeners)) {
            if (listeners.contains(l)) l.onChange(this, set);
        }
    }
}
