// Stand-in for a Mobile Ads named web view handler.
package com.google.android.gms.internal.ads;

public interface sp {
}
