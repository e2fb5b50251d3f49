// Stand-in for io.realm.mongodb.AppException: a failed call to the MongoDB Realm app.
package io.realm.mongodb;

public class AppException extends RuntimeException {
}
