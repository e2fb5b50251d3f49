/*
 * Generic callback taking arguments of types P1 and P2 and returning R.
 */
package app.functional;

public interface TwoArgFunction<P1,P2,R> {

    R invoke(P1 p1, P2 p2);
}
