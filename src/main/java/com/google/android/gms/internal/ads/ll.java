/*
 * Holds one static vk built by vk.c from a JavaScript flags key and true.
 */
package com.google.android.gms.internal.ads;

public final class ll {
   public static final vk a = vk.c("gads:clientside_javascript_flags:enabled", true);
}
