// Stand-in for the ads identifier client's parcel helper; the proxy only reads marker to load it.
package evritix;

public final class ParcelHelper {
    public static int marker;
}
