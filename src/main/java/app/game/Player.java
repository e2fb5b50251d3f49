/*
 * A Realm model for a player record keyed by an ObjectId, holding a user id, a nickname, and won
 * and bestSeconds stored as strings. Every public getter and setter goes through a
 * realmGet$/realmSet$ accessor. Realm's generated proxy subclass overrides these accessors for
 * managed objects, so reads and writes reach the database instead of these fields. The
 * constructors chain down to the four-string one, which assigns a new id and all four values.
 */
package app.game;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_obbelix_app_spidermate_PlayerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.bson.types.ObjectId;

public class Player extends RealmObject implements com_obbelix_app_spidermate_PlayerRealmProxyInterface {
    /**
     * The plain fields only hold data while the object is unmanaged; on a managed proxy, the
     * accessors bypass them.
     */
    private String bestSeconds;
    private String nickname;

    /**
     * Primary key: each constructed Player gets a fresh ObjectId, so two Players built from the
     * same strings never collide.
     */
    @PrimaryKey
    private ObjectId _id;
    private String userId;
    private String won;

    public Player() {
        // Mask 15 sets all four bits, so the defaults are userId "", nickname "", won "0,0,0" and
        // bestSeconds "0,0,0".
        this(null, null, null, null, 15, null);
        // The proxy check runs here and again in each constructor this one chains to.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters return whatever the accessor yields and do not check for null.
     */
    public final String getBestSeconds() {
        return realmGet$bestSeconds();
    }

    public final String getNickname() {
        return realmGet$nickname();
    }

    public final String getUserId() {
        return realmGet$userId();
    }

    public final String getWon() {
        return realmGet$won();
    }

    public final ObjectId get_id() {
        return realmGet$_id();
    }

    @Override // io.realm.com_obbelix_app_spidermate_PlayerRealmProxyInterface
    public ObjectId realmGet$_id() {
        return this._id;
    }

    @Override // io.realm.com_obbelix_app_spidermate_PlayerRealmProxyInterface
    public String realmGet$bestSeconds() {
        return this.bestSeconds;
    }

    @Override // io.realm.com_obbelix_app_spidermate_PlayerRealmProxyInterface
    public String realmGet$nickname() {
        return this.nickname;
    }

    @Override // io.realm.com_obbelix_app_spidermate_PlayerRealmProxyInterface
    public String realmGet$userId() {
        return this.userId;
    }

    @Override // io.realm.com_obbelix_app_spidermate_PlayerRealmProxyInterface
    public String realmGet$won() {
        return this.won;
    }

    @Override // io.realm.com_obbelix_app_spidermate_PlayerRealmProxyInterface
    public void realmSet$_id(ObjectId objectId) {
        this._id = objectId;
    }

    @Override // io.realm.com_obbelix_app_spidermate_PlayerRealmProxyInterface
    public void realmSet$bestSeconds(String value) {
        this.bestSeconds = value;
    }

    @Override // io.realm.com_obbelix_app_spidermate_PlayerRealmProxyInterface
    public void realmSet$nickname(String value) {
        this.nickname = value;
    }

    @Override // io.realm.com_obbelix_app_spidermate_PlayerRealmProxyInterface
    public void realmSet$userId(String value) {
        this.userId = value;
    }

    @Override // io.realm.com_obbelix_app_spidermate_PlayerRealmProxyInterface
    public void realmSet$won(String value) {
        this.won = value;
    }

    /**
     * The public setters reject null with a Kotlin check; the realmSet$ methods above do not.
     */
    public final void setBestSeconds(String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
        realmSet$bestSeconds(value);
    }

    public final void setNickname(String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
        realmSet$nickname(value);
    }

    public final void setUserId(String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
        realmSet$userId(value);
    }

    public final void setWon(String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
        realmSet$won(value);
    }

    public final void set_id(ObjectId objectId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(objectId, "<set-?>");
        realmSet$_id(objectId);
    }

    // bits of mask select which arguments fall back to their defaults
    public Player(String _userId, String _nickname, String _won, String _bestSeconds, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 1 and 4) replaces userId with "" and won with "0,0,0", while
        // nickname and bestSeconds come from the arguments; a default applies even if the matching
        // argument is non-null.
        this((mask & 1) != 0 ? "" : _userId, (mask & 2) != 0 ? "" : _nickname, (mask & 4) != 0 ? "0,0,0" : _won, (mask & 8) != 0 ? "0,0,0" : _bestSeconds);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Player(String _userId, String _nickname, String _won, String _bestSeconds) {
        // Null for any argument throws before anything is stored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_userId, "_userId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_nickname, "_nickname");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_won, "_won");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_bestSeconds, "_bestSeconds");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$_id(new ObjectId());
        realmSet$userId(_userId);
        realmSet$nickname(_nickname);
        realmSet$won(_won);
        realmSet$bestSeconds(_bestSeconds);
    }
}
