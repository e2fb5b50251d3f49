// Stand-in for the Android data transport's scheduler: backends by name, the executor that
// dispatches, and the store that dispatched events are kept in (nothing uploads them here).
package app.tasks;

import backends.TransportBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import transport.DecoratedEvent;

public class Dispatcher {
    public static final Logger LOGGER = Logger.getLogger(Dispatcher.class.getName());
    public final Executor executor;
    public final Map<String, TransportBackend> registry;
    public final List<DecoratedEvent> store = new ArrayList<>();

    public Dispatcher(Executor executor, Map<String, TransportBackend> registry) {
        this.executor = executor;
        this.registry = registry;
    }
}
