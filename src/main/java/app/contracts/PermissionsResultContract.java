/*
 * Turns the result of a multiple-permission request into a map from each permission name to
 * whether it was granted. x checks the result code and intent, reads the name and grant-code
 * arrays from the request's extras, converts the codes to booleans, drops null names, and then
 * pairs the two lists in order. A missing extra gives an empty map, the same as a non-OK code or a
 * null intent.
 */
package app.contracts;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.c_2;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class PermissionsResultContract extends c_2 {
   @Override
   public final Object x(Intent intent, int resultCode) {
      Map emptyResult = MapsKt.emptyMap();
      // Any code but RESULT_OK, or a null intent, yields an empty map.
      if (resultCode != Activity.RESULT_OK) {
         return emptyResult;
      } else if (intent == null) {
         return emptyResult;
      } else {
         String[] permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
         int[] grantResults = intent.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS);
         if (grantResults == null) {
            return emptyResult;
         } else if (permissions == null) {
            return emptyResult;
         } else {
            // Holds one boolean per grant code, in the same order as the codes array.
            ArrayList granted = new ArrayList(grantResults.length);

            int index;
            int count;
            for(index = 0, count = grantResults.length; index < count; ++index) {
               boolean isGranted;
               // Every value but PERMISSION_GRANTED counts as denied.
               if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                  isGranted = true;
               } else {
                  isGranted = false;
               }

               granted.add(isGranted);
            }

            ArrayList names = new ArrayList();
            count = permissions.length;

            for(index = 0; index < count; ++index) {
               String permission = permissions[index];
               if (permission != null) {
                  names.add(permission);
               }
            }

            Iterator nameIterator = names.iterator();
            Iterator grantedIterator = granted.iterator();
            // The smaller of the two list sizes is the most pairs the loop below can add, so it is
            // the presized capacity.
            ArrayList pairs = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(names, 10), CollectionsKt.collectionSizeOrDefault(granted, 10)));

            // Pairing stops at the end of the shorter list, so extra names or codes are dropped:
            // three names and two codes give two entries.
            while(nameIterator.hasNext() && grantedIterator.hasNext()) {
               Object name = nameIterator.next();
               Object isGranted = grantedIterator.next();
               pairs.add(new Pair(name, isGranted));
            }

            // If a name appears twice, toMap keeps the value from the later pair.
            return MapsKt.toMap(pairs);
         }
      }
   }
}
