// Stand-in for the Mobile Ads splitting strategy: l splits a sequence for a splitter.
package com.google.android.gms.internal.ads;

import java.util.Iterator;

import ads.bridge.DelegatingTask;

public interface yl1 {
    Iterator l(DelegatingTask splitter, CharSequence sequence);
}
