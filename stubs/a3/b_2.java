// Stand-in for the Mobile Ads InterstitialAdLoadCallback: m on failure, p with the loaded ad.
package a3;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {
    public abstract void m(LoadAdError error);

    public abstract void p(Object ad);
}
