// Stand-in for the Play billing client's table of ready-made BillingResult values.
package com.android.billingclient.api;

public final class f_2 {
    public static final BillingResult c = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult d = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult g = new BillingResult(6, "An internal error occurred.");
    public static final BillingResult h = new BillingResult(0, "");
    public static final BillingResult i = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult n = new BillingResult(-2, "Querying product details is not supported.");
}
