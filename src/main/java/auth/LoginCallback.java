/*
 * Branches on the login result. A failure is logged and falls back to openLocalRealm. A success
 * builds a sync configuration for the user with the "_public" partition and opens it
 * asynchronously, handing the result to RealmOpenCallback.
 */
package auth;

import app.game.RealmOpenCallback;

import com.obbelix.app.spidermate.MainActivity;

import io.realm.Realm;
import io.realm.mongodb.App;
import io.realm.mongodb.User;
import io.realm.mongodb.sync.SyncConfiguration;

/**
 * After the anonymous login: opens the user's synced realm, or the local realm when the login
 * failed.
 */
public final class LoginCallback implements App.Callback<User> {
    public final MainActivity activity;

    public LoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(App.Result<User> result) {
        if (!result.isSuccess()) {
            MainActivity.log("anonymous login failed: " + result.getError());
            activity.openLocalRealm();
            return;
        }
        User user = result.get();
        SyncConfiguration config = new SyncConfiguration.Builder(user, "_public").build();
        // Any default configuration set earlier is cleared before the synced realm opens.
        Realm.removeDefaultConfiguration();
        // The realm opens off the calling thread, and RealmOpenCallback receives it together with
        // the user.
        Realm.getInstanceAsync(config, new RealmOpenCallback(activity, user));
    }
}
