// Stand-in for the Android data transport's dispatch step: keeps the decorated event in the
// dispatcher's store.
package app.tasks;

import transport.DecoratedEvent;
import transport.TransportContext;

public final class DispatchTask implements Runnable {
    private final Dispatcher dispatcher;
    private final DecoratedEvent event;

    /**
     * context is unused here, though the data transport stores events under it.
     */
    public DispatchTask(Dispatcher dispatcher, TransportContext context, DecoratedEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        synchronized (dispatcher.store) {
            dispatcher.store.add(event);
        }
    }
}
