// Stand-in for a shrunk helper class; holds only n: the unsigned 16-bit big-endian value at b[i], b[i + 1].
package androidx.lifecycle;

public final class f0_2 {
    public static int n(int i, byte[] b) {
        return (b[i] & 255) << 8 | b[i + 1] & 255;
    }
}
