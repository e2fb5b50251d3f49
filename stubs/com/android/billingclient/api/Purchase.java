// Stand-in for the Play billing client's Purchase: only its state (1 purchased, 2 pending).
package com.android.billingclient.api;

public final class Purchase {
    private final int state;

    public Purchase(int state) {
        this.state = state;
    }

    public int getPurchaseState() {
        return state;
    }
}
