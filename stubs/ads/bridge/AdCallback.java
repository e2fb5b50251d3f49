// Stand-in for the Mobile Ads ad callback; no member of it is called.
package ads.bridge;

public interface AdCallback {
}
