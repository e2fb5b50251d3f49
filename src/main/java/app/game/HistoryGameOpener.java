package app.game;

import com.obbelix.app.spidermate.MainActivity;
import com.obbelix.app.spidermate.MainFragment;

/**
 * Tap callback for a history row. It passes the attempt's game to showGameInfo, and does nothing
 * if the fragment has no activity.
 */
public final class HistoryGameOpener extends u6.g_2 implements t6.l_2 {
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

    public HistoryGameOpener(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }
}
