// Stand-in for io.realm.OrderedRealmCollectionChangeListener: told of each change set of results.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
