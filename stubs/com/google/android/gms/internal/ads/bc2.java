// Stand-in for a Mobile Ads event source.
package com.google.android.gms.internal.ads;

public interface bc2 {
}
