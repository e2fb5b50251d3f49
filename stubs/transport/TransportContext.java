// Stand-in for the Android data transport's TransportContext: names the backend an event goes to.
package transport;

public interface TransportContext {
    String backendName();
}
