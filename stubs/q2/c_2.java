// Stand-in for the Mobile Ads AdListener: every lifecycle callback does nothing unless overridden.
package q2;

public abstract class c_2 {
    /** Clicked. */
    public void E() {
    }

    /** Closed. */
    public void a() {
    }

    /** Failed to load. */
    public void b(i_2 error) {
    }

    /** Impression. */
    public void c() {
    }

    /** Loaded. */
    public void d() {
    }

    /** Opened. */
    public void e() {
    }
}
