// Stand-in for the Play billing client's connection to Play's billing service. A bound service makes
// the client connected, able to query product details, and is reported as a finished setup.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.f_2;

public final class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public final BillingClientImpl client;
    public z1.a_2 listener;
    public boolean disconnected;

    public BillingServiceConnection(BillingClientImpl client, z1.a_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        z1.a_2 l;
        synchronized (lock) {
            if (disconnected) return;
            l = listener;
        }
        // Marks the client connected at once; the Play client first checks billing support on a
        // background thread.
        client.q = service;
        client.z = true;
        client.k = 2;
        if (l != null) l.a(f_2.h);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.q = null;
        client.k = 0;
        synchronized (lock) {
            if (listener != null) listener.b();
        }
    }
}
