package com.google.android.gms.internal.ads;

import app.game.Card;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The deck: 104 cards of 1, 2 or 4 suits. m keeps the shuffled order as a string, two characters a
 * card (the suit digit, then the rank in hex), so that a game's cards deal the same layout again.
 */
public final class q6_2 {

    public ArrayList<Card> l = new ArrayList<>();
    public String m;

    // Builds and shuffles a new deck of the given suit count
    public q6_2(int suits) {
        for (int copy = 0; copy < 8 / suits; copy++) {
            for (int suit = 0; suit < suits; suit++) {
                for (int rank = 1; rank <= 13; rank++) {
                    l.add(new Card(suit, rank));
                }
            }
        }
        Collections.shuffle(l);
        StringBuilder text = new StringBuilder();
        for (Card card : l) {
            text.append(card.suit).append(Character.forDigit(card.rank, 16));
        }
        m = text.toString();
    }

    // Reads a deck back from its string
    public q6_2(String cards) {
        m = cards;
        e(cards);
    }

    // Appends the cards of the string to l
    public final void e(String cards) {
        for (int i = 0; i + 1 < cards.length(); i += 2) {
            l.add(new Card(cards.charAt(i) - '0', Character.digit(cards.charAt(i + 1), 16)));
        }
    }
}
