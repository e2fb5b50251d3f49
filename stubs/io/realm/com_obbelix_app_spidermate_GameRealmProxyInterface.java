// Stand-in for the interface Realm's annotation processor generates for app.game.Game: the accessors
// a managed proxy would override.
package io.realm;

public interface com_obbelix_app_spidermate_GameRealmProxyInterface {
    org.bson.types.ObjectId realmGet$_id();

    void realmSet$_id(org.bson.types.ObjectId value);

    String realmGet$cards();

    void realmSet$cards(String value);

    int realmGet$suits();

    void realmSet$suits(int value);

    RealmList<app.game.Attempt> realmGet$attempts();

    void realmSet$attempts(RealmList<app.game.Attempt> value);

    float realmGet$winRate();

    void realmSet$winRate(float value);
}
