package androidx.fragment.app;

/**
 * String helpers for drawable names.
 */
public final class r0_2 {

    private static final String[] SUITS = {"spades", "hearts", "clubs", "diamonds"};

    // The suit's part of a card drawable name: 0 spades, 1 hearts, 2 clubs, 3 diamonds
    public static String a(int suit) {
        return SUITS[suit];
    }

    public static String c(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
