/*
 * Stores one string: the given script, or a fixed ActiveViewListener call name when mode is 1. g
 * passes it to the target's j0, h ignores results, and n reports errors under it.
 */
package com.google.android.gms.internal.ads;

import adsruntime.AdsRuntime;

public final class o00 implements s00, ar1 {
   public final String k;

   public o00(String script, int mode) {
      if (mode != 1) {
         this.k = script;
      } else {
         this.k = "ActiveViewListener.callActiveViewJs";
      }
   }

   @Override
   public final void g(i70 target) {
      target.j0(this.k);
   }

   @Override
   public final void h(Object result) {
   }

   @Override
   public final void n(Throwable error) {
      AdsRuntime.instance.errorReporter.report(this.k, error);
   }
}
