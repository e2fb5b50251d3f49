// Stand-in for the extra the Mobile Ads passes when showing an ad.
package com.google.android.gms.internal.ads;

public interface mg0 {
}
