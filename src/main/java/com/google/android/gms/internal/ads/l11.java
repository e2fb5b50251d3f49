/*
 * Implements c by casting holder.b to id1, calling its b with the flag, and then calling a method
 * on its a field. Mode 0 passes the context wrapped by ObjectWrapper, and any other mode calls L
 * with no arguments. A failure of that second call is wrapped in yc1 and then rethrown as yk0
 * carrying the original cause. The non-zero branch also logs a rewarded-video message before
 * rethrowing.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class l11 implements zk0 {
   public final int k;
   public final qy0 l;

   public l11(qy0 holder, int mode) {
      this.k = mode;
      this.l = holder;
   }

   @Override
   public final void c(boolean flag, Context context, mg0 extra) throws yk0 {
      int mode = this.k;
      qy0 holder = this.l;
      switch(mode) {
         case 0:
            try {
               ((id1)holder.b).b(flag);
               id1 target = (id1)holder.b;
               try {
                  target.a.c4(ObjectWrapper.wrap(context));
                  return;
               } catch (Throwable cause) {
                  throw new yc1(cause);
               }
            } catch (yc1 wrapped) {
               // The outer catch unwraps the yc1, so callers of c see yk0 with the original
               // Throwable as its cause, not the yc1.
               throw new yk0(wrapped.getCause());
            }
         default:
            try {
               ((id1)holder.b).b(flag);
               id1 target = (id1)holder.b;
               try {
                  target.a.L();
                  return;
               } catch (Throwable cause) {
                  throw new yc1(cause);
               }
            } catch (yc1 wrapped) {
               h20.h("Cannot show rewarded video.", wrapped);
               throw new yk0(wrapped.getCause());
            }
      }
   }
}
