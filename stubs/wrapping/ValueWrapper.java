// Stand-in for the Mobile Ads object wrapper that passes a value across the service boundary.
package wrapping;

public final class ValueWrapper<T> {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
