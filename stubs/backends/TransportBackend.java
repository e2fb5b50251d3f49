// Stand-in for the Android data transport's TransportBackend: decorates an event before it is sent.
package backends;

import transport.DecoratedEvent;
import transport.EventInternal;

public interface TransportBackend {
    DecoratedEvent decorate(EventInternal event);
}
