/*
 * Shows one card as an image view. The constructor stores the card, fits the image to the view and
 * picks the drawable through updateImage: the card's own face name when face up, or the back name
 * the caller passes when face down. copy makes a second view for the same card and facing, sized
 * to this view's current width and height.
 */
package app.game;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardImageView extends androidx.appcompat.widget.AppCompatImageView {
    public Card card;
    // Whether the card's face is shown instead of its back
    public boolean faceUp = true;

    public CardImageView(@NonNull Context context, @NonNull Card _card, boolean _up, @NonNull String cbdn) {
        super(context, null);
        setCard(_card);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        updateImage(cbdn, _up);
    }

    public final CardImageView copy(String str) {
        Context context = getContext();

        final CardImageView cardImageView = new CardImageView(context, getCard(),
                this.faceUp, str);
        // getWidth and getHeight are 0 until this view has been laid out, so a copy made before
        // layout gets a zero size.
        cardImageView.setLayoutParams(new ConstraintLayout.LayoutParams(getWidth(), getHeight()));

        return cardImageView;
    }

    public final void updateImage(String str, boolean _up) {
        faceUp = _up;
        // getIdentifier returns 0 when no drawable has this name, and setImageResource(0) then
        // shows no image.
        String name = _up ? getCard().toResourceName() : str;
        setImageResource(getResources().getIdentifier(name, "drawable", getContext().getPackageName()));
    }

    public final Card getCard() {
        return this.card;
    }

    public final boolean getFaceUp() {
        return this.faceUp;
    }

    public final void setCard(Card card) {
        this.card = card;
    }

    public final void setFaceUp(boolean _up) {
        this.faceUp = _up;
    }
}
