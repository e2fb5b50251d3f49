// Stand-in for the Play billing client's holder of its purchases broadcast receiver.
package billing;

import android.content.Context;

public final class BroadcastManager {
    public final Context context;
    public final PurchasesReceiver receiver = new PurchasesReceiver(this);

    public BroadcastManager(Context context) {
        this.context = context;
    }

    public void unregister() {
        if (receiver.registered) {
            context.unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }
}
