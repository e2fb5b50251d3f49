// Stand-in for the Play billing client (BillingClientImpl). It binds to Play's billing service when
// one resolves, but speaks none of its protocol: once bound it answers a product details query with
// the asked products, and a purchase flow with the user's cancel; it reports no purchase, except
// when a test calls reportPurchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import billing.BillingServiceConnection;
import billing.BroadcastManager;
import com.google.android.gms.internal.ads.gl0;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BillingClientImpl {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int k;
    public final String l = "6.0.1";
    public final BroadcastManager n;
    public final Context o;
    public final gl0 p = new gl0();
    public volatile IBinder q;
    public BillingServiceConnection r;
    /** Whether product details can be queried; set once the service is bound. */
    public boolean z;
    public ExecutorService C;
    private final PurchasesUpdatedListener listener;

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        o = context.getApplicationContext();
        this.listener = listener;
        n = new BroadcastManager(o);
    }

    public boolean y() {
        return k == 2 && q != null && r != null;
    }

    public Handler z() {
        return new Handler(Looper.getMainLooper());
    }

    /** Runs task on the client's executor; onTimeout runs instead if it has not ended in time. */
    public Future<?> C(Callable<?> task, long timeout, Runnable onTimeout, Handler handler) {
        try {
            if (C == null) C = Executors.newSingleThreadExecutor();
            Future<?> future = C.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeout * 95 / 100);
            return future;
        } catch (Exception e) {
            return null;
        }
    }

    /** No purchase flow runs without Play's service; with it, the flow ends unpaid, cancelled by the user. */
    public BillingResult launchBillingFlow(Activity activity, d_2 details) {
        if (!y()) return f_2.i;
        // The real client opens Play's purchase screen; this stub only posts a cancel (code 1, no
        // purchases) to the listener on the main thread.
        z().post(() -> listener.onPurchasesUpdated(new BillingResult(1, "User canceled the purchase."), null));
        return f_2.h;
    }

    /** Test-only: reports one purchase in the given state (1 purchased, 2 pending) to the listener. */
    public void reportPurchase(int state) {
        // Calls the listener at once on the caller's thread, where the real client delivers
        // updates on the main thread.
        listener.onPurchasesUpdated(f_2.h, Collections.singletonList(new Purchase(state)));
    }
}
