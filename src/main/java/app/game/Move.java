/*
 * A recorded move: where the cards came from, where they went, which card views moved and whether
 * the move was reversed. It also holds nested moves, which FoundationLandingTask replays. source
 * and destination are untyped, and StockClickListener stores the column list as the destination.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

public final class Move {
    public final List<CardImageView> cards;
    public final ArrayList<Move> moves;
    public final boolean reversed;
    public final Object source;
    public final Object destination;

    /**
     * The cards list is stored by reference, not copied. moves always starts empty.
     */
    public Move(Object source, Object destination, List<CardImageView> cards, boolean reversed) {
        // A null destination throws before any field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "destination");
        this.source = source;
        this.destination = destination;
        this.cards = cards;
        this.reversed = reversed;
        this.moves = new ArrayList<>();
    }

    // The rank that the run rules compare: ace 1 up to king 13
    public static int getRank(int rank) {
        return rank;
    }
}
