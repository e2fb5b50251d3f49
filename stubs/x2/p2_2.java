// Stand-in for the Mobile Ads background initialization task: initializes the settings manager.
package x2;

import android.content.Context;

public final class p2_2 implements Runnable {
    private final r2_2 manager;
    private final Context context;

    public p2_2(r2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.d(context);
    }
}
