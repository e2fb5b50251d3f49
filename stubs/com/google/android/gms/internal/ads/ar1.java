// Stand-in for the Mobile Ads future callback: h on success, n on failure.
package com.google.android.gms.internal.ads;

public interface ar1 {
    void h(Object result);

    void n(Throwable error);
}
