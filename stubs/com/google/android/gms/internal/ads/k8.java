// Stand-in for a Mobile Ads listener.
package com.google.android.gms.internal.ads;

public interface k8 {
}
