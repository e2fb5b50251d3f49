// Stand-in for io.realm.RealmObject, the base of the model classes. A plain object is valid; one
// returned by findFirstAsync is not until its query finds the stored object, whose place it takes.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmObject implements RealmModel {
    RealmQuery<?> query;
    /** 0 valid, 1 waiting for its async query, 2 not found. */
    int state;
    private String print;
    @SuppressWarnings("rawtypes")
    private final List<RealmChangeListener> listeners = new ArrayList<>();

    public final boolean isValid() {
        return state == 0;
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        // A plain, unmanaged object takes listeners here, unlike Realm, which throws for it.
        listeners.add(listener);
    }

    public final void removeAllChangeListeners() {
        listeners.clear();
    }

    /** Runs a waiting query, then tells the listeners if it has loaded or its values changed. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    void load() {
        boolean fire = state == 1;
        if (fire) {
            List<?> r = query.eval();
            state = r.isEmpty() ? 2 : 0;
            if (state == 0) query.realm.store.adopt((RealmModel) r.get(0), this);
        }
        String p = state == 0 ? Store.print(this) : null;
        fire |= print != null && !print.equals(p);
        print = p;
        if (!fire) return;
        for (RealmChangeListener l : new ArrayList<>(listeners)) {
            if (listeners.contains(l)) l.onChange(this);
        }
    }
}
