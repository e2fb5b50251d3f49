// Stand-in for the Mobile Ads error that wraps a failed call into a mediation adapter.
package com.google.android.gms.internal.ads;

public final class yc1 extends Exception {
    public yc1(Throwable cause) {
        super(cause);
    }
}
