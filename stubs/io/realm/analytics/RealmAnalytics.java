// Stand-in for Realm's build analytics: hands the data to the webhook sender.
package io.realm.analytics;

public final class RealmAnalytics {

    public static void a(AnalyticsData data) {
        UrlEncodedAnalytics.Companion.create().execute(data);
    }
}
