/*
 * Needs game.deck and at least ten cards left; otherwise the click does nothing. Each new card
 * view is appended to its column with a top margin chosen from the card beneath it, starts
 * transparent, and is animated in by a CardMoveRunnable whose delay grows 40 ms per column. After
 * the Move is recorded, the move count and the stock display are updated and moveToFoundation is
 * tried on every column.
 */
package app.game

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.obbelix.app.spidermate.R

/**
 * Deals ten face-up cards from the stock, one on each column, and records the deal with the stock
 * as its source so that undo can take it back.
 */
class StockClickListener(private val game: GameFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val deck = game.deck ?: return
        if (deck.cards.size < 10) return
        game.playSound(R.raw.flip)
        val dealt = ArrayList<CardImageView>()
        game.columns.forEachIndexed { index, column ->
            // Cards come off the end of the deck, where undo puts a deal back.
            val card = CardImageView(game.requireContext(), deck.cards.removeLast(), true, game.cardBack)
            val last = column.children.lastOrNull() as? CardImageView
            card.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, game.cardHeight.toInt()).apply {
                topMargin = (if (last == null) game.marginTopEmpty else if (last.faceUp) game.marginTopFaceUp else game.marginTopFaceDown).toInt()
            }
            column.addView(card)
            card.setOnTouchListener(DragTouchListener(game))
            card.alpha = 0f
            // Column 0 starts at once and column 9 after 360 ms, so the ten cards arrive one after
            // another.
            card.post(CardMoveRunnable(game, card, column, index * 40L))
            dealt.add(card)
        }
        // dealt holds the cards in column order, index 0 first. The source is stockLayout and the
        // destination is the column list itself.
        game.moveHistory.add(Move(game.stockLayout, game.columns, dealt, false))
        game.incrementMoves()
        game.updateStockCount(stock = false)
        game.columns.forEach { game.moveToFoundation(it) }
    }
}
