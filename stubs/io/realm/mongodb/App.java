// Stand-in for io.realm.mongodb.App (MongoDB Realm sign-in): the anonymous login always succeeds
// with a fresh user, reported on the main looper.
package io.realm.mongodb;

import android.os.Handler;
import android.os.Looper;

public class App {
    // The signed-in user is kept for the process, as a device keeps it between starts
    private static User user;

    public App(AppConfiguration configuration) {
    }

    public User currentUser() {
        return user;
    }

    public void loginAsync(Credentials credentials, Callback<User> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new Result<>(user = new User(), null)));
    }

    public interface Callback<T> {
        void onResult(Result<T> result);
    }

    public static class Result<T> {
        private final T value;
        private final AppException error;

        Result(T value, AppException error) {
            this.value = value;
            this.error = error;
        }

        public boolean isSuccess() {
            return error == null;
        }

        public T get() {
            return value;
        }

        public AppException getError() {
            return error;
        }
    }
}
