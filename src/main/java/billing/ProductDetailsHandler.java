/*
 * Holds the settings screen and reads its removeAdsButton each time an answer arrives; only the
 * first entry of the details list is ever used.
 */
package billing;

import android.view.View;

import app.game.PurchaseEnableRunnable;
import app.game.SettingsFragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.d_2;

import java.util.List;

/**
 * Receives the ad-free product's details, on a billing thread, and has the remove-ads button
 * enabled for them on the UI thread. Any other answer is only printed.
 */
public final class ProductDetailsHandler implements ProductDetailsResponseListener {
    public final SettingsFragment fragment;

    public ProductDetailsHandler(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(BillingResult billingResult, List<d_2> details) {
        View button = fragment.removeAdsButton;
        // button.post moves PurchaseEnableRunnable onto the UI thread. A null button, an empty
        // list or any other billingResult falls to the print branch.
        if (billingResult.a == 0 && !details.isEmpty() && button != null) {
            button.post(new PurchaseEnableRunnable(fragment, details.get(0)));
        } else {
            System.out.println("myLog product details not available " + billingResult);
        }
    }
}
