/*
 * Builds a copy of the card using the fragment's cardBack and drops it into the fragment's drag
 * area at (startX, startY). It then slides the copy to endX and to the card's current Y, and hands
 * the copy, the card and the fragment to CopyRemovalTask when the move ends.
 */
package app.game;

import android.view.ViewGroup;

public final class CardFlyAnimation implements Runnable {
    public final CardImageView card;
    public final GameFragment fragment;
    public final float startX;
    public final float startY;
    public final float endX;

    @Override // java.lang.Runnable
    public final void run() {
        CardImageView cv = this.card;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cv, "$cv");
        GameFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        CardImageView cardImageView = cv.copy(fragment.cardBack);
        cardImageView.setX(startX);
        cardImageView.setY(startY);
        // If dragArea is null, the copy is never attached, yet both animations still run and the
        // end action still fires.
        ViewGroup viewGroup = fragment.dragArea;
        if (viewGroup != null) {
            viewGroup.addView(cardImageView);
        }
        // Both axes take 100 ms; the end action hangs only on the Y animation.
        cardImageView.animate().x(endX).setDuration(100L).start();
        cardImageView.animate().y(cv.getY()).setDuration(100L).withEndAction(new CopyRemovalTask(cardImageView, cv, fragment)).start();
    }

    public CardFlyAnimation(CardImageView cardImageView, GameFragment gameFragment, float startX, float startY, float endX) {
        this.card = cardImageView;
        this.fragment = gameFragment;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
    }
}
