// Stand-in for a Mobile Ads event value.
package com.google.android.gms.internal.ads;

public interface tg2 {
}
