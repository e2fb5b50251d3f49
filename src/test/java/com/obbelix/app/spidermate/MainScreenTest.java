/*
 * Drives MainActivity through Robolectric the way a user would. Helpers click views, advance the
 * paused main looper by whole seconds, force a RecyclerView layout so rows exist, and flatten each
 * row into a string for comparison. Games and attempts are built in memory with back-dated times
 * and written into the activity's realm in one transaction; after the following idle, the
 * playing-now, history and lookup lists show them. Every test therefore calls start first, because
 * save, row and the own-player attempts need the activity's realm and player.
 */
package com.obbelix.app.spidermate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.game.Deck;

import app.game.Attempt;
import app.game.Game;
import app.game.MainGameAdapter;
import app.game.GameFragment;
import app.game.Player;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.time.Duration;
import java.util.Date;

import kotlin.collections.CollectionsKt;

import org.bson.types.ObjectId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen, the game info card, the game lookup and the search by ID, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Millisecond spans used as attempt ages. MIN is 60000, so HOUR is 3600000 and DAY is
     * 86400000; all are long, so the products cannot overflow.
     */
    private static final long MIN = 60000, HOUR = 60 * MIN, DAY = 24 * HOUR;
    /**
     * The activity under test; the restart test replaces it with the recreated instance, so the
     * helpers always read the current one.
     */
    private MainActivity a;

    private void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1);
    }

    private static void idle(int seconds) {
        // Robolectric's paused looper runs only what has been posted. idleFor also advances the
        // clock, so posts delayed within that span run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle(1);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private RecyclerView list(int id) {
        RecyclerView rv = a.findViewById(id);
        // A measure spec of 0 is unspecified mode. Together with a 4000 pixel layout, every row
        // gets laid out, so findViewHolderForAdapterPosition finds a holder at each position
        // instead of returning null.
        rv.measure(0, 0);
        rv.layout(0, 0, 4000, 4000);
        return rv;
    }

    /** The texts of a row, and "grey" for a game this player played. */
    private String row(int list, int i) {
        View r = list(list).findViewHolderForAdapterPosition(i).itemView;
        StringBuilder b = new StringBuilder();
        // Ids that a row layout lacks give null and are skipped, so one helper serves playing-now,
        // history and lookup rows.
        for (int id : new int[] {R.id.tv1Label, R.id.tv1Value, R.id.tv2Label, R.id.tv2Value, R.id.tvTimePlayed, R.id.tvLastMove, R.id.tvWinRateValue}) {
            TextView t = r.findViewById(id);
            if (t != null) b.append(t.getText()).append(' ');
        }
        b.append(suits(r.findViewById(R.id.ivSuits)));
        // The grey background is recognised by the resource the drawable was created from, not by
        // its colour.
        return b.append(shadowOf(r.getBackground()).getCreatedFromResId() == R.drawable.bg_grey_rounded ? " grey" : "").toString();
    }

    /** The lookup's title and the win rates of its rows. */
    private String rates() {
        RecyclerView rv = list(R.id.rvGamesLookup);
        StringBuilder b = new StringBuilder(text(R.id.tvTitle));
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            b.append(' ').append(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvWinRateValue)).getText());
        }
        return b.toString();
    }

    private static int suits(ImageView v) {
        int id = shadowOf(v.getDrawable()).getCreatedFromResId();
        // Any other drawable maps to 0, so a row string ending in 0 means no known suit icon was
        // set.
        return id == R.drawable.suits_1 ? 1 : id == R.drawable.suits_2 ? 2 : id == R.drawable.suits_4 ? 4 : 0;
    }

    private void tap(int list, int i) {
        list(list).findViewHolderForAdapterPosition(i).itemView.performClick();
        idle(1);
    }

    /** An attempt of user at g that was created and last moved agoMs ago. */
    private static Attempt attempt(Game g, String user, int status, int moves, long agoMs, int seconds) {
        // Creation and last move share one instant, agoMs before now; a negative agoMs puts it in
        // the future, as timeAndRateTexts does with -HOUR.
        Date d = new Date(System.currentTimeMillis() - agoMs);
        Attempt t = new Attempt(d, 0, g, d, moves, new Player(user, "pl", null, null, 12, null), seconds, status, 5);
        // The attempt lives in the game's own list, so saving the game is what stores the attempt.
        g.getAttempts().add(t);
        // Only finished attempts (status above 0) refresh the stored win rate, so a game with only
        // open attempts keeps the value it was built with, which the rows show as -.
        if (status > 0) g.setWinRate(MainActivity.calculateWinRate(t));
        return t;
    }

    private void save(Game... games) {
        a.realm.beginTransaction();
        // One commit for all games means one realm change. insertOrUpdate lets a later save of the
        // same game overwrite it, which the moves and status updates in the tests rely on.
        for (Game g : games) a.realm.insertOrUpdate(g);
        a.realm.commitTransaction();
        idle(1);
    }

    private static Game game(int suits) {
        return new Game(new Deck(suits).encoded, suits, new RealmList<>(), -1f);
    }

    private GameFragment top() {
        // The last fragment in the manager is the one on top; null means no game screen is
        // showing.
        Object f = CollectionsKt.lastOrNull(a.getSupportFragmentManager().getFragments());
        return f instanceof GameFragment ? (GameFragment) f : null;
    }

    private void back() {
        // The press goes through the dispatcher, so callbacks registered with it get the press
        // before the activity would finish.
        a.getOnBackPressedDispatcher().onBackPressed();
        idle(1);
    }

    @Test
    public void suitChoiceIsStoredDealtAndKeptOverARestart() {
        // The controller is kept so that recreate can rebuild the activity later, as a
        // configuration change would.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
        click(R.id.btnEasy);
        // getPreferences(0) is the activity's private preferences, where the chosen suit count is
        // stored.
        assertEquals(1, a.getPreferences(0).getInt("shared_pref_suits", 0));
        // 70 dp in pixels, truncated to int; at Robolectric's default density of 1 this is 70.
        int up = (int) (70 * a.getResources().getDisplayMetrics().density);
        assertEquals(up, ((ViewGroup.MarginLayoutParams) a.mainFragment.spiderImage.getLayoutParams()).bottomMargin);
        click(R.id.btnPlay);
        back();
        // Giving up is what puts the game into history, so the restarted activity has exactly one
        // history row.
        click(R.id.btnGiveup);
        a = c.recreate().get();
        idle(1);
        assertEquals(1, a.mainFragment.suits);
        assertEquals(1, list(R.id.rvHistory).getAdapter().getItemCount());
        assertEquals(up, ((ViewGroup.MarginLayoutParams) a.mainFragment.spiderImage.getLayoutParams()).bottomMargin);
        click(R.id.btnPlay);
        Game g = top().attempt.getGame();
        // The pattern requires 104 two-character codes that each start with 0, which the one-suit
        // deck yields.
        assertTrue(g.getSuits() == 1 && g.getCards().matches("(0.){104}"));
    }

    @Test
    public void playingNowAndHistoryFollowTheGames() {
        start();
        assertTrue(shown(R.id.tvEmptyPlaying) && shown(R.id.tvEmptyHistory));
        Game other = game(4);
        // Another user's unfinished attempt with 3 moves, a second old; its row reads 1 player, 3
        // moves and 4 suits.
        Attempt x = attempt(other, "x", 0, 3, 1000, 0);
        save(other);
        assertEquals("PLAYERS 1 MOVES 3 4", row(R.id.rvPlayingNow, 0));
        assertTrue(!shown(R.id.tvEmptyPlaying) && shown(R.id.tvEmptyHistory));

        // Play a game, deal from the stock, then give it up from the game menu
        click(R.id.btnPlay);
        // The extra seconds let the game screen settle before the stock tap, which must count as
        // exactly one move.
        idle(5);
        click(R.id.clStock);
        idle(2);
        assertEquals(1, top().attempt.getMoves());
        back();
        click(R.id.btnGiveup);
        assertEquals(null, top());
        // The given-up own game shows 0 playing now and a 0% rate. It is grey because this player
        // played it.
        assertEquals("PLAYING NOW 0 WIN RATE 0% 2 grey", row(R.id.rvHistory, 0));
        assertFalse(shown(R.id.tvEmptyHistory));
        assertEquals(1, list(R.id.rvPlayingNow).getAdapter().getItemCount());

        // The other player moves on, then gives up
        x.setMoves(4);
        save(other);
        assertEquals("PLAYERS 1 MOVES 4 4", row(R.id.rvPlayingNow, 0));
        // The row view is taken before the status change, so the tap below lands on a row whose
        // game is leaving the list.
        View leaving = list(R.id.rvPlayingNow).findViewHolderForAdapterPosition(0).itemView;
        // Status 2 ends x's attempt, so no unfinished attempt is left and the game drops out of
        // playing now.
        x.setStatus(2);
        save(other);
        leaving.performClick();  // a tap on the row as it goes opens nothing
        assertFalse(shown(R.id.cvGameInfo));
        assertEquals(0, list(R.id.rvPlayingNow).getAdapter().getItemCount());
        assertTrue(shown(R.id.tvEmptyPlaying));
    }

    @Test
    public void gameInfoCardShowsTheGameAndPlaysItAgain() {
        start();
        Game g = game(1);
        // Two wins, one give-up and one open attempt. Best time is y's 70 seconds, shown as 1:10;
        // wins are 2 of 3 finished, 66.7%; give-ups are 1 of 3, 33.3%. Total attempts count all 4.
        attempt(g, "x", 1, 300, HOUR, 125);
        attempt(g, "y", 1, 200, HOUR, 70);
        attempt(g, "z", 2, 10, HOUR, 30);
        attempt(g, "w", 0, 2, MIN, 0);
        save(g);
        tap(R.id.rvPlayingNow, 0);
        assertTrue(shown(R.id.cvGameInfo));
        assertEquals(1, suits(a.findViewById(R.id.ivSuits0)));
        assertEquals("1 4 1:10", text(R.id.tvPlayingNowValue) + " " + text(R.id.tvTotalAttemptsValue) + " " + text(R.id.tvBestTimeValue));
        assertEquals("Wins 66.7% Give Ups 33.3%", text(R.id.tvWins) + " " + text(R.id.tvGiveUps));
        assertTrue(shown(R.id.ivPieGiveups) && shown(R.id.ivPieQ3) && !shown(R.id.ivPieQ4));

        click(R.id.btnShareGameInfo);
        // Sharing goes through a chooser, so the actual send intent is the chooser's EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("SpiderMate Game ID - " + g.get_id().toHexString(), send.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.ivCloseGameInfo);
        assertFalse(shown(R.id.cvGameInfo) || shown(R.id.clMenuBackground));
        tap(R.id.rvPlayingNow, 0);
        click(R.id.clMenuBackground);
        assertFalse(shown(R.id.cvGameInfo));
        click(R.id.btnGameLookup);  // left by back, so back must then still close the card
        back();
        tap(R.id.rvPlayingNow, 0);
        back();
        assertFalse(shown(R.id.cvGameInfo));
        // Back with the card open must close only the card and leave the activity running.
        assertFalse(a.isFinishing());

        tap(R.id.rvPlayingNow, 0);
        click(R.id.btnPlayGameInfo);
        assertFalse(shown(R.id.cvGameInfo));
        assertSame(g, top().attempt.getGame());
        // Playing again adds a fifth attempt to the same game object, so playing now counts w and
        // this player, and the row turns grey.
        assertEquals(5, g.getAttempts().size());
        assertEquals("PLAYERS 2 MOVES 2 1 grey", row(R.id.rvPlayingNow, 0));
        assertEquals("PLAYING NOW 2 WIN RATE 66.7% 1 grey", row(R.id.rvHistory, 0));
    }

    @Test
    public void lookupSortsTheGamesAndOpensThem() {
        start();
        Game easy = game(1), half = game(2), hard = game(4), open = game(2);
        attempt(easy, "x", 1, 90, 2 * MIN, 300);
        attempt(half, "z", 1, 90, 3 * DAY, 300);
        attempt(half, "y", 2, 5, 5 * HOUR, 0);
        // Setting the activity's own player marks hard as played here, so its row is grey.
        attempt(hard, "", 2, 5, DAY, 0).setPlayer(a.player);
        attempt(open, "x", 0, 1, 0, 0);
        save(easy, half, hard, open);
        click(R.id.btnGameLookup);
        // Recency order: open was moved just now and has no finished attempt, so its rate is -;
        // then easy (2 minutes), half (5 hours) and hard (1 day).
        assertEquals("Top 10 Recently Played - 100% 50% 0%", rates());
        // half has two attempts, the newest moved 5 hours ago, with one win and one give-up: 50%,
        // 2 suits.
        assertEquals("Played 2 times Last move 5 hours ago 50% 2", row(R.id.rvGamesLookup, 2));
        assertEquals("Played 1 time Last move yesterday 0% 4 grey", row(R.id.rvGamesLookup, 3));

        View menu = a.findViewById(R.id.cvSortMenu);
        click(R.id.ivSort);
        // The sort menu is open at translationX 0 and slides out to a positive offset; the dim
        // background shows only while it is open.
        assertTrue(menu.getTranslationX() == 0 && shown(R.id.clMenuBackground));
        click(R.id.btnSort2);
        // Sorting by rate drops open, whose rate is unset, so three rows remain: hard 0%, half
        // 50%, easy 100%.
        assertEquals("Top 10 Hardest 0% 50% 100%", rates());
        // Only the chosen sort's check mark is opaque.
        assertEquals("0.0 1.0 0.0", a.findViewById(R.id.ivCheck1).getAlpha() + " " + a.findViewById(R.id.ivCheck2).getAlpha() + " " + a.findViewById(R.id.ivCheck3).getAlpha());
        assertTrue(menu.getTranslationX() > 0 && !shown(R.id.clMenuBackground));
        click(R.id.ivSort);
        click(R.id.clMenuBackground);
        // A tap on the dim background closes the menu and keeps the sort unchanged.
        assertTrue(menu.getTranslationX() > 0 && !shown(R.id.clMenuBackground));
        click(R.id.ivSort);
        click(R.id.btnSort3);
        assertEquals("Top 10 Easiest 100% 50% 0%", rates());
        assertEquals(1f, a.findViewById(R.id.ivCheck3).getAlpha(), 0);
        click(R.id.ivSort);
        click(R.id.btnSort1);
        assertEquals("Top 10 Recently Played - 100% 50% 0%", rates());

        // Back in recency order, position 2 is half again, so the card shows its 2 attempts and
        // 50%.
        tap(R.id.rvGamesLookup, 2);
        assertTrue(shown(R.id.cvGameInfo));
        assertEquals("2 Wins 50%", text(R.id.tvTotalAttemptsValue) + " " + text(R.id.tvWins));
        click(R.id.ivCloseGameInfo);
        click(R.id.ivBack);
        // ivBack leaves the lookup, so only one fragment remains in the manager.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void searchByIdAnswersEachCase() {
        start();
        Game g = game(2);
        attempt(g, "x", 0, 1, HOUR, 0);
        save(g);
        click(R.id.ivSearch);
        EditText field = a.findViewById(R.id.etGameId);
        assertTrue(shown(R.id.cvSearch) && field.isFocused());
        // Opening search focuses the field and raises the soft keyboard.
        assertTrue(shadowOf((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        // In search mode ivSort submits the search; the three toasts check empty, malformed and
        // unknown ids in that order.
        click(R.id.ivSort);
        assertEquals("Please enter game ID in the search field", ShadowToast.getTextOfLatestToast());
        field.setText("not an id");
        click(R.id.ivSort);
        assertEquals("Invalid game ID", ShadowToast.getTextOfLatestToast());
        // A freshly made ObjectId is well formed but matches no stored game.
        field.setText(new ObjectId().toHexString());
        click(R.id.ivSort);
        assertEquals("Nothing found", ShadowToast.getTextOfLatestToast());
        field.setText(g.get_id().toHexString());
        click(R.id.ivSort);
        assertEquals(1, list(R.id.rvGamesLookup).getAdapter().getItemCount());
        // A search that finds a game clears the field's focus.
        assertFalse(field.isFocused());
        tap(R.id.rvGamesLookup, 0);
        assertTrue(shown(R.id.cvGameInfo));
        assertEquals("1", text(R.id.tvTotalAttemptsValue));
    }

    @Test
    public void listsKeepRecentUnfinishedMovedAttemptsOnePerGameTenAtMost() {
        start();
        Game[] g = new Game[15];
        for (int i = 0; i < 15; i++) g[i] = game(2);
        // Own games, the last three given up; another player at the first; three more left out
        for (int i = 0; i < 12; i++) attempt(g[i], "", i < 9 ? 0 : 2, i + 1, i * 20000, 0).setPlayer(a.player);
        // y's open attempt on g[0] adds a second player to that game but no second row.
        attempt(g[0], "y", 0, 99, 5 * MIN, 0);
        // The three extra games each break one rule in the test's name: g[12] last moved 11
        // minutes ago, g[13] has 0 moves, and g[14] is finished.
        attempt(g[12], "x", 0, 50, 11 * MIN, 0);
        attempt(g[13], "x", 0, 0, 0, 0);
        attempt(g[14], "x", 1, 60, 0, 0);
        save(g);
        RealmResults<Attempt> now = ((MainGameAdapter) list(R.id.rvPlayingNow).getAdapter()).games;
        RealmResults<Attempt> history = ((MainGameAdapter) list(R.id.rvHistory).getAdapter()).games;
        // Own attempts are i*20 seconds old, so g[0] is newest. Playing now keeps the nine
        // unfinished ones, g[0] to g[8]. History keeps the ten newest of twelve, g[0] to g[9],
        // including the given-up g[9].
        assertEquals("9 10", now.size() + " " + history.size());
        for (int i = 0; i < 10; i++) {
            assertSame(g[i], history.get(i).getGame());
            if (i < 9) assertSame(g[i], now.get(i).getGame());
        }
        assertEquals("PLAYERS 2 MOVES 1 2 grey", row(R.id.rvPlayingNow, 0));
        // g[0]'s history row counts 2 playing now (own and y), and its rate is - since nothing
        // there is finished.
        assertEquals("PLAYING NOW 2 WIN RATE - 2 grey", row(R.id.rvHistory, 0));
        click(R.id.btnGameLookup);
        // The lookup is capped at ten games as well.
        assertEquals(10, list(R.id.rvGamesLookup).getAdapter().getItemCount());
    }

    @Test
    public void timeAndRateTexts() {
        start();
        // Ages of the open attempt per game, which are also the row order by recency: a future
        // time and 30 s both read moments ago, 90 s a minute ago, 150 s 2 minutes ago, 90 minutes
        // an hour ago, and 3 days 3 days ago.
        long[] ago = {-HOUR, 30000, 90000, 150000, 90 * MIN, 3 * DAY};
        // Finished attempts: won in that many seconds, or given up (0)
        int[][] finished = {{}, {3725}, {0}, {59, 0, 0, 0}, {}, {}};
        Game[] g = new Game[ago.length];
        for (int i = 0; i < ago.length; i++) {
            g[i] = game(2);
            // Finished attempts are nine days old, so the open attempt alone decides each row's
            // last move.
            for (int sec : finished[i]) attempt(g[i], "x", sec > 0 ? 1 : 2, 9, DAY * 9, sec);
            attempt(g[i], "x", 0, 1, ago[i], 0);
        }
        save(g);
        click(R.id.btnGameLookup);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < ago.length; i++) b.append(row(R.id.rvGamesLookup, i).replace("Played ", "").replace("Last move ", "")).append('|');
        // Counts include the open attempt: {3725} is 1 win of 1, so 100% over 2 times; {59,0,0,0}
        // is 1 of 4, so 25% over 5 times.
        assertEquals("1 time moments ago - 2|2 times moments ago 100% 2|2 times a minute ago 0% 2|5 times 2 minutes ago 25% 2|"
                + "1 time an hour ago - 2|1 time 3 days ago - 2|", b.toString());
        StringBuilder c = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            tap(R.id.rvGamesLookup, i);
            c.append(text(R.id.tvBestTimeValue)).append(' ').append(text(R.id.tvWins)).append(' ').append(text(R.id.tvGiveUps));
            for (int id : new int[] {R.id.ivPieGiveups, R.id.ivPieQ1, R.id.ivPieQ2, R.id.ivPieQ3, R.id.ivPieQ4, R.id.ivPieOverlapQ4}) c.append(shown(id) ? 'x' : '.');
            c.append('|');
            click(R.id.ivCloseGameInfo);
        }
        // 3725 s formats as 1:02:05 and 59 s as 0:59; a game with no win shows 0:00, and one with
        // nothing finished shows - for both shares.
        assertEquals("0:00 Wins - Give Ups -......|1:02:05 Wins 100% Give Ups 0%xxxxx.|0:00 Wins 0% Give Ups 100%x.....|"
                + "0:59 Wins 25% Give Ups 75%xx...x|", c.toString());
    }
}
