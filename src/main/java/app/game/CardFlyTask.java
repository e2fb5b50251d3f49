/*
 * Runs one step of a card move. It builds a copy of the card with the fragment's card back and
 * places it at the start coordinates held in the float refs. It then animates the copy over 100 ms
 * to the target column's x and the card's own y.
 */
package app.game;

import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Flies a copy of the card from the start point while the original stays in place. CopyRemovalTask
 * runs when the y move ends.
 */
public final class CardFlyTask implements Runnable {
   public final CardImageView card;
   public final GameFragment fragment;
   /**
    * The refs are read when run executes, not at construction, so values written into them after
    * this task is created are the ones used.
    */
   public final Ref.FloatRef initX;
   public final Ref.FloatRef initY;
   public final LinearLayout target;

   public CardFlyTask(CardImageView card, GameFragment fragment, Ref.FloatRef initX, Ref.FloatRef initY, LinearLayout target) {
      this.card = card;
      this.fragment = fragment;
      this.initX = initX;
      this.initY = initY;
      this.target = target;
   }

   @Override
   public final void run() {
      CardImageView card = this.card;
      GameFragment fragment = this.fragment;
      CardImageView copy = card.copy(fragment.cardBack);
      copy.setX(this.initX.element);
      copy.setY(this.initY.element);
      ViewGroup layer = fragment.dragArea;
      if (layer != null) {
         // If dragArea is null the copy is never attached, but it is still animated and its
         // removal still runs.
         layer.addView(copy);
      }
      ViewPropertyAnimator animator = copy.animate();
      LinearLayout target = this.target;
      Intrinsics.checkNotNull(target);
      animator.x(target.getX()).setDuration(100L).start();
      // Only the y animation carries the end action; this works because both animations share the
      // same 100 ms duration and finish together.
      copy.animate().y(card.getY()).setDuration(100L).withEndAction(new CopyRemovalTask(copy, card, fragment)).start();
   }
}
