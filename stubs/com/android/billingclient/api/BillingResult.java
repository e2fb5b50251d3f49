// Stand-in for the Play billing client's BillingResult: a response code (a) and a debug message.
package com.android.billingclient.api;

public final class BillingResult {
    public final int a;
    public final String b;

    public BillingResult(int code, String message) {
        a = code;
        b = message;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
