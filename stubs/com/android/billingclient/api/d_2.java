// Stand-in for the Play billing client's ProductDetails. The stand-in knows no products, so none is
// ever made; the app only passes the type on.
package com.android.billingclient.api;

public final class d_2 {
}
