/*
 * Enables the remove-ads button and attaches a PurchaseClickListener built from the stored
 * fragment and d_2 value. Until it runs, the button keeps whatever enabled state and listener it
 * had.
 */
package app.game;

import android.view.View;

import com.android.billingclient.api.d_2;

public final class PurchaseEnableRunnable implements Runnable {
    public final SettingsFragment fragment;
    public final d_2 productDetails;

    public PurchaseEnableRunnable(SettingsFragment fragment, d_2 productDetails) {
        this.fragment = fragment;
        this.productDetails = productDetails;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SettingsFragment settingsFragment = this.fragment;
        d_2 details = this.productDetails;
        View view = settingsFragment.removeAdsButton;
        if (view != null) {
            view.setEnabled(true);
        }
        // The field is read and null-checked again before the listener is set.
        View button = settingsFragment.removeAdsButton;
        if (button != null) {
            button.setOnClickListener(new PurchaseClickListener(settingsFragment, details));
        }
    }
}
