/*
 * Runs when a card copy's flight to a foundation ends and works on shared GameFragment state:
 * dragArea, moveHistory, pendingMoves, cardOffsetStep and inputLocked. The win branch rebuilds the
 * cards of every recorded move on the drag area. It then posts AnimationTask after 100 ms and
 * WinDialogTask after 3000 ms on the main looper, so pendingMoves is filled before either one
 * runs.
 */
package app.game

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.tasks.WinDialogTask
import com.obbelix.app.spidermate.R

/**
 * Ends a card copy's flight to a foundation: a king landing sets the foundation's image, the copy
 * is dropped, and the eighth full foundation starts the win.
 */
class FoundationLandingTask(
    private val copy: CardImageView,
    private val foundation: ImageView,
    private val game: GameFragment,
    private val last: CardImageView,
    private val foundationsCount: Int
) : Runnable {
    override fun run() {
        // A rank-13 copy arriving changes the foundation image to last's card.
        if (copy.card.rank == 13)
            // The drawable is found by name at run time, so last's resource name must match a
            // drawable in the app package; getIdentifier returns 0 when none matches.
            foundation.setImageDrawable(
                game.resources.getDrawable(
                    game.resources.getIdentifier(
                        last.card.toResourceName(),
                        "drawable",
                        game.requireContext().packageName
                    ), null
                )
            )
        // The copy is removed on every landing, won or not. When dragArea is null the call is
        // skipped.
        game.dragArea?.removeView(copy)
        // The game is won when a rank-13 card lands with foundationsCount at 8.
        if (copy.card.rank == 13 && foundationsCount == 8) {
            game.playSound(R.raw.win_jingle)
            game.requireView()
                .findViewById<ConstraintLayout>(R.id.clUndo).isEnabled = false
            game.requireView()
                .findViewById<ConstraintLayout>(R.id.clMenu).isEnabled = false
            // Undo, menu and input are locked so the closing animation cannot be interrupted.
            game.inputLocked = true
            // Every card of every recorded move is put back on the drag area at its foundation and
            // queued in pendingMoves for AnimationTask.
            game.moveHistory.filter { it.moves.size > 0 }.forEach { stack ->
                stack.moves.forEach { move ->
                    val dest = move.destination as ImageView
                    // Clearing the foundation's image leaves only the rebuilt copies visible
                    // there.
                    dest.setImageDrawable(null)
                    // One LayoutParams instance sized to the foundation is shared by all cards of
                    // the move.
                    val layoutParams = ConstraintLayout.LayoutParams(dest.width, dest.height)
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID

                    move.cards.forEach { copyView ->
                        copyView.layoutParams = layoutParams
                        game.dragArea?.addView(copyView)
                        // Each copy starts cardOffsetStep to the left of its foundation.
                        copyView.x = (move.destination as ImageView).x - game.cardOffsetStep

                        game.pendingMoves.add(copyView)
                    }
                }
            }
            // AnimationTask(0, game) runs 100 ms later, after all the copies above have been
            // added.
            Handler(Looper.getMainLooper()).postDelayed(AnimationTask(0, game), 100)
            // The dialog waits 3000 ms, leaving time for the animation started at 100 ms.
            Handler(Looper.getMainLooper()).postDelayed(WinDialogTask(game), 3000)
        }
    }
}
