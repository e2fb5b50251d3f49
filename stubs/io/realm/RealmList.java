// Stand-in for io.realm.RealmList: a plain list of model objects that can be queried and sorted.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmQuery<E> where() {
        return new RealmQuery<>(null, null, () -> this);
    }

    public RealmResults<E> sort(String field, Sort order) {
        return where().sort(field, order).findAll();
    }

    public E first() {
        return get(0);
    }
}
