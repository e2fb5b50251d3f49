// Stand-in for the Mobile Ads InterstitialAdLoadCallback: m on failure, p with the loaded ad.
package a3;

import q2.i_2;

public abstract class b_2 {
    public abstract void m(i_2 error);

    public abstract void p(Object ad);
}
