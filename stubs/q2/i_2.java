// Stand-in for the Mobile Ads LoadAdError: the error an ad load reports.
package q2;

public final class i_2 extends a_2 {
    public i_2(int code, String message) {
        super(code, message);
    }
}
