/*
 * Receives the outcome of connecting a Play Billing client for a SettingsFragment. On a zero
 * response code, a() builds a product-details query for one in-app product and hands it to the
 * fragment's billingClient, with a ProductDetailsHandler bound to the same fragment to receive the
 * result. Any other code is only printed. b() prints a disconnection message and does nothing
 * else.
 */
package app.game;

import billing.ProductDetailsHandler;
import logging.BillingEvents;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.internal.play_billing.g4_2;
import com.google.android.gms.internal.play_billing.u_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class BillingSetupListener implements z1.a_2 {
    /**
     * Source of billingClient, and the fragment the ProductDetailsHandler is built for.
     */
    public final SettingsFragment fragment;

    public BillingSetupListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(BillingResult billingResult) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Field a holds the response code, and 0 is the Play Billing OK code.
        if (billingResult.a == 0) {
            // The billing client is ready.
            int DEFAULT_FLAG = SettingsFragment.DEFAULT_FLAG;

            SettingsFragment settingsFragment = fragment;
            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();

            QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
            productBuilder.a = "com.obbelix.spidermate.iap.adfree";
            // "inapp" is the one-time-purchase product type. The query holds just this one
            // product.
            productBuilder.b = "inapp";

            productList.add(new QueryProductDetailsParams.Product(productBuilder));

            QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
            // These two checks run on the list built just above. One "inapp" product gives a
            // non-empty list and a type set of {"inapp"} with size 1, so neither check throws.
            if (productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet<String> hashSet = new HashSet<String>();
            Iterator<QueryProductDetailsParams.Product> iterator = productList.iterator();
            while (iterator.hasNext()) {
                QueryProductDetailsParams.Product next = iterator.next();
                // "play_pass_subs" products are left out of the type set, so they do not count
                // toward the same-type rule.
                if (!"play_pass_subs".equals(next.b)) {
                    hashSet.add(next.b);
                }
            }
            if (hashSet.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            paramsBuilder.a = g4_2.o(productList);
            QueryProductDetailsParams queryProductDetailsParams = new QueryProductDetailsParams(paramsBuilder);

            BillingClientImpl billingClient = settingsFragment.billingClient;
            // With no billing client the query is dropped and the handler is not called.
            if (billingClient != null) {
                ProductDetailsHandler detailsHandler = new ProductDetailsHandler(settingsFragment);
                if (!billingClient.y()) {
                    BillingResult notReady = com.android.billingclient.api.f_2.i;
                    billingClient.p.i(BillingEvents.failure(2, 7, notReady));
                    // Each failure branch logs an event through billingClient.p and passes the
                    // failure result with an empty product list straight to the handler. The
                    // handler is therefore answered even though no query ran.
                    detailsHandler.b(notReady, new ArrayList());
                } else if (!billingClient.z) {
                    u_2.e("BillingClient", "Querying product details is not supported.");
                    BillingResult notSupported = com.android.billingclient.api.f_2.n;
                    billingClient.p.i(BillingEvents.failure(20, 7, notSupported));
                    detailsHandler.b(notSupported, new ArrayList());
                } else if (billingClient.C(new z1.k_2(billingClient, queryProductDetailsParams, detailsHandler), 30000L, new z1.l_2(billingClient, 0, detailsHandler), billingClient.z()) == null) {
                    BillingResult failure;
                    // The result reported depends on k. For example, k = 3 (or 0) gives f_2.i, and
                    // any other value gives f_2.g.
                    if (billingClient.k != 0 && billingClient.k != 3) {
                        failure = com.android.billingclient.api.f_2.g;
                    } else {
                        failure = com.android.billingclient.api.f_2.i;
                    }
                    billingClient.p.i(BillingEvents.failure(25, 7, failure));
                    detailsHandler.b(failure, new ArrayList());
                }
            }
        } else {
            String print = "myLog setup billing response not OK " + billingResult;
            System.out.println(print);
        }
    }

    @Override
    public final void b() {
        System.out.println("myLog billing client disconnected");
    }

}
