// Stand-in for the Mobile Ads banner view: no ad is ever available, so a load reports a no-fill
// error to the ad listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request; the listener set by then hears that none is available. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Ignores the request and always fails with no fill (code 3), unlike the real view.
            if (listener != null) listener.onAdFailedToLoad(new LoadAdError(3, "No ad available"));
        });
    }

    /** Destroys the view: no callback is delivered after this. */
    public void destroy() {
        listener = null;
    }
}
