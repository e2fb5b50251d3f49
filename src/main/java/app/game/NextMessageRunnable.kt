/*
 * Because of the isNotEmpty check, an empty messageQueue reaches showNextMessage unchanged.
 */
package app.game

/**
 * Drops the message that has been shown and shows the next queued one, if any.
 */
class NextMessageRunnable(private val game: GameFragment) : Runnable {
    override fun run() {
        if (game.messageQueue.isNotEmpty()) game.messageQueue.removeAt(0)
        game.showNextMessage()
    }
}
