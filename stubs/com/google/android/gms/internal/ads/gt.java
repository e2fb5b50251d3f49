// Stand-in for the Mobile Ads mediation adapter creator; no adapters exist here.
package com.google.android.gms.internal.ads;

public final class gt {
}
