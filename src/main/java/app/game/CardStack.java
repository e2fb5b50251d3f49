package app.game;

import java.util.ArrayList;
import java.util.List;

public final class CardStack {
    public final List<CardImageView> cards;
    public final ArrayList moves;
    public final boolean reversed;
    public final Object source;
    public final Object destination;

    /**
     * The cards list is stored by reference, not copied. moves always starts empty.
     */
    public CardStack(Object source, Object toStack, ArrayList cards, boolean reversed) {
        u6.f_2.e(toStack, "toStack");
        this.source = source;
        this.destination = toStack;
        this.cards = cards;
        this.reversed = reversed;
        this.moves = new ArrayList<>();
    }
}
