// Stand-in for the Mobile Ads AdRequest and its Builder; the stand-in loads need no targeting.
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest(Builder builder) {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
