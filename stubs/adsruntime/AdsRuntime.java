// Stand-in for the Mobile Ads runtime: its error reporter logs, since there is no service to send to.
package adsruntime;

import com.google.android.gms.internal.ads.h20;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public ErrorReporter errorReporter = h20::h;
}
