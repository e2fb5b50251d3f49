// Stand-in for the Play billing client's ProductDetailsResponseListener (its method shrunk to b).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void b(BillingResult result, List<d_2> details);
}
