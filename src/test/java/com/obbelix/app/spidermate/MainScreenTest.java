package com.obbelix.app.spidermate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.game.Attempt;

import com.google.android.gms.internal.ads.q6_2;

import app.game.Game;
import app.game.GameFragment;
import app.game.Player;

import io.realm.RealmList;

import java.time.Duration;
import java.util.Date;

import org.bson.types.ObjectId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen, the game info card, the game lookup and the search by ID, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final long MIN = 60000, HOUR = 60 * MIN, DAY = 24 * HOUR;
    private MainActivity a;

    private void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1);
    }

    private static void idle(int seconds) {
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
        rv.measure(0, 0);
        rv.layout(0, 0, 4000, 4000);
        return rv;
    }

    /** The texts of a row, and "grey" for a game this player played. */
    private String row(int list, int i) {
        View r = list(list).findViewHolderForAdapterPosition(i).itemView;
        StringBuilder b = new StringBuilder();
        for (int id : new int[] {R.id.tv1Label, R.id.tv1Value, R.id.tv2Label, R.id.tv2Value, R.id.tvTimePlayed, R.id.tvLastMove, R.id.tvWinRateValue}) {
            TextView t = r.findViewById(id);
            if (t != null) b.append(t.getText()).append(' ');
        }
        b.append(suits(r.findViewById(R.id.ivSuits)));
        return b.append(shadowOf(r.getBackground()).getCreatedFromResId() == R.drawable.bg_grey_rounded ? " grey" : "").toString();
    }

    private static int suits(ImageView v) {
        int id = shadowOf(v.getDrawable()).getCreatedFromResId();
        return id == R.drawable.suits_1 ? 1 : id == R.drawable.suits_2 ? 2 : id == R.drawable.suits_4 ? 4 : 0;
    }

    private void tap(int list, int i) {
        list(list).findViewHolderForAdapterPosition(i).itemView.performClick();
        idle(1);
    }

    /** An attempt of user at g that was created and last moved agoMs ago. */
    private static Attempt attempt(Game g, String user, int status, int moves, long agoMs, int seconds) {
        Date d = new Date(System.currentTimeMillis() - agoMs);
        Attempt t = new Attempt(d, 0, g, d, moves, new Player(user, "pl", null, null, 12, null), seconds, status, 5);
        g.getAttempts().add(t);
        if (status > 0) g.setWinRate(MainActivity.calculateWinRate(t));
        return t;
    }

    private void save(Game... games) {
        a.realm.beginTransaction();
        for (Game g : games) a.realm.insertOrUpdate(g);
        a.realm.commitTransaction();
        idle(1);
    }

    private static Game game(int suits) {
        return new Game(new q6_2(suits).m, suits, new RealmList<>(), -1f);
    }

    private GameFragment top() {
        Object f = a.getSupportFragmentManager().getFragments().get(a.getSupportFragmentManager().getFragments().size() - 1);
        return f instanceof GameFragment ? (GameFragment) f : null;
    }

    @Test
    public void suitChoiceIsStoredDealtAndKeptOverARestart() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
        idle(1);
        click(R.id.btnEasy);
        assertEquals(1, a.getPreferences(0).getInt("shared_pref_suits", 0));
        int up = (int) (70 * a.getResources().getDisplayMetrics().density);
        assertEquals(up, ((ViewGroup.MarginLayoutParams) a.mainFragment.spiderImage.getLayoutParams()).bottomMargin);
        a = c.recreate().get();
        idle(1);
        assertEquals(1, a.mainFragment.suits);
        assertEquals(up, ((ViewGroup.MarginLayoutParams) a.mainFragment.spiderImage.getLayoutParams()).bottomMargin);
        click(R.id.btnPlay);
        assertEquals(1, top().attempt.getGame().getSuits());
        assertTrue(top().attempt.getGame().getCards().matches("(0.){104}"));
    }

    @Test
    public void playingNowAndHistoryFollowTheGames() {
        start();
        assertTrue(shown(R.id.tvEmptyPlaying) && shown(R.id.tvEmptyHistory));
        Game other = game(4);
        Attempt x = attempt(other, "x", 0, 3, 1000, 0);
        save(other);
        assertEquals("PLAYERS 1 MOVES 3 4", row(R.id.rvPlayingNow, 0));
        assertFalse(shown(R.id.tvEmptyPlaying));
        assertTrue(shown(R.id.tvEmptyHistory));

        // Play a game, deal from the stock, then give it up from the game menu
        click(R.id.btnPlay);
        idle(5);
        click(R.id.clStock);
        idle(2);
        assertEquals(1, top().attempt.getMoves());
        a.getOnBackPressedDispatcher().onBackPressed();
        idle(1);
        click(R.id.btnGiveup);
        assertEquals(null, top());
        assertEquals("PLAYING NOW 0 WIN RATE 0% 2 grey", row(R.id.rvHistory, 0));
        assertFalse(shown(R.id.tvEmptyHistory));
        assertEquals(1, list(R.id.rvPlayingNow).getAdapter().getItemCount());

        // The other player moves on, then gives up
        x.setMoves(4);
        save(other);
        assertEquals("PLAYERS 1 MOVES 4 4", row(R.id.rvPlayingNow, 0));
        x.setStatus(2);
        save(other);
        assertEquals(0, list(R.id.rvPlayingNow).getAdapter().getItemCount());
        assertTrue(shown(R.id.tvEmptyPlaying));
    }

    @Test
    public void gameInfoCardShowsTheGameAndPlaysItAgain() {
        start();
        Game g = game(1);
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
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("SpiderMate Game ID - " + g.get_id().toHexString(), send.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.ivCloseGameInfo);
        assertFalse(shown(R.id.cvGameInfo) || shown(R.id.clMenuBackground));
        tap(R.id.rvPlayingNow, 0);
        click(R.id.clMenuBackground);
        assertFalse(shown(R.id.cvGameInfo));
        tap(R.id.rvPlayingNow, 0);
        a.getOnBackPressedDispatcher().onBackPressed();
        idle(1);
        assertFalse(shown(R.id.cvGameInfo));

        tap(R.id.rvPlayingNow, 0);
        click(R.id.btnPlayGameInfo);
        assertFalse(shown(R.id.cvGameInfo));
        assertSame(g, top().attempt.getGame());
        assertEquals(5, g.getAttempts().size());
        assertEquals("PLAYERS 2 MOVES 2 1 grey", row(R.id.rvPlayingNow, 0));
        assertEquals("PLAYING NOW 2 WIN RATE 66.7% 1 grey", row(R.id.rvHistory, 0));
    }

    @Test
    public void lookupSortsTheGamesAndOpensThem() {
        start();
        Game easy = game(1), half = game(2), hard = game(4), open = game(2);
        attempt(easy, "x", 1, 90, 150000, 300);
        attempt(half, "z", 1, 90, 3 * DAY, 300);
        attempt(half, "y", 2, 5, 5 * HOUR, 0);
        Attempt mine = attempt(hard, "", 2, 5, 25 * HOUR, 0);
        mine.setPlayer(a.player);
        attempt(open, "x", 0, 1, 0, 0);
        save(easy, half, hard, open);
        click(R.id.btnGameLookup);
        assertEquals("Top 10 Recently Played", text(R.id.tvTitle));
        assertEquals("Played 1 time Last move moments ago - 2", row(R.id.rvGamesLookup, 0));
        assertEquals("Played 1 time Last move 2 minutes ago 100% 1", row(R.id.rvGamesLookup, 1));
        assertEquals("Played 2 times Last move 5 hours ago 50% 2", row(R.id.rvGamesLookup, 2));
        assertEquals("Played 1 time Last move yesterday 0% 4 grey", row(R.id.rvGamesLookup, 3));

        View menu = a.findViewById(R.id.cvSortMenu);
        click(R.id.ivSort);
        assertTrue(menu.getTranslationX() == 0 && shown(R.id.clMenuBackground));
        click(R.id.btnSort2);
        assertEquals("Top 10 Hardest", text(R.id.tvTitle));
        assertEquals("0.0 1.0 0.0", a.findViewById(R.id.ivCheck1).getAlpha() + " " + a.findViewById(R.id.ivCheck2).getAlpha() + " " + a.findViewById(R.id.ivCheck3).getAlpha());
        assertTrue(menu.getTranslationX() > 0 && !shown(R.id.clMenuBackground));
        assertEquals(3, list(R.id.rvGamesLookup).getAdapter().getItemCount());
        assertTrue(row(R.id.rvGamesLookup, 0).endsWith("0% 4 grey") && row(R.id.rvGamesLookup, 2).endsWith("100% 1"));
        click(R.id.ivSort);
        click(R.id.clMenuBackground);
        assertTrue(menu.getTranslationX() > 0 && !shown(R.id.clMenuBackground));
        click(R.id.ivSort);
        click(R.id.btnSort3);
        assertEquals("Top 10 Easiest", text(R.id.tvTitle));
        assertTrue(row(R.id.rvGamesLookup, 0).endsWith("100% 1") && row(R.id.rvGamesLookup, 2).endsWith("0% 4 grey"));
        click(R.id.ivSort);
        click(R.id.btnSort1);
        assertEquals("Top 10 Recently Played", text(R.id.tvTitle));
        assertEquals(4, list(R.id.rvGamesLookup).getAdapter().getItemCount());

        tap(R.id.rvGamesLookup, 2);
        assertTrue(shown(R.id.cvGameInfo));
        assertEquals("2 Wins 50%", text(R.id.tvTotalAttemptsValue) + " " + text(R.id.tvWins));
        click(R.id.ivCloseGameInfo);
        click(R.id.ivBack);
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
        click(R.id.ivSort);
        assertEquals("Please enter game ID in the search field", ShadowToast.getTextOfLatestToast());
        field.setText("not an id");
        click(R.id.ivSort);
        assertEquals("Invalid game ID", ShadowToast.getTextOfLatestToast());
        field.setText(new ObjectId().toHexString());
        click(R.id.ivSort);
        assertEquals("Nothing found", ShadowToast.getTextOfLatestToast());
        field.setText(g.get_id().toHexString());
        click(R.id.ivSort);
        assertEquals(1, list(R.id.rvGamesLookup).getAdapter().getItemCount());
        assertFalse(field.isFocused());
        tap(R.id.rvGamesLookup, 0);
        assertTrue(shown(R.id.cvGameInfo));
        assertEquals("1", text(R.id.tvTotalAttemptsValue));
    }
}
