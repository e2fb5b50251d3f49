// Stand-in for io.realm.RealmConfiguration: the path of the in-memory store a Realm opens.
package io.realm;

public class RealmConfiguration {
    final String path;

    protected RealmConfiguration(String name) {
        // Works before Realm.init, unlike Realm's builder, which throws.
        path = Realm.dir + "/" + name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
