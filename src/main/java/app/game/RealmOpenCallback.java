/*
 * Callback for an asynchronous Realm open. On success it logs and passes the user and the opened
 * realm to the activity's setupRealm. On error it logs the exception message and calls
 * openLocalRealm instead.
 */
package app.game;

import com.obbelix.app.spidermate.MainActivity;

import io.realm.Realm;
import io.realm.mongodb.User;

public final class RealmOpenCallback extends Realm.Callback {
   public final MainActivity activity;
   public final User user;

   public RealmOpenCallback(MainActivity activity, User user) {
      this.activity = activity;
      this.user = user;
   }

   @Override
   public final void onSuccess(Realm rlm) {
      MainActivity.log("Successfully opened online realm.");
      this.activity.setupRealm(this.user, rlm);
   }

   @Override
   public final void onError(Throwable exception) {
      // If the exception has no message, stringPlus appends the text "null".
      String message = kotlin.jvm.internal.Intrinsics.stringPlus("Failed to open online realm: ", exception.getMessage());
      MainActivity.log(message);
      this.activity.openLocalRealm();
   }
}
