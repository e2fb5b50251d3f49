// Stand-in for the Mobile Ads error thrown when an ad cannot be shown.
package com.google.android.gms.internal.ads;

public final class yk0 extends Exception {
    public yk0(Throwable cause) {
        super(cause);
    }
}
