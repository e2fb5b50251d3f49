package app.game;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class GameItemClickListener implements View.OnClickListener {
    public final GameAdapter adapter;
    public final GameAdapter.GameViewHolder holder;

    public GameItemClickListener(GameAdapter adapter, GameAdapter.GameViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        GameAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        RealmResults<Attempt> games = adapter.games;
        // The index is taken from the holder's RecyclerView at click time, not fixed at bind time.
        // It is -1 when the holder has no RecyclerView or its row is being removed: the tap is dropped.
        int position = holder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object object = games.get(position);
        // A null row stops here, so the callback never receives null.
        Objects.requireNonNull(object);
        ((Function1) adapter.onItemClick).invoke(object);
    }
}
