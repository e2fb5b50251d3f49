package app.game;

import com.obbelix.app.spidermate.MainActivity;
import com.obbelix.app.spidermate.MainFragment;

/**
 * Tap callback for a playing-now row. Like the history opener, it passes the attempt's game to
 * showGameInfo and does nothing without an activity.
 */
public final class PlayingGameOpener extends u6.g_2 implements t6.l_2 {
    public final MainFragment fragment;

    @Override // t6.l_2
    public final Object invoke(Object obj) {
        Attempt attempt = (Attempt) obj;
        u6.f_2.e(attempt, "it");
        MainActivity mainActivity = this.fragment.activity;
        if (mainActivity != null) {
            mainActivity.showGameInfo(attempt.getGame());
        }
        return k6.e_2.a;
    }

    public PlayingGameOpener(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }
}
