package app.game;

import ranks.RankNames;

/*
 * A playing card given by its suit and rank
 */
public final class Card  {

    public final int suit;
    public final int rank;

    public Card(int suit, int rank) {
        this.suit = suit;
        this.rank = rank;
    }

    // Name of the drawable that shows the card's face
    public final String toResourceName() {
        // The name is built as "card_", then the rank name, "_" and the suit part. It must match a
        // drawable name, or CardImageView finds no image.
        return "card_" + RankNames.nameOf(rank) + "_" + SuitNames.nameOf(suit);
    }
}
