// Stand-in for the Play billing client's timeout task; kind 0 answers a product details query.
package z1;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;

public final class l_2 implements Runnable {
    public final ProductDetailsResponseListener listener;

    public l_2(BillingClientImpl client, int kind, ProductDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.b(new BillingResult(-3, "Timeout communicating with service."), new ArrayList<>());
    }
}
