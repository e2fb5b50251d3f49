// Stand-in for the Android data transport's EventInternal: an event to send.
package transport;

public class EventInternal {
}
