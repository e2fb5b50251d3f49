// Stand-in for io.realm.mongodb.sync.Sync, which runs the sessions of synced realms.
package io.realm.mongodb.sync;

public class Sync {
    /** A session's deferred sync step; synced realms are local here, so there is nothing to run. */
    public static void a(Sync sync, SyncSession session) {
    }
}
