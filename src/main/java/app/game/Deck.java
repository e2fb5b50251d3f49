/*
 * Holds a deal order both as Card objects and as text. The shuffling constructor writes encoded
 * from the list, while the string constructor and addCards read text back into cards, so a saved
 * string rebuilds the same order.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The deck: 104 cards of 1, 2 or 4 suits. encoded keeps the shuffled order as a string, two characters a
 * card (the suit digit, then the rank in hex), so that a game's cards deal the same layout again.
 */
public final class Deck {

    public ArrayList<Card> cards = new ArrayList<>();
    public String encoded;

    // Builds and shuffles a new deck of the given suit count
    public Deck(int suits) {
        // Using 8 / suits copies keeps the total at 104: with 2 suits, 4 copies × 2 suits × 13
        // ranks.
        for (int copy = 0; copy < 8 / suits; copy++) {
            for (int suit = 0; suit < suits; suit++) {
                for (int rank = 1; rank <= 13; rank++) {
                    cards.add(new Card(suit, rank));
                }
            }
        }
        Collections.shuffle(cards);
        StringBuilder text = new StringBuilder();
        for (Card card : cards) {
            // Suit 1, rank 12 becomes "1c"; forDigit writes ranks 10 to 13 as a to d.
            text.append(card.suit).append(Character.forDigit(card.rank, 16));
        }
        encoded = text.toString();
    }

    // Reads a deck back from its string
    public Deck(String encoded) {
        this.encoded = encoded;
        addCards(encoded);
    }

    // Appends the cards of the string to cards
    public final void addCards(String encoded) {
        // The i + 1 bound ignores a trailing odd character. A rank character that is not hex comes
        // back from Character.digit as -1.
        for (int i = 0; i + 1 < encoded.length(); i += 2) {
            cards.add(new Card(encoded.charAt(i) - '0', Character.digit(encoded.charAt(i + 1), 16)));
        }
    }
}
