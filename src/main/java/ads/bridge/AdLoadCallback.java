package ads.bridge;

import results.AdResult;

/**
 * Callback for a single ad load; the two type parameters are not used by onResult.
 */
public interface AdLoadCallback<MediationAdT, MediationAdCallbackT> {
  void onResult(AdResult result);
}
