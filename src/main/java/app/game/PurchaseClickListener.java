/*
 * Holds the settings screen and the productDetails value fixed at creation. Each click reads
 * fragment.billingClient again and does nothing while it is null.
 */
package app.game;

import android.view.View;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.d_2;

/**
 * A click on the remove-ads button starts the store's purchase flow for the product; the result
 * arrives at the purchases listener.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final d_2 productDetails;

    public PurchaseClickListener(SettingsFragment fragment, d_2 productDetails) {
        this.fragment = fragment;
        this.productDetails = productDetails;
    }

    @Override
    public final void onClick(View view) {
        BillingClientImpl client = fragment.billingClient;
        if (client != null) {
            // requireActivity throws when the fragment is not attached, so a click after detaching
            // fails here.
            client.launchBillingFlow(fragment.requireActivity(), productDetails);
        }
    }
}
