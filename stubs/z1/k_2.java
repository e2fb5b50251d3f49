// Stand-in for the Play billing client's product details query task. The stand-in speaks no
// protocol with Play's service, so it finds none of the asked products.
package z1;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.f_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class k_2 implements Callable<Object> {
    public final ProductDetailsResponseListener listener;

    public k_2(BillingClientImpl client, QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.b(f_2.h, new ArrayList<>());
        return null;
    }
}
