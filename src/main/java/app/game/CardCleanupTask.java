/*
 * Cleans up after a card animation. It makes the original card fully opaque again and removes its
 * animated copy from the fragment's drag layer.
 */
package app.game;

import android.view.ViewGroup;

public final class CardCleanupTask implements Runnable {
   public final CardImageView card;
   public final GameFragment fragment;
   public final CardImageView copy;

   public CardCleanupTask(CardImageView card, CardImageView copy, GameFragment fragment) {
      this.card = card;
      this.fragment = fragment;
      this.copy = copy;
   }

   @Override
   public final void run() {
      this.card.setAlpha(1.0F);
      ViewGroup layer = this.fragment.dragArea;
      if (layer != null) {
         layer.removeView(this.copy);
      }
      // Re-enable touches once no animated copies are left
      ViewGroup layer2 = this.fragment.dragArea;
      // Copies that are still animating keep the layer non-empty, so only the last cleanup turns
      // interaction back on.
      if (layer2 != null && layer2.getChildCount() == 0) {
         this.fragment.setInteractive(true);
      }
   }
}
