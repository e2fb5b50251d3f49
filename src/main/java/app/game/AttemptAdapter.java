/*
 * Shows one row per stored attempt in a RecyclerView list. getItemCount and onBindViewHolder both
 * read the held result set directly, so the row count and each row's contents come from the same
 * set. onCreateViewHolder inflates item_attempt and wraps it in an AttemptViewHolder, which looks
 * up the views once. onBindViewHolder then fills the time, moves and stock texts for one position
 * and sets the alpha of the progress squares from the attempt's foundation and stock counts.
 */
package app.game;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obbelix.app.spidermate.R;

import io.realm.RealmResults;

import java.util.Iterator;

public final class AttemptAdapter extends RecyclerView.Adapter {
    public final RealmResults<Attempt> attempts;

    public AttemptAdapter(RealmResults<Attempt> attempts) {
        this.attempts = attempts;
    }

    @Override
    public final int getItemCount() {
        return this.attempts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AttemptViewHolder holder = (AttemptViewHolder)viewHolder;
        Attempt attempt = attempts.get(position);
        String timeText = String.valueOf(attempt != null ? StatFormat.formatTime(attempt.getSeconds()) : null);
        ((TextView)holder.secondsText).setText(timeText);
        // When the set has no attempt at this position, String.valueOf receives a null Integer and
        // picks the Object overload, so the row shows the four-letter text "null" instead of
        // throwing.
        String movesText = String.valueOf(attempt != null ? Integer.valueOf(attempt.getMoves()) : null);
        ((TextView)holder.movesText).setText(movesText);
        String stocksText = String.valueOf(attempt != null ? Integer.valueOf(attempt.getStocks()) : null);
        ((TextView)holder.stocksText).setText(stocksText);
        // With no attempt, foundations falls back to 0 and stocks to 5, so every foundation square
        // is dimmed and the stock indicator stays bright.
        int foundations = attempt != null ? attempt.getFoundations() : 0;
        int stocks = attempt != null ? attempt.getStocks() : 5;
        Iterator progressIterator = androidx.core.view.ViewGroupKt.getChildren(holder.squaresLayout).iterator();

        // The first eight squares show the foundations, the tenth child holds the stock indicator
        int index;
        for (index = 0; progressIterator.hasNext(); ++index) {
            View view = (View)progressIterator.next();
            if (index < 8) {
                // Square i is bright when more than i foundations are done: with 3 foundations,
                // indexes 0, 1 and 2 get 0.6 and indexes 3 to 7 get 0.1.
                float alpha = foundations > index ? 0.6F : 0.1F;
                view.setAlpha(alpha);
            } else if (index == 9) {
                // Only the first child of a ConstraintLayout is faded; if the tenth child is
                // another view type or has no children, its alpha is left unchanged.
                ConstraintLayout layout = view instanceof ConstraintLayout ? (ConstraintLayout)view : null;
                View textView;
                if (layout != null) {
                    Iterator childIterator = androidx.core.view.ViewGroupKt.getChildren(layout).iterator();
                    textView = (View)(childIterator.hasNext() ? childIterator.next() : null);
                } else {
                    textView = null;
                }

                if (textView != null) {
                    // The indicator stays bright while at least one stock remains and dims only at
                    // exactly zero.
                    float alpha = stocks > 0 ? 0.6F : 0.1F;
                    textView.setAlpha(alpha);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int viewType) {
        // The parent is passed only for layout parameters; attachToRoot is false because the
        // RecyclerView adds the row itself.
        View attemptView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_attempt, viewGroup, false);
        return new AttemptViewHolder(attemptView);
    }

    public final class AttemptViewHolder extends RecyclerView.ViewHolder {
        public final TextView secondsText;
        public final TextView movesText;
        public final TextView stocksText;
        public final LinearLayout squaresLayout;

        /**
         * Each lookup is cast directly, so item_attempt must give these ids the matching TextView
         * and LinearLayout types or a ClassCastException is thrown here.
         */
        public AttemptViewHolder(View view) {
            super(view);
            View v = view.findViewById(R.id.tv1Value);
            secondsText = (TextView)v;
            v = view.findViewById(R.id.tv2Value);
            movesText = (TextView)v;
            v = view.findViewById(R.id.tvStocks);
            stocksText = (TextView)v;
            v = view.findViewById(R.id.llSquares);
            squaresLayout = (LinearLayout)v;
        }
    }
}
