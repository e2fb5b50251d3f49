/*
 * Holds only the GameFragment and calls its showWinScreen when run.
 */
package app.tasks

import app.game.GameFragment

/**
 * Shows the win card once the win animation has run.
 */
class WinDialogTask(private val game: GameFragment) : Runnable {
    override fun run() {
        game.showWinScreen()
    }
}
