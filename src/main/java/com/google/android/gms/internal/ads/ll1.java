/*
 * Shared kl1 instance k whose a returns false for every char.
 */
package com.google.android.gms.internal.ads;

public final class ll1 extends kl1 {
   public static final ll1 k = new ll1();

   // Matches no character.
   @Override
   public final boolean a(char c) {
      return false;
   }
}
