/*
 * A Kotlin one-argument callback that PlayingNowListener gives to the playing-now MainGameAdapter.
 * For an Attempt, it asks the fragment's MainActivity to show info for the attempt's game, skips
 * that when mainActivity is null, and always returns Unit.
 */
package app.game;

import com.obbelix.app.spidermate.MainActivity;
import com.obbelix.app.spidermate.MainFragment;

public final class PlayingGameOpener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MainFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Attempt attempt = (Attempt) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(attempt, "it");
        MainActivity mainActivity = this.fragment.mainActivity;
        if (mainActivity != null) {
            mainActivity.showGameInfo(attempt.getGame());
        }
        return kotlin.Unit.INSTANCE;
    }

    public PlayingGameOpener(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }
}
