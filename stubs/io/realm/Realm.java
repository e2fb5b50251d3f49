// Stand-in for the Realm database (io.realm.Realm), which does not run on a desktop JVM: an
// in-memory store per configuration name, transactions, queries and change notifications, all
// delivered on the main looper.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm {
    final Store store;
    /** Async results and objects kept up to date while this Realm is open. */
    final List<Object> live = new ArrayList<>();

    Realm(Store store) {
        this.store = store;
        store.open.add(this);
    }

    /** Folder of the app's realm files: stores are kept per path, as files would be. */
    static String dir = "";

    public static void init(Context context) {
        dir = context.getFilesDir().getPath();
    }

    /** No default configuration is ever kept, so there is none to remove. */
    public static void removeDefaultConfiguration() {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        // Each call makes a new Realm, unlike Realm, which reuses the thread's cached instance.
        return new Realm(Store.ALL.computeIfAbsent(configuration.path, k -> new Store()));
    }

    public static void getInstanceAsync(RealmConfiguration configuration, Callback callback) {
        // onError is never called here, while Realm calls it when opening fails.
        post(() -> callback.onSuccess(getInstance(configuration)));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Writes go straight to the shared store; the commit publishes them. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        store.sweep();
        for (Realm r : store.open) post(r::refresh);
    }

    public void executeTransactionAsync(Transaction transaction) {
        // Runs on the main looper with this Realm, unlike Realm, which runs the transaction on a
        // background thread.
        post(() -> {
            beginTransaction();
            transaction.execute(this);
            commitTransaction();
        });
    }

    public void insertOrUpdate(RealmModel object) {
        store.put(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz, () -> store.table(clazz).values());
    }

    public void close() {
        store.open.remove(this);
        live.clear();
    }

    void refresh() {
        for (Object o : new ArrayList<>(live)) {
            if (o instanceof RealmResults) ((RealmResults<?>) o).load();
            else ((RealmObject) o).load();
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public abstract static class Callback {
        public abstract void onSuccess(Realm realm);

        public abstract void onError(Throwable exception);
    }
}
