/*
 * Click callback for the game list: it casts the tapped item to an Attempt, asks the activity to
 * show that attempt's game, and returns Unit as a Kotlin function must.
 */
package app.game;

import com.obbelix.app.spidermate.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GameOpener extends Lambda implements Function1 {
    public final MainActivity activity;

    public GameOpener(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        Attempt attempt = (Attempt) o;
        activity.showGameInfo(attempt.getGame());
        return Unit.INSTANCE;
    }
}
