// Stand-in for the interface Realm's annotation processor generates for app.game.Player: the accessors
// a managed proxy would override.
package io.realm;

public interface com_obbelix_app_spidermate_PlayerRealmProxyInterface {
    org.bson.types.ObjectId realmGet$_id();

    void realmSet$_id(org.bson.types.ObjectId value);

    String realmGet$bestSeconds();

    void realmSet$bestSeconds(String value);

    String realmGet$nickname();

    void realmSet$nickname(String value);

    String realmGet$userId();

    void realmSet$userId(String value);

    String realmGet$won();

    void realmSet$won(String value);
}
