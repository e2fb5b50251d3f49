// Stand-in for a Mobile Ads callback run on a target.
package com.google.android.gms.internal.ads;

public interface i41 {
    void d(Object target);
}
