// Stand-in for the Play billing client's ProductDetails: the id (a) and type (b) of an asked product.
package com.android.billingclient.api;

public final class d_2 {
    public final String a;
    public final String b;

    public d_2(String productId, String productType) {
        a = productId;
        b = productType;
    }
}
