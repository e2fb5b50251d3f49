// Stand-in for the Mobile Ads initialization listener of a settings manager; with no ad service,
// initialization never reports through it.
package x2;

public final class q2_2 {
    public q2_2(r2_2 manager) {
    }
}
