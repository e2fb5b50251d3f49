/*
 * Realm runs execute inside a write transaction, and insertOrUpdate replaces an object that has
 * the same primary key instead of adding a duplicate.
 */
package app.listeners;

import app.game.Attempt;

import io.realm.Realm;

/**
 * Saves an attempt, with its game and player, by primary key.
 */
public final class SaveAttemptTransaction implements Realm.Transaction {
    public final Attempt attempt;

    public SaveAttemptTransaction(Attempt attempt) {
        this.attempt = attempt;
    }

    @Override
    public final void execute(Realm realm) {
        realm.insertOrUpdate(attempt);
    }
}
