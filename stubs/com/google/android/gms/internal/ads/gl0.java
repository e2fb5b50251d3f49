// Stand-in for the Play billing client's usage event logger: events go to the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class gl0 {
    public void i(String failure) {
        Log.w("BillingLogger", failure);
    }

    public void j(String success) {
        Log.v("BillingLogger", success);
    }
}
