// Stand-in for the Mobile Ads settings manager: one per process, initialized once; there is no ad
// service behind it, so the settings client accepts and drops what it is sent.
package x2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gt;

public final class r2_2 {
    private static r2_2 instance;
    public final Object a = new Object();
    public final Object e = new Object();
    // c: initialization started; d: initialization done.
    public boolean c;
    public boolean d;
    public Client f;

    public static synchronized r2_2 b() {
        if (instance == null) instance = new r2_2();
        return instance;
    }

    /** Makes the settings client when there is none yet. */
    public void a(Context context) {
        if (f == null) f = new Client();
    }

    /** Initializes the ads runtime: nothing is there to start, so it only marks itself done. */
    public void d(Context context) {
        synchronized (a) {
            c = false;
            d = true;
        }
    }

    public static final class Client {
        /** Registers the initialization listener. */
        public void Z3(q2_2 listener) throws RemoteException {
        }

        /** Hands over the mediation adapter creator. */
        public void V2(gt creator) throws RemoteException {
        }
    }
}
