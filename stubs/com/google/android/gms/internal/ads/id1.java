// Stand-in for the Mobile Ads mediation adapter wrapper: a is the adapter, b sets immersive mode.
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class id1 {
    public Adapter a;

    public abstract void b(boolean immersive);

    public interface Adapter {
        /** Shows the ad in the wrapped context. */
        void c4(IObjectWrapper context);

        /** Shows the ad. */
        void L();
    }
}
