// Stand-in for the interface Realm's annotation processor generates for app.game.Attempt: the accessors
// a managed proxy would override.
package io.realm;

public interface com_obbelix_app_spidermate_AttemptRealmProxyInterface {
    org.bson.types.ObjectId realmGet$_id();

    void realmSet$_id(org.bson.types.ObjectId value);

    java.util.Date realmGet$creationDate();

    void realmSet$creationDate(java.util.Date value);

    int realmGet$foundations();

    void realmSet$foundations(int value);

    app.game.Game realmGet$game();

    void realmSet$game(app.game.Game value);

    java.util.Date realmGet$lastMoveDate();

    void realmSet$lastMoveDate(java.util.Date value);

    int realmGet$moves();

    void realmSet$moves(int value);

    app.game.Player realmGet$player();

    void realmSet$player(app.game.Player value);

    int realmGet$seconds();

    void realmSet$seconds(int value);

    int realmGet$status();

    void realmSet$status(int value);

    int realmGet$stocks();

    void realmSet$stocks(int value);
}
