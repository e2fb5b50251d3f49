// Stand-in for the Mobile Ads initialization flags: both background initialization paths are off.
package com.google.android.gms.internal.ads;

public final class il {
    public static final vk a = vk.c("gads:init:bg_thread", false);
    public static final vk b = vk.c("gads:init:bg_executor", false);
}
