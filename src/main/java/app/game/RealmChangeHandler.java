/*
 * Reacts to a change on an observed Realm object. It first detaches every change listener from the
 * activity's current player. If the changed object is no longer valid, it then puts a new Player
 * built from the activity's user id in its place.
 */
package app.game;

import com.obbelix.app.spidermate.MainActivity;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.kotlin.RealmModelExtensionsKt;

public final class RealmChangeHandler implements RealmChangeListener {
   public final MainActivity activity;

   public RealmChangeHandler(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChange(Object object) {
      RealmModel model = (RealmModel) object;
      MainActivity activity = this.activity;
      RealmObject player = activity.player;
      if (player != null) {
         // Removing the listeners first means no further change events arrive for the old player.
         player.removeAllChangeListeners();
      }
      // Fall back to a new player named after the last characters of the user id
      if (!RealmModelExtensionsKt.isValid(model)) {
         String suffix;
         // Example: the user id "abcdef12" has more than four characters, so the suffix is "ef12"
         // and the name becomes "pl.ef12"; an id of four characters or fewer gives "pl.local".
         if (activity.userId.length() > 4) {
            String id = activity.userId;
            suffix = id.substring(id.length() - 4);
         } else {
            suffix = "local";
         }
         activity.player = new Player(activity.userId, "pl.".concat(suffix), null, null, 12, null);
      }
   }
}
