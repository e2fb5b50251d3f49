// Stand-in for the Mobile Ads ad web view host.
package com.google.android.gms.internal.ads;

public interface c60 {
    /** Adds the named handler. */
    void Q0(String name, sp handler);

    i60 R();
}
