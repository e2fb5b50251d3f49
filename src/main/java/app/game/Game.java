/*
 * A Realm object for one dealt game: its card layout string, its suit count, the attempts made at
 * it and a win rate. Every public getter and setter goes through the realmGet$ and realmSet$
 * accessors rather than the fields. The masked constructor fills defaults for chosen arguments,
 * and the no-arg constructor relies on it so that every field starts at its default.
 */
package app.game;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_obbelix_app_spidermate_GameRealmProxyInterface;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.bson.types.ObjectId;

public class Game extends RealmObject implements com_obbelix_app_spidermate_GameRealmProxyInterface {

    public Game(
            String _cards,
            int _suits,
            RealmList<Attempt> _attempts,
            float _winRate
    ) {
        super();
        // Each new Game gets a fresh ObjectId as its primary key, so two Games built from the same
        // data are still separate records.
        realmSet$_id(new ObjectId());
        realmSet$cards(_cards);
        realmSet$suits(_suits);
        realmSet$attempts(_attempts);
        realmSet$winRate(_winRate);
    }

    public Game(String _cards, int _suits, RealmList _attempts,
                float _winRate, int mask, DefaultConstructorMarker instance) {
        // Each mask bit swaps one argument for its default: bit 1 sets cards to "", 2 sets suits
        // to 1, 4 sets attempts to a new empty list and 8 sets winRate to -1. For example, mask 5
        // keeps the given suits and winRate but uses "" and a fresh list.
        this((mask & 1) != 0 ? "" : _cards,
                (mask & 2) != 0 ? 1 : _suits,
                (mask & 4) != 0 ? new RealmList() : _attempts,
                (mask & 8) != 0 ? -1.0F : _winRate);
    }

    public Game() {
        // Mask 15 sets all four bits, so the null and zero arguments are ignored and the game
        // starts with "" cards, 1 suit, an empty list and a win rate of -1.
        this((String) null, 0, (RealmList) null, 0.0F, 15, (DefaultConstructorMarker) null);
    }

    @PrimaryKey
    private ObjectId _id;
    public ObjectId get_id() {
        return realmGet$_id();
    }
    public void set_id(ObjectId _id) {
        realmSet$_id(_id);
    }

    private String cards;
    public String getCards() {
        return realmGet$cards();
    }
    public void setCards(String _cards) {
        realmSet$cards(_cards);
    }

    /*
     * How many suits to use for this specific game
     */
    private int suits;
    public int getSuits() {
        return realmGet$suits();
    }
    public void setSuits(int _suits) {
        realmSet$suits(_suits);
    }

    /*
     * The attempts made at this game
     */
    private RealmList<Attempt> attempts;
    public RealmList<Attempt> getAttempts() {
        return realmGet$attempts();
    }
    public void setAttempts(RealmList<Attempt> _attempts) {
        realmSet$attempts(_attempts);
    }

    // -1 by default
    private float winRate;
    public float getWinRate() {
        return realmGet$winRate();
    }
    public void setWinRate(float _winRate) {
        realmSet$winRate(_winRate);
    }

    /**
     * Accessors named by the Realm proxy interface; the public getters and setters above delegate
     * to these.
     */
    public ObjectId realmGet$_id() {
        return _id;
    }

    public void realmSet$_id(ObjectId _id) {
        this._id = _id;
    }

    public String realmGet$cards() {
        return cards;
    }

    public void realmSet$cards(String cards) {
        this.cards = cards;
    }

    public int realmGet$suits() {
        return suits;
    }

    public void realmSet$suits(int suits) {
        this.suits = suits;
    }

    public RealmList realmGet$attempts() {
        return attempts;
    }

    public void realmSet$attempts(RealmList attempts) {
        this.attempts = attempts;
    }

    public float realmGet$winRate() {
        return winRate;
    }

    public void realmSet$winRate(float winRate) {
        this.winRate = winRate;
    }
}
