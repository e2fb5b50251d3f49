// Stand-in for a base the shrinker merged from androidx.activity's ActivityResultContract (x is
// parseResult, given the intent and the result code) and the Mobile Ads FullScreenContentCallback
// (k clicked, l dismissed, n failed to show, o impression, q showed; each does nothing by default).
package androidx.activity.result;

import android.content.Intent;

public abstract class c_2 {
    public Object x(Intent intent, int resultCode) {
        throw new UnsupportedOperationException("not a result contract");
    }

    public void k() {
    }

    public void l() {
    }

    public void n(com.google.android.gms.ads.AdError error) {
    }

    public void o() {
    }

    public void q() {
    }
}
