/*
 * Binds Attempt rows from a live RealmResults to item_game rows. Each bind reads straight from
 * games and runs a Realm count over the game's attempts, so a row reflects the database at the
 * moment it is bound. Clicks go through MainGameItemClickListener, which reads the holder's
 * position at click time and passes games.get(position) to onItemClick. showPlayers chooses the
 * labels and the second value; userId chooses the background.
 */
package app.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbelix.app.spidermate.R;

import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows attempts from a RealmResults. Each row shows the game's suit count and in-progress count,
 * and is greyed when the current user has any attempt in that game. The main screen's playing-now
 * and history lists use it; GameAdapter serves the lookup list.
 */
public final class MainGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The results are not copied: getItemCount, binding and clicks all read them directly, so the
     * size and the items follow them.
     */
    public final RealmResults<Attempt> games;
    /**
     * True shows PLAYERS and MOVES; false shows PLAYING NOW and WIN RATE.
     */
    public final boolean showPlayers;
    /**
     * Matched against each attempt's player user id to choose the grey background.
     */
    public final String userId;
    /**
     * Called by MainGameItemClickListener with the clicked attempt.
     */
    public final Function1<Attempt, Unit> onItemClick;

    /**
     * Holds the five views found once per created row, so binding does not search the layout
     * again.
     */
    public final class GameViewHolder extends RecyclerView.ViewHolder {
        
        public final TextView label1;
        public final TextView label2;
        public final TextView value1;
        public final TextView value2;
        public final ImageView suitsImage;

        /**
         * Runs once per created row, and the click listener set here serves every item the holder
         * later shows.
         */
        public GameViewHolder(View view) {
            super(view);
            // The listener gets the holder rather than a position, so the clicked item is looked
            // up only when the click happens.
            view.setOnClickListener(new MainGameItemClickListener(MainGameAdapter.this, this));
            this.label1 = view.findViewById(R.id.tv1Label);
            this.label2 = view.findViewById(R.id.tv2Label);
            this.value1 = view.findViewById(R.id.tv1Value);
            this.value2 = view.findViewById(R.id.tv2Value);
            this.suitsImage = view.findViewById(R.id.ivSuits);
        }
    }

    public MainGameAdapter(
            RealmResults<Attempt> games,
            boolean showPlayers,
            String userId,
            Function1<? super Attempt, Unit> onItemClick
    ) {
        this.games = games;
        this.showPlayers = showPlayers;
        this.userId = userId;
        // This unchecked cast narrows the wildcard type. The callback only ever receives Attempt
        // values taken from games.
        this.onItemClick = (Function1<Attempt, Unit>) onItemClick;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GameViewHolder.
        GameViewHolder gameVH = (GameViewHolder) holder;
        // games.get may return null, so every later read checks attempt, game and the attempt list
        // before using them.
        Attempt attempt = games.get(position);
        Game game = attempt != null ? attempt.getGame() : null;
        Integer suitsCount = game != null ? game.getSuits() : null;
        // Only 1 and 4 suits have their own images. Any other value, or a missing game, shows the
        // two-suit image.
        if (suitsCount != null && suitsCount == 1) {
            gameVH.suitsImage.setImageResource(R.drawable.suits_1);
        } else if (suitsCount != null && suitsCount == 4) {
            gameVH.suitsImage.setImageResource(R.drawable.suits_4);
        } else {
            gameVH.suitsImage.setImageResource(R.drawable.suits_2);
        }

        RealmList<Attempt> attempts = null;
        if (game != null) {
            attempts = game.getAttempts();
        }
        // This stays null when the game or its attempt list is missing, and value1 then shows the
        // text "null".
        Long inProgressCount = null;
        if (attempts != null) {
            // Calling where() on the RealmList limits the query to this game's own attempts.
            RealmQuery<Attempt> atQ = attempts.where();
            if (atQ != null) {
                // Counts this game's attempts whose status is 0, the value that marks an attempt
                // in progress.
                atQ = atQ.equalTo("status", 0);
            }
            if (atQ != null) {
                // Example: three attempts with status 0 and two with status 1 give 3, which shows
                // as "3".
                inProgressCount = atQ.count();
            }
        }

        // The same in-progress count fills value1 in both modes; only the label above it changes.
        gameVH.value1.setText(String.valueOf(inProgressCount));

        if (showPlayers) {
            gameVH.label1.setText("PLAYERS");
            gameVH.label2.setText("MOVES");

            // Moves come from this row's attempt, not from the game.
            gameVH.value2.setText(String.valueOf((attempt != null ? attempt.getMoves() : null)));
        } else {
            gameVH.label1.setText("PLAYING NOW");
            gameVH.label2.setText("WIN RATE");

            // When there is no game, the text is "null".
            gameVH.value2.setText(String.valueOf(game != null ? StatFormat.formatPercent(game.getWinRate()) : null));
        }

        // Highlight games that already contain an attempt of the current user
        int count = 0;
        if (attempt != null) {
            // The attempt's game is fetched again here. A null attempt, a null game or an empty
            // list leaves count at 0.
            Game localGameObject = attempt.getGame();
            if (localGameObject != null) {
                RealmList<Attempt> attemptsList = localGameObject.getAttempts();
                if (attemptsList != null && (!attemptsList.isEmpty())) {
                    Iterator it = attemptsList.iterator();

                    // Example: with three attempts, two of them by userId, count ends at 2 and the
                    // row turns grey; with none it stays 0 and the row is white.
                    while (it.hasNext()) {
                        Attempt attemptObj = (Attempt) it.next();
                        Player playerObj = attemptObj.getPlayer();
                        // Compared with areEqual, so an attempt with no player, or with a null
                        // user id, matches only when userId is also null.
                        if (Intrinsics.areEqual(playerObj != null ? playerObj.getUserId() : null, this.userId)) {
                            // The count is only compared with zero below, yet a wrap past
                            // Integer.MAX_VALUE still throws instead of turning negative.
                            int first = count + 1;
                            if (first < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }

                            count = first;
                        }
                    }
                }
            }
        }

        // Both branches set a background, so a recycled row never keeps the previous item's
        // colour.
        if (count > 0) {
            holder.itemView.setBackgroundResource(R.drawable.bg_grey_rounded);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_white_rounded);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_game, viewGroup, false);

        // Fade-in for new rows
        view.setAlpha(0f);
        // The fade runs once per created holder, not per bind, so recycled rows appear without it.
        view.animate().alpha(1f).setDuration(300).start();

        return new GameViewHolder(view);
    }

}
