/*
 * Wraps MainActivity as a one-argument function: given a non-null Attempt, it shows that attempt's
 * game through showGameInfo and returns Unit.
 */
package app.game;

import com.obbelix.app.spidermate.MainActivity;

public final class OpenGameAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final MainActivity activity;

    public OpenGameAction(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Attempt attempt = (Attempt) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(attempt, "it");
        activity.showGameInfo(attempt.getGame());
        return kotlin.Unit.INSTANCE;
    }
}
