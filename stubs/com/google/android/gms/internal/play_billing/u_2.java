// Stand-in for the Play billing client's log helper: d verbose, e and f warnings.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class u_2 {
    public static void d(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void f(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
