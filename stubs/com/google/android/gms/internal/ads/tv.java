// Stand-in for a Mobile Ads position holder: p and q are left and top, guarded by v.
package com.google.android.gms.internal.ads;

public final class tv {
    public final Object v = new Object();
    public int p;
    public int q;
}
