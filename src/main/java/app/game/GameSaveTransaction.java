package app.game;

import com.obbelix.app.spidermate.MainActivity;

import io.realm.Realm;

/*
* Transaction that handles inserting or updating game objects into the realm instance
*/
public final class GameSaveTransaction implements Realm.Transaction {
    public final Game game;

    public GameSaveTransaction(Game g) {
        game = g;
    }

    @Override
    public final void execute(Realm r) {
        // Replaces the stored game with the same _id or inserts it as new. Realm runs this inside
        // its own transaction.
        r.insertOrUpdate(game);
    }
}
