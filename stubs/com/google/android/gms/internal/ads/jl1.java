// Stand-in for the Mobile Ads character matcher: a says whether a character matches.
package com.google.android.gms.internal.ads;

public abstract class jl1 {
    public abstract boolean a(char c);
}
