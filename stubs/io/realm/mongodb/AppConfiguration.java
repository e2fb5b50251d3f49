// Stand-in for io.realm.mongodb.AppConfiguration: the app id, which a local stand-in has no use for.
package io.realm.mongodb;

public class AppConfiguration {
    public static class Builder {
        public Builder(String appId) {
        }

        public AppConfiguration build() {
            return new AppConfiguration();
        }
    }
}
