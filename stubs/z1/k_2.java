// Stand-in for the Play billing client's product details query task: it answers OK with one product
// details object for each product of the query.
package z1;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class k_2 implements Callable<Object> {
    public final QueryProductDetailsParams params;
    public final ProductDetailsResponseListener listener;

    public k_2(BillingClientImpl client, QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        ArrayList<d_2> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.a) {
            details.add(new d_2(product.a, product.b));
        }
        listener.b(f_2.h, details);
        return null;
    }
}
