// Stand-in for io.realm.RealmChangeListener: told when a watched object has loaded or changed.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
