// Stand-in for a Mobile Ads loaded-ad holder: b is the mediation adapter wrapper.
package com.google.android.gms.internal.ads;

public final class qy0 {
    public Object b;
}
