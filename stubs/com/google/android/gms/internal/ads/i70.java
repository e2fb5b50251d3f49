// Stand-in for a Mobile Ads ad web view: j0 calls a script function by name.
package com.google.android.gms.internal.ads;

public interface i70 {
    void j0(String name);
}
