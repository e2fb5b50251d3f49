// Stand-in for a Mobile Ads shower of a loaded ad: c shows it.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zk0 {
    void c(boolean immersive, Context context, mg0 extra) throws yk0;
}
