package app.game;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GameItemClickListener2 implements View.OnClickListener {
   public final GameAdapter2 adapter;
   public final GameAdapter2.GameViewHolder holder;

   public GameItemClickListener2(GameAdapter2 adapter, GameAdapter2.GameViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      GameAdapter2 adapter = this.adapter;
      GameAdapter2.GameViewHolder holder = this.holder;
      // The position is read when the click happens, not captured at bind time, so a rebound or
      // moved holder reports the item it currently shows.
      int position = holder.getAbsoluteAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
         return;
      }
      Attempt attempt = adapter.games.get(position);
      Intrinsics.checkNotNull(attempt);
      adapter.onActionButtonClick.invoke(attempt);
   }
}
