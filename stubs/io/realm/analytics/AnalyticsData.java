// Stand-in for the Realm transformer's analytics data: what is reported, as JSON.
package io.realm.analytics;

public interface AnalyticsData {
    String generateJson();
}
