// Stand-in for the Mobile Ads position change event: d is the ad's rectangle.
package com.google.android.gms.internal.ads;

import android.graphics.Rect;

public final class ne {
    public Rect d;
}
