// Stand-in for a Mobile Ads flag: its default value (no server values are ever fetched).
package com.google.android.gms.internal.ads;

public final class vk {
    private final Object b;

    private vk(Object value) {
        this.b = value;
    }

    public static vk c(String key, boolean value) {
        return new vk(value);
    }

    public Object d() {
        return b;
    }
}
