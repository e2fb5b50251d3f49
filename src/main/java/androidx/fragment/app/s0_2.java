package androidx.fragment.app;

public final class s0_2 {

    public static String e(String first, Object second) {
        return first + second;
    }
}
