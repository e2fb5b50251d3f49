package app.game;

import com.obbelix.app.spidermate.MainActivity;

public final class OpenGameAction extends u6.g_2 implements t6.l_2 {

    public final MainActivity activity;

    public OpenGameAction(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * The argument is cast to Attempt, so any other type throws ClassCastException. The info shown
     * is for the attempt's game.
     */
    @Override
    public final Object invoke(Object obj) {
        Attempt gam = (Attempt) obj;
        u6.f_2.e(gam, "it");
        activity.showGameInfo(gam.getGame());
        return k6.e_2.a;
    }
}
