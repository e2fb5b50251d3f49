/*
 * Belongs to one holder for that holder's whole life and ties a row click to the attempt the
 * holder shows at click time. Clicks while the holder has no position are dropped; otherwise
 * games.get(position) goes to the adapter's onItemClick.
 */
package app.game;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MainGameItemClickListener implements View.OnClickListener {
   public final MainGameAdapter adapter;
   public final MainGameAdapter.GameViewHolder holder;

   public MainGameItemClickListener(MainGameAdapter adapter, MainGameAdapter.GameViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      // The position is read when the click happens, not captured at bind time, so a rebound or
      // moved holder reports the item it currently shows.
      int position = holder.getAbsoluteAdapterPosition();
      // NO_POSITION is reported while the holder is not bound to an item, for example while it is
      // being removed.
      if (position == RecyclerView.NO_POSITION) {
         return;
      }
      Attempt attempt = adapter.games.get(position);
      // A null item at a valid position throws NullPointerException here and never reaches
      // onItemClick.
      Intrinsics.checkNotNull(attempt);
      adapter.onItemClick.invoke(attempt);
   }
}
