// Stand-in for the Mobile Ads splitting strategy on a character matcher: splits at each matched
// character and trims each part with the splitter's trimmer (its payload).
package support;

import com.google.android.gms.internal.ads.jl1;
import com.google.android.gms.internal.ads.yl1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ads.bridge.DelegatingTask;

public final class MatcherStrategy implements yl1 {
    private final jl1 separator;

    // kind is the merged class's selector; only this strategy is stood in.
    public MatcherStrategy(int kind, jl1 separator) {
        this.separator = separator;
    }

    @Override
    public Iterator l(DelegatingTask splitter, CharSequence s) {
        jl1 trim = (jl1) splitter.payload;
        List<String> parts = new ArrayList<>();
        for (int i = 0, start = 0; i <= s.length(); i++) {
            if (i < s.length() && !separator.a(s.charAt(i))) continue;
            int b = start, e = i;
            while (b < e && trim.a(s.charAt(b))) b++;
            while (e > b && trim.a(s.charAt(e - 1))) e--;
            parts.add(s.subSequence(b, e).toString());
            start = i + 1;
        }
        return parts.iterator();
    }
}
