// Stand-in for a Mobile Ads event listener: k takes an event source and its value.
package com.google.android.gms.internal.ads;

public interface cc2 {
    void k(bc2 source, tg2 value);
}
