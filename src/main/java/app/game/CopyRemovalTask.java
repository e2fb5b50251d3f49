/*
 * End action for a flying card copy. It takes the copy off the fragment's drag layer when there is
 * one and restores the original card's full opacity.
 */
package app.game;

import android.view.ViewGroup;

public final class CopyRemovalTask implements Runnable {
   public final GameFragment fragment;

   public final CardImageView copy;

   public final CardImageView card;

   public CopyRemovalTask(CardImageView copy, CardImageView card, GameFragment fragment) {
      this.fragment = fragment;
      this.copy = copy;
       this.card = card;
   }

   @Override
   public final void run() {
      ViewGroup layer = this.fragment.dragArea;
      if (layer != null) {
         layer.removeView(this.copy);
      }
      // Opacity is restored even when dragArea is null.
      this.card.setAlpha(1.0F);
   }
}
