// Stand-in for the Play billing client's usage events: a failed (with reason and result) or a
// successful call of an operation, as text for the event logger.
package logging;

import com.android.billingclient.api.BillingResult;

public final class BillingEvents {
    public static String failure(int reason, int operation, BillingResult result) {
        return "failure reason=" + reason + " operation=" + operation + " code=" + result.a;
    }

    public static String success(int operation) {
        return "success operation=" + operation;
    }
}
