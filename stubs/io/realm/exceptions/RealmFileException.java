// Stand-in for io.realm.exceptions.RealmFileException: a realm file that cannot be opened (an
// in-memory store always opens).
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
}
