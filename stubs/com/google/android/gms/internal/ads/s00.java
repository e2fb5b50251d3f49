// Stand-in for a Mobile Ads action run on an ad web view.
package com.google.android.gms.internal.ads;

public interface s00 {
    void g(i70 target);
}
