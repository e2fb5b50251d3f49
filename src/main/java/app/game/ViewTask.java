package app.game;

import android.view.View;
import android.view.ViewGroup;

/**
 * Action 0 casts the view to CardImageView and removes it from the card layer. Any other value
 * hands the view to returnToColumn.
 */
public final class ViewTask implements Runnable {
    public final int action;
    public final GameFragment fragment;
    public final View view;

    /**
     * The action comes last here, unlike in the other task classes.
     */
    public ViewTask(GameFragment fragment, View view, int action) {
        this.action = action;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                CardImageView copy = (CardImageView) this.view;
                ViewGroup layer = this.fragment.dragArea;
                if (layer != null) {
                    layer.removeView(copy);
                }
                break;
            default:
                this.fragment.returnToColumn(this.view);
                break;
        }
    }
}
