// Stand-in for the Mobile Ads character matcher base that the fixed matchers extend.
package com.google.android.gms.internal.ads;

public abstract class kl1 extends jl1 {
}
