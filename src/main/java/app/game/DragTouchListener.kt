/*
 * Drives card dragging on the game screen from touch events. On press it checks that the touched
 * face-up card starts a run in which each card is one rank lower than the card above it, hides the
 * real cards and builds a copy of the run in the fragment's highlightLayout. Each move slides that
 * copy with the finger, using offsets saved on the fragment at press time. On release it finds the
 * column under the finger and calls hoverOverColumn when the drop is allowed, or returnToColumn
 * otherwise. The listener keeps no state of its own: all drag state lives in the GameFragment.
 */
package app.game

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.obbelix.app.spidermate.MainActivity
import com.obbelix.app.spidermate.R

class DragTouchListener(
    private val game: GameFragment
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // loc holds the card's window position, which is combined with rawX to get the finger's
        // offset inside the card.
        val loc = IntArray(2)
        view.getLocationInWindow(loc)
        with(event) {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    view as CardImageView
                    // Returning false leaves the press on a face-down card unconsumed.
                    if (!view.faceUp) return false

                    val parent = view.parent as LinearLayout

                    // For example, a press at rawX 230 on a card whose left edge is at 200 stores
                    // 30, so during moves the copy's left edge stays 30 px left of the finger.
                    game.columnSpacing = rawX - loc[0]
                    game.stackSpacing = rawY - view.y

                    // A single last card needs no rank check and gets a one-card copy.
                    if (parent.children.last() == view) {
                        // User touched card at bottom of column stack

                        val fakeView = CardImageView(game.activity as MainActivity, view.card, true, game.cardBack).apply {
                            layoutParams = LinearLayout.LayoutParams(view.width, view.height)
                        }

                        game.highlightLayout = LinearLayout(game.activity as MainActivity).apply {
                            layoutParams = ConstraintLayout.LayoutParams(view.width, view.height)
                        }

                        game.highlightLayout?.addView(fakeView)

                        game.highlightLayout?.x = rawX - game.columnSpacing - game.cardOffsetStep
                        game.highlightLayout?.y = view.y

                        // The real card is hidden while a copy inside highlightLayout follows the
                        // finger.
                        view.alpha = 0f
                        game.requireView().findViewById<ConstraintLayout>(R.id.clDragArea)?.addView(game.highlightLayout!!)
                        return true
                    }
                    // User touched card higher up in stack
                    val parentIndex = parent.indexOfChild(view)

                    val childViewList = mutableListOf(view)
                    // Each card below the touched one must be exactly one rank lower than the card
                    // above it, e.g. 9, 8, 7. A break returns false before any card is hidden, so
                    // a refused drag leaves the column unchanged.
                    for (i in parentIndex + 1 until parent.childCount) {
                        val childCard = parent.children.elementAt(i) as CardImageView

                        // Player cannot move cards if next card in stack isn't -1 card
                        if (Move.getRank(childViewList.last().card.rank) != Move.getRank(childCard.card.rank) + 1)
                            return false

                        childViewList.add(childCard)
                    }

                    val length = childViewList.size

                    game.highlightLayout = LinearLayout(game.activity as MainActivity).apply {
                        orientation = LinearLayout.VERTICAL
                    }
                    // The height reserves a full card height for each card in the run.
                    game.highlightLayout?.layoutParams = ConstraintLayout.LayoutParams(view.width, view.height * length)

                    childViewList.forEach { childCard ->
                        childCard.alpha = 0f
                        val fakeView = CardImageView(game.activity as MainActivity, childCard.card, true, game.cardBack).apply {
                            layoutParams = LinearLayout.LayoutParams(view.width, view.height)
                        }
                        with(game.highlightLayout!!) {
                            // The first copy sits at the top, and each later copy gets
                            // marginTopFaceUp as its top margin.
                            if (childCount > 0) fakeView.layoutParams = (fakeView.layoutParams as LinearLayout.LayoutParams)
                                .apply { topMargin = game.marginTopFaceUp.toInt() }
                        }
                        game.highlightLayout?.addView(fakeView)
                    }

                    // Place the dragged stack where the touched card is
                    game.highlightLayout?.x = rawX - game.columnSpacing - game.cardOffsetStep
                    game.highlightLayout?.y = view.y

                    game.dragArea?.addView(game.highlightLayout!!)
                }
                MotionEvent.ACTION_UP -> {
                    // Column under the release point
                    val layout = game.columns.firstOrNull { layout -> layout.left < rawX && layout.right > rawX }
                    if (layout == null) {
                        game.clearDragState(view)
                        return true
                    }
                    view as CardImageView
                    if (view.parent != layout) {
                        // The drop rule uses the touched card, which is the top of the dragged
                        // run. An empty column accepts it. Otherwise the column's last card must
                        // be face up and one rank higher, e.g. a 6 onto a 7. Any failure, or a
                        // release over the card's own column, calls returnToColumn.
                        val movePile = view.card
                        val sourceLayout = view.parent as LinearLayout
                        if (layout.childCount == 0) {
                            game.hoverOverColumn(view, sourceLayout, layout)
                            return true
                        }
                        val layoutCardView = layout.children.last() as CardImageView
                        val layoutCard = layoutCardView.card
                        if (Move.getRank(movePile.rank) == Move.getRank(layoutCard.rank) - 1
                            && layoutCardView.faceUp) {
                            game.hoverOverColumn(view, sourceLayout, layout)
                            return true
                        }

                        game.returnToColumn(view)
                    } else {
                        game.returnToColumn(view)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // A zero duration moves the copy at once, keeping the finger offsets saved on
                    // press.
                    game.highlightLayout?.animate()
                        ?.x(rawX - game.columnSpacing)
                        ?.y(rawY - game.stackSpacing)
                        ?.setDuration(0)
                        ?.start()
                }
                else -> {
                    // Any other action, such as a cancel, ends the drag through clearDragState.
                    game.clearDragState(view)
                }
            }
        }
        // Every path consumes the event except the two false returns on press.
        return true
    }

}
