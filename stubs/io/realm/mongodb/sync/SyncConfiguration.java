// Stand-in for io.realm.mongodb.sync.SyncConfiguration: the synced realm of a partition is a local
// in-memory store, shared by every user of that partition as the server's data would be.
package io.realm.mongodb.sync;

import io.realm.RealmConfiguration;
import io.realm.mongodb.User;

public class SyncConfiguration extends RealmConfiguration {
    SyncConfiguration(String name) {
        super(name);
    }

    public static class Builder {
        private final String partition;

        public Builder(User user, String partition) {
            // The user is ignored, while Realm rejects a null or logged-out user.
            this.partition = partition;
        }

        public SyncConfiguration build() {
            return new SyncConfiguration("sync-" + partition);
        }
    }
}
