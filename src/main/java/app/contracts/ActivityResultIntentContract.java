/*
 * Wraps the result code and the returned intent, which may be null, in an ActivityResult from x.
 */
package app.contracts;

import android.content.Intent;

import androidx.activity.result.c_2;

public final class ActivityResultIntentContract extends c_2 {
   @Override
   public final Object x(Intent intent, int resultCode) {
      return new androidx.activity.result.ActivityResult(resultCode, intent);
   }
}
