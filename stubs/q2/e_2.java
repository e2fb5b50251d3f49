// Stand-in for the Mobile Ads AdRequest and its builder (a_2); the stand-in loads need no targeting.
package q2;

public final class e_2 {
    public e_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
