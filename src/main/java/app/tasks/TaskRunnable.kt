package app.tasks

import android.widget.LinearLayout

import androidx.core.view.children
import com.google.android.gms.internal.ads.v02

import transport.DecoratedEvent
import transport.EventInternal
import transport.TransportContext

import backends.TransportBackend

import app.game.CardImageView
import app.game.Move
import app.game.DragTouchListener
import app.game.GameFragment

/**
 * kind selects the work. 0 schedules an event with t1 as the Dispatcher; any other value lifts
 * a card stack with t1 as the GameFragment. t2 to t4 must match the casts of the chosen branch, or
 * run() throws ClassCastException.
 */
class TaskRunnable(val t1: Any, val t2: Any, val t3: Any, val t4: Any, val kind: Int) : Runnable{

    override fun run() {
        when (kind) {
            0 -> {
                schedule(t2 as TransportContext, t3 as v02, t4 as EventInternal)
            }
            else -> {
                liftCardStack(t2 as CardImageView, t3 as LinearLayout, t4 as LinearLayout)
            }
        }
    }

    private fun liftCardStack(origin: CardImageView, source: LinearLayout, destination: LinearLayout) {
        (t1 as GameFragment).clearDragState(origin)
        // Obtain list of all children to be moved from source to destination
        val children:MutableList<CardImageView> = mutableListOf()
        // Every card from origin to the end of source is collected, so origin travels together
        // with all cards stacked on it.
        val index = source.run { this.indexOfChild(origin) }
        (index until source.childCount).forEach {
            val child = source.children.elementAt(it) as CardImageView
            children.add(child)
        }
        // Move all child views to destination container, keeping their order
        // (children list is from first to last card in container)
        children.forEach {
            // Removed before being added, since a view can have only one parent.
            source.removeView(it)

            // Set the card margin for the destination stack layout
            val lp = it.layoutParams as LinearLayout.LayoutParams
            // Only a card landing in an empty destination gets no top margin. Later cards are
            // offset by the face-up margin.
            if (destination.childCount > 0) {
                lp.topMargin = (t1 as GameFragment).marginTopFaceUp.toInt()
            } else {
                lp.topMargin = 0
            }
            it.layoutParams = lp
            destination.addView(it)
        }
        // Check to see if the new top of source container can be turned over.
        var revealedNewTopOfStack = false
        if (source.childCount > 0) {
            val cardImageView = source.children.last() as CardImageView
            if (!cardImageView.faceUp) {
                cardImageView.updateImage((t1 as GameFragment).cardBack, true)
                cardImageView.setOnTouchListener(DragTouchListener(t1 as GameFragment))
                revealedNewTopOfStack = true
            }
        }

        // Record the move in the history
        val move = Move(
            source,
            destination,
            children,
            revealedNewTopOfStack
        )

        (t1 as GameFragment).moveHistory.add(move)

        (t1 as GameFragment).incrementMoves()


        (t1 as GameFragment).moveToFoundation(destination)
    }


    /**
     * Errors are logged rather than rethrown, so this runnable ends normally. An event for an
     * unregistered backend is dropped after a warning.
     */
    private fun schedule(
        transportContext: TransportContext,
        transportFactory: v02,
        event: EventInternal
    ) {
        val dispatcher = t1 as Dispatcher
        val logger = Dispatcher.LOGGER
        try {
            val backend: TransportBackend? = dispatcher.registry.get(transportContext.backendName())
            // Backend could come back null, in which case, there's no recovery
            if (backend == null) {
                val message = java.lang.String.format(
                    "Transport backend '%s' is not registered",
                    transportContext.backendName()
                )
                logger.warning(message)
                IllegalArgumentException(message)
            } else {
                val extractedContext: DecoratedEvent = backend.decorate(event)
                // Decoration happens now; sending runs later on the dispatcher's executor.
                dispatcher.executor.execute(DispatchTask(dispatcher, transportContext, extractedContext))
            }
        } catch (e: Exception) {
            logger.warning("Error scheduling event " + e.message)
        }
    }
}
