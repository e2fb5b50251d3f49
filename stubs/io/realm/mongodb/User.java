// Stand-in for io.realm.mongodb.User: a signed-in user with a fresh random id.
package io.realm.mongodb;

import org.bson.types.ObjectId;

public class User {
    private final String id = new ObjectId().toHexString();

    public String getId() {
        return id;
    }
}
