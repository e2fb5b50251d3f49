// Stand-in for the Mobile Ads flag registry: Q8 gates background initialization (off).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zj {
    public static final vk Q8 = vk.c("gads:init:background", false);

    /** Loads flag values for the context; the stand-in has none beyond the defaults. */
    public static void a(Context context) {
    }
}
