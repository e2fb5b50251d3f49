/*
 * Holds one play attempt as a Realm object: five int counters (foundations, moves, seconds,
 * status, stocks), the linked game and player, the creation and last-move dates, and an ObjectId
 * primary key. Three constructors chain into one that generates a fresh id and stores every value
 * through the realmSet$ methods. The public getters and setters also go through
 * realmGet$/realmSet$ rather than the fields, so an override of those methods in a
 * RealmObjectProxy subclass is what takes effect.
 */
package app.game;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_obbelix_app_spidermate_AttemptRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import org.bson.types.ObjectId;

public class Attempt extends RealmObject implements com_obbelix_app_spidermate_AttemptRealmProxyInterface {

    /**
     * Primary key. The main constructor assigns a new ObjectId, so each constructed Attempt starts
     * with its own id.
     */
    @PrimaryKey
    private ObjectId _id;
    private Date creationDate;
    private int foundations;
    private Game game;
    private Date lastMoveDate;
    private int moves;
    private Player player;
    private int seconds;
    private int status;
    /**
     * When the mask constructor defaults stocks, it starts at 5. The other counters default to 0.
     */
    private int stocks;

    /**
     * No-arg constructor. Mask 511 is 1+2+4+...+256, all nine bits, so every argument is replaced
     * by its default: both dates become the current time, game and player become null, stocks
     * becomes 5 and the other counters become 0.
     */
    public Attempt() {
        this(null, 0, null, null, 0, null, 0, 0, 0, 511, null);
        // Each constructor in the chain makes this call, but only when the instance is a
        // RealmObjectProxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Attempt(Date _creationDate, int _foundations, Game _game, Date _lastMoveDate, int _moves, Player _player, int _seconds, int _status, int _stocks) {
        // Both dates are checked by checkNotNullParameter before anything is stored. The remaining arguments may be
        // zero or null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_creationDate, "_creationDate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_lastMoveDate, "_lastMoveDate");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The id is generated here rather than taken as an argument, so a caller cannot choose it
        // at construction. set_id can replace it afterwards.
        realmSet$_id(new ObjectId());
        realmSet$creationDate(_creationDate);
        realmSet$foundations(_foundations);
        realmSet$game(_game);
        realmSet$lastMoveDate(_lastMoveDate);
        realmSet$moves(_moves);
        realmSet$player(_player);
        realmSet$seconds(_seconds);
        realmSet$status(_status);
        realmSet$stocks(_stocks);
    }

    /**
     * Default-argument constructor. Bit 1 << i of mask replaces the i-th argument (creationDate
     * first, stocks ninth) with its default before delegating. For example, mask 257 = 1 + 256
     * sets creationDate to the current time and stocks to 5, and keeps the other seven arguments
     * as passed.
     */
    public Attempt(Date creationDate, int foundations, Game game, Date lastMoveDate, int moves, Player player, int seconds, int status, int stocks, int mask, kotlin.jvm.internal.DefaultConstructorMarker defConstMarker) {
        // Player and status test for a clear bit instead of a set bit, but the outcome is the
        // same: when their bit is set they become null and 0.
        this((mask & 1) != 0 ? new Date() : creationDate, (mask & 2) != 0 ? 0 : foundations, (mask & 4) != 0 ? null : game, (mask & 8) != 0 ? new Date() : lastMoveDate, (mask & 16) != 0 ? 0 : moves, (mask & 32) == 0 ? player : null, (mask & 64) != 0 ? 0 : seconds, (mask & 128) == 0 ? status : 0, (mask & 256) != 0 ? 5 : stocks);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The realmGet$/realmSet$ pairs are the only code that reads or writes the fields directly.
     * Everything else in the class calls them.
     */
    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public Date realmGet$creationDate() {
        return creationDate;
    }

    @Override
    public int realmGet$foundations() {
        return foundations;
    }

    @Override
    public Game realmGet$game() {
        return game;
    }

    @Override
    public Date realmGet$lastMoveDate() {
        return lastMoveDate;
    }

    @Override
    public int realmGet$moves() {
        return moves;
    }

    @Override
    public Player realmGet$player() {
        return player;
    }

    @Override
    public int realmGet$seconds() {
        return seconds;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public int realmGet$stocks() {
        return stocks;
    }

    @Override
    public void realmSet$_id(ObjectId _id) {
        this._id = _id;
    }

    @Override
    public void realmSet$creationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public void realmSet$foundations(int foundations) {
        this.foundations = foundations;
    }

    @Override
    public void realmSet$game(Game game) {
        this.game = game;
    }

    @Override
    public void realmSet$lastMoveDate(Date lastMoveDate) {
        this.lastMoveDate = lastMoveDate;
    }

    @Override
    public void realmSet$moves(int moves) {
        this.moves = moves;
    }

    @Override
    public void realmSet$player(Player player) {
        this.player = player;
    }

    @Override
    public void realmSet$seconds(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$stocks(int stocks) {
        this.stocks = stocks;
    }

    /**
     * Each getter returns whatever its realmGet$ accessor returns. getGame and getPlayer can
     * return null, since the constructors and setters accept null for those values.
     */
    public final Date getCreationDate() {
        return realmGet$creationDate();
    }

    public final int getFoundations() {
        return realmGet$foundations();
    }

    public final Game getGame() {
        return realmGet$game();
    }

    public final Date getLastMoveDate() {
        return realmGet$lastMoveDate();
    }

    public final int getMoves() {
        return realmGet$moves();
    }

    public final Player getPlayer() {
        return realmGet$player();
    }

    public final int getSeconds() {
        return realmGet$seconds();
    }

    public final int getStatus() {
        return realmGet$status();
    }

    public final int getStocks() {
        return realmGet$stocks();
    }

    public final ObjectId get_id() {
        return realmGet$_id();
    }

    public final void setCreationDate(Date date) {
        // Only the date and _id setters pass their value to checkNotNullParameter. The other setters accept any value,
        // including a null game or player.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "<set-?>");
        realmSet$creationDate(date);
    }

    public final void setFoundations(int n) {
        realmSet$foundations(n);
    }

    public final void setGame(Game game) {
        realmSet$game(game);
    }

    public final void setLastMoveDate(Date date) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "<set-?>");
        realmSet$lastMoveDate(date);
    }

    public final void setMoves(int n) {
        realmSet$moves(n);
    }

    public final void setPlayer(Player player) {
        realmSet$player(player);
    }

    public final void setSeconds(int n) {
        realmSet$seconds(n);
    }

    public final void setStatus(int n) {
        realmSet$status(n);
    }

    public final void setStocks(int n) {
        realmSet$stocks(n);
    }

    /**
     * Unlike the constructor, this lets a caller put an existing ObjectId in place of the
     * generated one.
     */
    public final void set_id(ObjectId objectId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(objectId, "<set-?>");
        realmSet$_id(objectId);
    }
}
