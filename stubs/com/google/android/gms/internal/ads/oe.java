// Stand-in for the Mobile Ads listener of ad position changes.
package com.google.android.gms.internal.ads;

public interface oe {
    void J(ne event);
}
