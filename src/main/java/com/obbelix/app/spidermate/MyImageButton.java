/*
 * Image view that handles touches itself to act as a button. It dims to 10% opacity on press, and
 * on release it fades back to full opacity over 300 ms and then fires performClick.
 */
package com.obbelix.app.spidermate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public final class MyImageButton extends AppCompatImageView {
   public MyImageButton(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      Integer action;
      if (event != null) {
         action = event.getAction();
      } else {
         action = null;
      }

      // Every path returns true, so each event is consumed and the base image view never handles
      // it; a null event falls to the final fade.
      if (action != null && action == MotionEvent.ACTION_DOWN) {
         this.setAlpha(0.1F);
      } else {
         if (action != null && action == MotionEvent.ACTION_UP) {
            this.animate().alpha(1.0F).setDuration(300L).start();
            super.performClick();
            return true;
         }

         // A move keeps the pressed look without a click. Any other action, such as cancel, fades
         // back and does not click.
         if (action != null && action == MotionEvent.ACTION_MOVE) {
            return true;
         }

         this.animate().alpha(1.0F).setDuration(300L).start();
      }

      return true;
   }

   @Override
   public final boolean performClick() {
      return super.performClick();
   }
}
