/*
 * Flies a temporary copy of a card from just left of the stock to a column, sliding to the
 * column's x and the real card's y after the given delay, then runs CardCleanupTask. The copy
 * takes the column's width, so the column must already be laid out, and stockLayout must be set or
 * the non-null assertion throws.
 */
package app.game

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

class CardMoveRunnable(
    private val game: GameFragment,
    val cardView: CardImageView,
    private val column: LinearLayout,
    private val delay: Long
) : Runnable {
    override fun run() {
        val fakeView = CardImageView(game.requireContext(), cardView.card, cardView.faceUp, game.cardBack).apply {
            layoutParams = ConstraintLayout.LayoutParams(column.width, game.cardHeight.toInt())
        }
        fakeView.x = game.stockLayout!!.x - game.cardOffsetStep
        fakeView.y = (game.stockLayout!!.parent as LinearLayout).top - 50 * game.density
        game.dragArea?.addView(fakeView, 0)
        fakeView.animate()
            .x(column.x)
            .setDuration(300)
            .setStartDelay(delay)
            .start()
        fakeView.animate()
            .y(cardView.y)
            .setDuration(300)
            .setStartDelay(delay)
            .withEndAction(CardCleanupTask(cardView, fakeView, game))
            .start()
    }
}
