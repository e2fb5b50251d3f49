/*
 * Drives MainActivity under Robolectric through whole games and checks the board, the counters,
 * the Realm records and the intents it starts. Most tests begin from deck(), a fixed 104-card
 * string whose layout makes chosen moves legal or illegal. launch() and then open() must run
 * first, because every helper reads the activity and game fields they set. Play goes through real
 * views: clicks for buttons and synthetic MotionEvents for drags. After each step, idle() advances
 * the main looper's virtual clock so posted work and timers run before the asserts.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbelix.app.spidermate.MainActivity;
import com.obbelix.app.spidermate.R;

import io.realm.RealmList;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Playing a game from MainActivity: deal, drag, stock, undo, foundations and the win, timer, menu
 * and the other players' attempts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GamePlayTest {

    private MainActivity activity;
    /**
     * Reassigned only by open(); a restart or give-up without open() keeps using the same fragment
     * object.
     */
    private GameFragment game;

    /**
     * A one-suit deck laid out for the tests: column 0 ends on a 7 over a face-down 3, column 1 on
     * an 8, column 2 on a 5, column 3 on a 9, column 4 on an ace; the deck then holds king down to
     * 2, and the first stock deal ends the deck.
     */
    private static String deck() {
        // Every slot holds a filler 10, then a few slots are overwritten. By the layout above,
        // index 40 lies under index 50 in column 0, index 44 is column 4's top, and 50–53 are the
        // tops of columns 0–3.
        int[] ranks = new int[104];
        java.util.Arrays.fill(ranks, 10);
        ranks[40] = 3;
        ranks[44] = 1;
        ranks[50] = 7;
        ranks[51] = 8;
        ranks[52] = 5;
        ranks[53] = 9;
        // Slots 54 to 65 get 13 down to 2 (i = 0 gives 13, i = 11 gives 2), the first cards after
        // the 54 dealt ones; layRun() draws these.
        for (int i = 0; i < 12; i++) {
            ranks[54 + i] = 13 - i;
        }
        // Each card becomes two characters, a '0' and the rank as one lowercase hex digit, so rank
        // 13 is "0d" and the filler 10 is "0a"; the whole string is 208 characters.
        StringBuilder text = new StringBuilder();
        for (int rank : ranks) {
            text.append('0').append(Character.forDigit(rank, 16));
        }
        return text.toString();
    }

    private static void idle(int millis) {
        // Moves the main looper's virtual clock forward and runs everything due by then, without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private MainActivity launch() {
        // setup() takes the activity through create, start and resume; the half-second idle lets
        // its startup posts run.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        return activity;
    }

    private void open(Game newGame) {
        // A null game starts a fresh game through the play button with whatever difficulty is
        // selected; otherwise the given game is replayed.
        if (newGame == null) {
            activity.findViewById(R.id.btnPlay).performClick();
        } else {
            activity.startGame(newGame);
        }
        // Four seconds lets the fragment transaction and the deal's posted work complete before
        // the board is read.
        idle(4000);
        // The game is expected as the second fragment in the manager's list, above the one already
        // shown.
        game = (GameFragment) activity.getSupportFragmentManager().getFragments().get(1);
    }

    private void playCrafted() {
        launch();
        open(new Game(deck(), 1, new RealmList<>(), -1.0F));
    }

    private CardImageView last(int column) {
        LinearLayout col = game.columns.get(column);
        // The top card is the column's last child, the only face-up one on a fresh deal.
        return (CardImageView) col.getChildAt(col.getChildCount() - 1);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; the event is recycled after dispatch
        // because obtain() takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    // Drags a card onto a column by touch, as a player does
    private void drag(CardImageView card, int column) {
        LinearLayout target = game.columns.get(column);
        // The drop point is the target column's horizontal centre at a fixed height of 300, so
        // only x picks the column here; the press lands 5 px inside the card's top-left corner.
        float x = (target.getLeft() + target.getRight()) / 2F;
        touch(card, MotionEvent.ACTION_DOWN, card.getLeft() + 5, card.getTop() + 5);
        touch(card, MotionEvent.ACTION_MOVE, x, 300);
        touch(card, MotionEvent.ACTION_UP, x, 300);
        idle(1000);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(GameFragment game) {
        int total = 0;
        // Counts only the ten columns, not stock or foundations: 54 after a deal, 104 after five
        // stock deals.
        for (LinearLayout column : game.columns) {
            total += column.getChildCount();
        }
        return total;
    }

    @Test
    public void playDealsANewGameOfTheChosenSuitsAndItsCardsDealItAgain() {
        launch();
        // The easy button selects one suit, as the getSuits() check below confirms.
        activity.findViewById(R.id.btnEasy).performClick();
        open(null);
        assertEquals(54, count(game));
        for (int c = 0; c < 10; c++) {
            LinearLayout column = game.columns.get(c);
            // Columns 0–3 get six cards and 4–9 five: 4×6 + 6×5 = 54, with only each column's last
            // card face up.
            assertEquals(c < 4 ? 6 : 5, column.getChildCount());
            for (int i = 0; i < column.getChildCount(); i++) {
                assertEquals(i == column.getChildCount() - 1, ((CardImageView) column.getChildAt(i)).faceUp);
            }
        }
        // The 104 − 54 = 50 remaining cards make five deals of ten.
        assertEquals("5", text(R.id.tvStock));
        Game played = game.attempt.getGame();
        assertEquals(1, played.getSuits());
        // The new game is stored in Realm exactly once under its id.
        assertEquals(1, activity.realm.where(Game.class).equalTo("_id", played.get_id()).count());
        String first = last(0).card.toResourceName();

        // Back and then give up end this attempt, so the same game can be opened again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.findViewById(R.id.btnGiveup).performClick();
        idle(1000);
        open(played);
        // Replaying the stored game deals the same order, so column 0's top card matches the first
        // deal.
        assertEquals(first, last(0).card.toResourceName());
    }

    @Test
    public void theDeckHoldsEightRunsOfTheChosenSuitsAndReadsBackFromItsString() {
        // Each used suit holds 104 / suits cards (104, 52 and 26); unused suit slots stay 0.
        for (int suits : new int[] {1, 2, 4}) {
            Deck deck = new Deck(suits);
            assertEquals(104, deck.cards.size());
            int[] perSuit = new int[4];
            for (Card card : deck.cards) {
                perSuit[card.suit]++;
            }
            for (int suit = 0; suit < 4; suit++) {
                assertEquals(suit < suits ? 104 / suits : 0, perSuit[suit]);
            }
            // Rebuilding from encoded must give the identical order, card by card.
            Deck again = new Deck(deck.encoded);
            for (int i = 0; i < 104; i++) {
                assertEquals(deck.cards.get(i).toResourceName(), again.cards.get(i).toResourceName());
            }
        }
    }

    @Test
    public void aDragMovesTheCardTurnsTheOneBelowAndCountsAndSavesTheMove() {
        playCrafted();
        CardImageView seven = last(0);
        // The 7 from column 0 goes onto the 8 in column 1.
        drag(seven, 1);
        assertEquals(seven.card.rank, last(1).card.rank);
        // Column 0 drops from 6 to 5 cards, and the face-down 3 under the 7 is turned up.
        assertEquals(5, game.columns.get(0).getChildCount());
        assertTrue(last(0).faceUp);
        assertEquals(3, last(0).card.rank);
        assertEquals("1", text(R.id.tvMoves));
        // Extra idle time lets the saved attempt reach Realm before the query.
        idle(1500);
        assertEquals(1, activity.realm.where(Attempt.class).equalTo("moves", 1).count());

        // A run of 8 and 7 moves onto the 9
        drag((CardImageView) game.columns.get(1).getChildAt(5), 3);
        // Child 5 of column 1 is the 8, with the 7 at index 6; both move, giving 6 + 2 = 8 cards
        // in column 3, and the run counts as one move.
        assertEquals(8, game.columns.get(3).getChildCount());
        assertEquals("2", text(R.id.tvMoves));
    }

    @Test
    public void refusedDropsPutTheCardsBackAndAnEmptyColumnTakesAnyCard() {
        playCrafted();
        drag(last(2), 3);                    // a 5 onto a 9
        drag(last(0), 0);                    // over its own column
        drag((CardImageView) game.columns.get(0).getChildAt(4), 1); // a face-down card
        drag((CardImageView) game.columns.get(4).getChildAt(3), 1); // a 10 with a face-down 10 below
        // None of the four drops changed a column or the counter; every card went back where it
        // was.
        assertEquals(6, game.columns.get(2).getChildCount());
        assertEquals(6, game.columns.get(3).getChildCount());
        assertEquals(6, game.columns.get(1).getChildCount());
        // After a refused drop the card is fully opaque again.
        assertEquals(1F, last(2).getAlpha(), 0F);
        assertEquals("0", text(R.id.tvMoves));

        // Removing column 5's views directly gives an empty column without playing one out.
        game.columns.get(5).removeAllViews();  // an empty column takes any card
        drag(last(2), 5);
        assertEquals(1, game.columns.get(5).getChildCount());
        assertEquals("1", text(R.id.tvMoves));
    }

    @Test
    public void theStockDealsOneCardOnEachColumnAndUndoTakesTheDealBack() {
        playCrafted();
        // Five deals of ten empty the stock: 54 + 50 = 104 cards on the board.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.clStock).performClick();
            idle(1500);
        }
        assertEquals(104, count(game));
        // Once empty, the stock layout is fully transparent.
        assertEquals(0F, game.getStockLayout().getAlpha(), 0F);
        // The last history entry is the final deal: the stock layout as source and one card per
        // column.
        Move deal = game.moveHistory.get(game.moveHistory.size() - 1);
        assertEquals(game.getStockLayout(), deal.source);
        assertEquals(10, deal.cards.size());

        activity.findViewById(R.id.clUndo).performClick();
        idle(1000);
        // Undo returns ten cards to the deck: 104 − 10 = 94 on the board and the stock counter
        // back to 1. The move counter reads 6 because the undo counts after five deals.
        assertEquals(94, count(game));
        assertEquals(10, game.deck.cards.size());
        assertEquals("1", text(R.id.tvStock));
        assertEquals("6", text(R.id.tvMoves));
        // Dealing again repeats the undone deal; its tenth card lands on column 9.
        activity.findViewById(R.id.clStock).performClick();
        idle(1500);
        assertEquals(deal.cards.get(9).card.rank, last(9).card.rank);
    }

    @Test
    public void undoTakesBackAColumnMoveAndTurnsTheCardFaceDownAgain() {
        playCrafted();
        drag(last(0), 1);
        activity.findViewById(R.id.clUndo).performClick();
        idle(1000);
        // Column 0 has six cards again with the 7 on top, and the 3 under it at index 4 is face
        // down once more.
        assertEquals(6, game.columns.get(0).getChildCount());
        assertEquals(7, last(0).card.rank);
        assertFalse(((CardImageView) game.columns.get(0).getChildAt(4)).faceUp);
        assertEquals(6, game.columns.get(1).getChildCount());
        // One move plus one undo gives a counter of 2.
        assertEquals("2", text(R.id.tvMoves));
    }

    // Lays king down to 2 on column 9 from the deck, as the deal does
    private void layRun() {
        // Each call adds a face-up card to column 9: twelve calls lay king through 2 over its five
        // dealt cards, 17 in all.
        for (int i = 0; i < 12; i++) {
            game.addCard(true, game.columns.get(9), 0);
        }
        idle(1000);
    }

    @Test
    public void aFullRunGoesToTheFirstEmptyFoundationAndUndoBringsItBack() {
        playCrafted();
        layRun();
        // The ace completes king-to-ace on column 9. Its 18 cards lose 13, leaving 5, and the new
        // top is turned face up.
        drag(last(4), 9);
        idle(1000);
        assertEquals(5, game.columns.get(9).getChildCount());
        assertTrue(last(9).faceUp);
        LinearLayout foundations = activity.findViewById(R.id.llFoundations);
        // Only the first foundation slot gets an image; the second stays empty.
        assertNotNull(((ImageView) foundations.getChildAt(0)).getDrawable());
        assertNull(((ImageView) foundations.getChildAt(1)).getDrawable());

        activity.findViewById(R.id.clUndo).performClick();
        idle(1000);
        // Undo puts the run and the ace back: column 9 has 17 cards again, and column 4 ends on
        // the ace.
        assertEquals(17, game.columns.get(9).getChildCount());
        assertEquals(1, last(4).card.rank);
        assertNull(((ImageView) foundations.getChildAt(0)).getDrawable());
        assertEquals(0, game.dragArea.getChildCount());  // the flying copies are gone
    }

    @Test
    public void theEighthRunWinsSavesAndShowsTheWinCard() {
        playCrafted();
        LinearLayout foundations = activity.findViewById(R.id.llFoundations);
        // Seven slots already showing an image make the next completed run the eighth.
        for (int i = 0; i < 7; i++) {
            ((ImageView) foundations.getChildAt(i)).setImageResource(R.drawable.ic_card_back);
        }
        layRun();
        drag(last(4), 9);
        idle(4000);
        // Status 1 marks the win, both in memory and in Realm; with this single attempt the game's
        // win rate is 100.
        assertEquals(1, game.attempt.getStatus());
        assertEquals(1, activity.realm.where(Attempt.class).equalTo("status", 1).count());
        assertEquals(100F, game.attempt.getGame().getWinRate(), 0F);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvWin).getVisibility());
        // Only the ace drag counted as a move; the cards laid by layRun() did not.
        assertEquals("1", text(R.id.tvMovesValue));
        assertEquals("Wins 100%", text(R.id.tvWins1));
        assertEquals("Give Ups 0%", text(R.id.tvGiveUps1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivPieQ4a).getVisibility());

        activity.findViewById(R.id.btnWinShare).performClick();
        // The share button starts a chooser wrapping the real share intent under EXTRA_INTENT; its
        // text carries the game id in hex.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("SpiderMate Game ID - " + game.attempt.getGame().get_id().toHexString(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Exit hides the win card and removes the game fragment, leaving one.
        activity.findViewById(R.id.btnWinExit).performClick();
        idle(1000);
        assertEquals(View.GONE, activity.findViewById(R.id.cvWin).getVisibility());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theTimerRunsWhileTheGameIsLiveAndTheCountersFollowTheSettings() {
        playCrafted();
        String before = text(R.id.tvTime);
        idle(3000);
        // The shown time changes while the game is live.
        assertFalse(before.equals(text(R.id.tvTime)));
        // Opening the menu stops the clock, and closing it restarts it.
        activity.findViewById(R.id.clMenu).performClick();
        idle(1000);
        String paused = text(R.id.tvTime);
        idle(3000);
        assertEquals(paused, text(R.id.tvTime));
        activity.findViewById(R.id.ivCloseGameMenu).performClick();
        idle(3000);
        assertFalse(paused.equals(text(R.id.tvTime)));
        // Opened and closed right after a tick: the clock still counts one second a second
        int tick = game.seconds;
        while (game.seconds == tick) {
            idle(50);
        }
        activity.findViewById(R.id.clMenu).performClick();
        activity.findViewById(R.id.ivCloseGameMenu).performClick();
        idle(2000);
        int seconds = game.seconds;
        // Over ten seconds the count must rise by exactly 10, so pausing and resuming mid-second
        // adds or drops no tick.
        idle(10000);
        assertEquals(seconds + 10, game.seconds);

        // apply() updates the in-memory preferences at once, so the next game already reads
        // timer_on as false.
        activity.getPreferences(0).edit().putBoolean("timer_on", false).apply();
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.findViewById(R.id.btnGiveup).performClick();
        idle(1000);
        open(null);
        // With the timer off its panel is gone, while the move counter is still shown.
        assertEquals(View.GONE, game.requireView().findViewById(R.id.clTimer).getVisibility());
        assertEquals(View.VISIBLE, game.requireView().findViewById(R.id.clMoves).getVisibility());
    }

    @Test
    public void theGameMenuGivesUpRestartsInvitesAndCloses() {
        playCrafted();
        drag(last(0), 1);
        activity.findViewById(R.id.clMenu).performClick();
        idle(1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvGameMenu).getVisibility());
        // The friend button shares the same id text as the win card's share.
        activity.findViewById(R.id.btnFriend).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("SpiderMate Game ID - " + game.attempt.getGame().get_id().toHexString(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Tapping the background outside the menu card closes it.
        activity.findViewById(R.id.clMenuBackground).performClick();
        idle(1000);
        assertEquals(View.GONE, activity.findViewById(R.id.cvGameMenu).getVisibility());

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
        // Restart deals the same layout again: 54 cards, the 7 on column 0, and both counters
        // reset.
        activity.findViewById(R.id.btnRestart).performClick();
        idle(3000);
        assertEquals(54, count(game));
        assertEquals(7, last(0).card.rank);
        assertEquals("0", text(R.id.tvMoves));
        assertEquals("5", text(R.id.tvStock));

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
        // The attempt is kept before giving up; afterwards its status is 2 and the game's win rate
        // is 0.
        Attempt attempt = game.attempt;
        activity.findViewById(R.id.btnGiveup).performClick();
        idle(1000);
        assertEquals(2, attempt.getStatus());
        assertEquals(0F, attempt.getGame().getWinRate(), 0F);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void othersAttemptsAtTheSameGameShowAndTheirEndIsAnnounced() {
        playCrafted();
        // With no other attempts, the message says nobody is playing.
        assertEquals("Nobody is playing right now", text(R.id.tvMssg));
        Game played = game.attempt.getGame();
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.findViewById(R.id.btnGiveup).performClick();
        idle(1000);

        // A second player's attempt is added to the game's attempts inside a write transaction,
        // which Realm needs for changes to managed objects.
        Player other = new Player("someone-else", "Ann", null, null, 12, null);
        Attempt theirs = new Attempt(null, 0, played, null, 0, other, 0, 0, 0, 475, null);
        activity.realm.beginTransaction();
        played.getAttempts().add(theirs);
        activity.realm.commitTransaction();
        open(played);
        // Reopening the game lists that attempt as the one item.
        assertEquals(1, game.attemptAdapter.getItemCount());
        // Marking it won and saving it with the app's own transaction makes the game announce the
        // other player's win.
        theirs.setStatus(1);
        activity.realm.executeTransactionAsync(new app.listeners.SaveAttemptTransaction(theirs));
        idle(500);
        assertEquals("Ann won", text(R.id.tvMssg));
    }
}
