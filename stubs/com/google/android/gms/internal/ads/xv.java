// Stand-in for a Mobile Ads position target: e takes the new left and top.
package com.google.android.gms.internal.ads;

public interface xv {
    void e(int left, int top);
}
