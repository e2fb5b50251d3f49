// Stand-in for the Mobile Ads client-side holder: d is the one instance, c its flag store, which
// answers each flag with its default since no server values are ever fetched.
package x2;

import com.google.android.gms.internal.ads.vk;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(vk flag) {
            return flag.d();
        }
    }
}
