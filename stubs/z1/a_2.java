// Stand-in for the Play billing client's BillingClientStateListener: a setup finished, b disconnected.
package z1;

import com.android.billingclient.api.BillingResult;

public interface a_2 {
    void a(BillingResult result);

    void b();
}
