/*
 * Looks a suit up by index in a fixed array of four names.
 */
package app.game;

/**
 * The suit part of a card's drawable name.
 */
public final class SuitNames {

    private static final String[] SUITS = {"spades", "hearts", "clubs", "diamonds"};

    // The suit's part of a card drawable name: 0 spades, 1 hearts, 2 clubs, 3 diamonds
    public static String nameOf(int suit) {
        // A suit outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return SUITS[suit];
    }
}
