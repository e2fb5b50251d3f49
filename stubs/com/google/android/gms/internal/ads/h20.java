// Stand-in for the Mobile Ads logger: writes to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class h20 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
