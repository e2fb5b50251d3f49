/*
 * Removes a temporary card copy from the fragment's drag area and makes the real card fully opaque
 * again.
 */
package app.game;

import android.view.ViewGroup;

public final class CardRemoveRunnable implements Runnable {
    public final CardImageView card;
    public final GameFragment fragment;
    public final CardImageView copy;

    @Override // java.lang.Runnable
    public final void run() {
        GameFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        CardImageView copy = this.copy;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(copy, "$copy");
        CardImageView cv = this.card;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cv, "$cv");
        ViewGroup viewGroup = fragment.dragArea;
        if (viewGroup != null) {
            viewGroup.removeView(copy);
        }
        // Alpha is restored even when dragArea is null and nothing was removed.
        cv.setAlpha(1.0f);
    }

    /**
     * Arguments arrive as copy, card, fragment, an order different from the field declarations;
     * swapping the first two would hand removeView the real card and reset the copy's alpha
     * instead.
     */
    public CardRemoveRunnable(CardImageView copy, CardImageView card, GameFragment gameFragment) {
        this.fragment = gameFragment;
        this.copy = copy;
        this.card = card;
    }
}
