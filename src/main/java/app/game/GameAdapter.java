/*
 * Binds each Attempt in a Realm result set to one row of the game list. For every row,
 * onBindViewHolder reads the attempt's game and sets four things: the suit icon, the play count,
 * how long ago the last move was and the win rate. It greys the row when any attempt at that game
 * belongs to userId. Each holder gets one click listener, which looks up the row's position when
 * tapped and passes that attempt to onItemClick.
 */
package app.game;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obbelix.app.spidermate.R;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.Collection;
import java.util.Date;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/*
 * RecyclerView adapter that lists the games of the given attempts
 */
public final class GameAdapter extends RecyclerView.Adapter {

    /**
     * Public and not final, so the backing results can be replaced; getItemCount reads its size on
     * every call.
     */
    public RealmResults<Attempt> games;
    /**
     * Compared with each attempt's player id to decide whether a row is greyed out.
     */
    public final String userId;
    public final Function1<Attempt, Unit> onItemClick;

    public GameAdapter(RealmResults<Attempt> games, String userId,
                       Function1<? super Attempt, Unit> onItemClick) {
        this.games = games;
        this.userId = userId;
        // Unchecked cast that narrows the wildcard function type so the click listener can call it
        // with an Attempt.
        this.onItemClick = (Function1<Attempt, Unit>) onItemClick;
    }

    @Override
    public final int getItemCount() {
        return games.size();
    }

    // Bind one attempt's game to the item views
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder a0Holder, int position) {
        GameViewHolder holder = (GameViewHolder) a0Holder;
        // A null attempt is handled below: every step falls back to a default instead of failing.
        Attempt attempt = games.get(position);
        // 1. Set the suits of the game
        int suits = 0;
        Game game;
        if (attempt != null) {
            game = attempt.getGame();
            if (game != null) {
                suits = game.getSuits();
            }
        }
        ImageView suitsView = holder.suitsIcon;
        // Only 1 and 4 have their own icons; any other value, including the 0 left when the
        // attempt or game is missing, shows the two-suit icon.
        switch (suits) {
            case 1:
                suitsView.setImageResource(R.drawable.suits_1);
                break;
            case 4:
                suitsView.setImageResource(R.drawable.suits_4);
                break;
            default:
                suitsView.setImageResource(R.drawable.suits_2);
                break;
        }
        // 2. Update the time played text
        int timesPlayed = 1;
        Game game1;
        if (attempt != null) {
            game1 = attempt.getGame();
            if (game1 != null) {
                Collection<Attempt> attempts = game1.getAttempts();
                if (attempts != null) {
                    timesPlayed = attempts.size();
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Played ");
        sb.append(timesPlayed);
        sb.append(" ");
        sb.append(timesPlayed > 1 ? "times" : "time");
        holder.timePlayedText.setText(sb.toString());
        // 3. Display the time since the last move
        String lastMove = null;
        Date lastMoveDate;
        if (attempt != null) {
            lastMoveDate = attempt.getLastMoveDate();
            if (lastMoveDate != null) {
                Date now = new Date();
                if (lastMoveDate.getTime() <= now.getTime()) {
                    long diff = now.getTime() - lastMoveDate.getTime();
                    // The thresholds are in milliseconds, and integer division rounds down. For
                    // example, 150000 ms gives "2 minutes ago", 5400000 ms (1.5 hours) still gives
                    // "an hour ago" and 90000000 ms (25 hours) gives "yesterday".
                    if (diff < 60000) {
                        lastMove = "moments ago";
                    } else if (diff < 120000) {
                        lastMove = "a minute ago";
                    } else if (diff < 3600000) {
                        lastMove = diff / 60000 + " minutes ago";
                    } else if (diff < 7200000) {
                        lastMove = "an hour ago";
                    } else if (diff < 86400000) {
                        lastMove = diff / 3600000 + " hours ago";
                    } else if (diff < 172800000) {
                        lastMove = "yesterday";
                    } else {
                        lastMove = diff / 86400000 + " days ago";
                    }
                } else {
                    // A date in the future counts as just now
                    lastMove = "moments ago";
                }

            }
        }
        // With no attempt or no last-move date, lastMove is still null and the text becomes "Last
        // move null".
        lastMove = kotlin.jvm.internal.Intrinsics.stringPlus("Last move ", lastMove);
        holder.lastMoveText.setText(lastMove);
        // 4. Display the calculated win rate
        String winRate = null;
        Game game2;
        if (attempt != null) {
            game2 =attempt.getGame();
            if (game2 != null) {
                winRate = StatFormat.formatPercent(game2.getWinRate());
            }
        }
        // String.valueOf turns a null result into the text "null" when the attempt or game is
        // missing.
        winRate = String.valueOf(winRate);
        holder.winRateText.setText(winRate);
        // 5. Grey out the game if it's already been played by the active user
        int occurrenceCountTmp = 0;
        if (attempt != null) {
            Game game3 = attempt.getGame();
            if (game3 != null) {
                RealmList<Attempt> attempts = game3.getAttempts();
                if (attempts != null && !attempts.isEmpty()) {
                    for (Attempt nextAttempt : attempts) {
                        Player player = nextAttempt.getPlayer();
                        String otherId = null;
                        if (player != null) {
                            otherId = player.getUserId();
                        }
                        if (Objects.equals(otherId, userId)) {
                            occurrenceCountTmp++;
                            // The count only goes negative if it wraps past Integer.MAX_VALUE,
                            // which is then reported as an error.
                            if (occurrenceCountTmp < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                }
            }
        }
        final View itemView = holder.itemView;
        // One matching attempt is enough to grey the row. Both branches set a background because
        // recycled views keep the previous row's look.
        if (occurrenceCountTmp > 0) {
            itemView.setBackgroundResource(R.drawable.bg_grey_rounded);
        } else {
            itemView.setBackgroundResource(R.drawable.bg_white_rounded);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_top, viewGroup, false);
        return new GameViewHolder(view);
    }

    public final class GameViewHolder extends RecyclerView.ViewHolder {

        public final TextView timePlayedText;
        public final TextView lastMoveText;
        public final TextView winRateText;
        public final ImageView suitsIcon;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            // The listener is made once per holder and looks up the position only at click time,
            // so it stays correct after rows move.
            itemView.setOnClickListener(new GameItemClickListener(GameAdapter.this, this));
            View tvTimePlayed = itemView.findViewById(R.id.tvTimePlayed);
            this.timePlayedText = (TextView) tvTimePlayed;
            View tvLastMove = itemView.findViewById(R.id.tvLastMove);
            this.lastMoveText = (TextView) tvLastMove;
            View tvWinRateValue = itemView.findViewById(R.id.tvWinRateValue);
            this.winRateText = (TextView) tvWinRateValue;
            View ivSuits = itemView.findViewById(R.id.ivSuits);
            this.suitsIcon = (ImageView) ivSuits;
        }
    }
}
