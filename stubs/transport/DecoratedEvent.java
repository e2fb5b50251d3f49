// Stand-in for the Android data transport's event as decorated by its backend.
package transport;

public class DecoratedEvent {
}
