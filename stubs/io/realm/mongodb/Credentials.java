// Stand-in for io.realm.mongodb.Credentials: only the anonymous login is used.
package io.realm.mongodb;

public class Credentials {
    public static Credentials anonymous() {
        return new Credentials();
    }
}
