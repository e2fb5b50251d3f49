// Stand-in for io.realm.mongodb.sync.SyncSession: a synced realm's link to the server (none here).
package io.realm.mongodb.sync;

public class SyncSession {
}
