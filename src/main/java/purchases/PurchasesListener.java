/*
 * Receives billing updates and, for an accepted result, tells the settings fragment to reset its
 * purchase once per completed entry; anything else is only logged.
 */
package purchases;

import app.game.SettingsFragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * A completed purchase (state 1) of the ad-free product makes the settings screen store it and
 * drop the ads; pending purchases and failed results change nothing.
 */
public final class PurchasesListener implements PurchasesUpdatedListener {
    public final SettingsFragment fragment;

    public PurchasesListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A nonzero a or a null list ends here with a log line, so the fragment is never touched.
        if (billingResult.a != 0 || purchases == null) {
            System.out.println("myLog purchase not completed " + billingResult);
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == 1) {
                // This runs for each completed entry, so two completed purchases in one update
                // call it twice.
                fragment.resetPurchase();
            }
        }
    }
}
