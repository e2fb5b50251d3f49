// Stand-in for the Play billing client's receiver of Play's purchase broadcasts. It reads no
// purchase from a broadcast: the stand-in stays unpaid.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PurchasesReceiver extends BroadcastReceiver {
    public final BroadcastManager manager;
    public boolean registered;

    public PurchasesReceiver(BroadcastManager manager) {
        this.manager = manager;
    }

    /**
     * Empty; the Play client would hand broadcast purchases to its PurchasesUpdatedListener.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
