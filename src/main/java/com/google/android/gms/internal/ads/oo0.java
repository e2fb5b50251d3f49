/*
 * On each ne event, takes the top-left corner of the event's rect and hands it to the controller
 * from k.R(). It calls B.e with the corner and stores it in D's p and q, skipping either target
 * when null.
 */
package com.google.android.gms.internal.ads;

import android.graphics.Rect;

public final class oo0 implements oe {
   public final c60 k;

   public oo0(c60 host) {
      this.k = host;
   }

   @Override
   public final void J(ne event) {
      i60 controller = this.k.R();
      Rect rect = event.d;
      int left = rect.left;
      int top = rect.top;
      xv positionTarget = controller.B;
      if (positionTarget != null) {
         positionTarget.e(left, top);
      }

      tv positionHolder = controller.D;
      if (positionHolder != null) {
         // Writing p and q inside one block on v means any reader that also locks v sees both
         // coordinates from the same event.
         synchronized(positionHolder.v) {
            positionHolder.p = left;
            positionHolder.q = top;
         }
      }
   }
}
