/*
 * Maps a rank number to the word used in a card's drawable name.
 */
package ranks;

/**
 * The rank part of a card's drawable name: ace, 2 to 10, jack, queen, king.
 */
public final class RankNames {

    public static String nameOf(int rank) {
        switch (rank) {
            case 1:
                return "ace";
            case 11:
                return "jack";
            case 12:
                return "queen";
            case 13:
                return "king";
            default:
                // Ranks 2 to 10 fall through as digits, so 7 gives "7"; values such as 0 or 14
                // also pass through unchecked.
                return String.valueOf(rank);
        }
    }
}
