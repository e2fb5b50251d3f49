// Stand-in for the Mobile Ads web view client: B and D take the ad's position, either may be null.
package com.google.android.gms.internal.ads;

public final class i60 {
    public xv B;
    public tv D;
}
