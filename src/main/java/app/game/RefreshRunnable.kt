/*
 * second records game.seconds at construction: the value this tick expects still to be current
 * when it runs.
 */
package app.game

/**
 * The one-second tick of a live game: counts the time, shows it, saves the attempt and schedules
 * the next tick. A locked game (a card or menu open, the game won or left) stops ticking, and a
 * tick whose second was already counted by another one stops, so that only one keeps going.
 */
class RefreshRunnable(private val game: GameFragment) : Runnable {
    private val second = game.seconds

    override fun run() {
        // Example: a tick made at 41 runs, sees 41, sets 42 and schedules the next tick. A second
        // tick also made at 41 then sees 42 and stops.
        if (game.inputLocked || game.seconds != second) return
        game.seconds++
        game.timeView?.text = StatFormat.formatTime(game.seconds)
        game.saveGame(-1)
        game.scheduleRefresh()
    }
}
