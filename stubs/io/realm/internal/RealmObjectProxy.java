// Stand-in for io.realm.internal.RealmObjectProxy, the interface of generated managed proxies;
// the in-memory store uses the model classes themselves, so no object implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
