// Stand-in for WorkManager's SystemForegroundDispatcher with the fields WorkStateUpdater uses: the lock,
// the work specs by id, the tracked work specs and the constraints tracker.
package androidx.work.impl.foreground;

import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds state only; WorkManager's dispatcher also handles intents and notifications.
 */
public class SystemForegroundDispatcher {
    public final Object lock = new Object();
    public final Map<String, WorkSpec> workSpecById = new HashMap<>();
    public final Set<WorkSpec> trackedWorkSpecs = new HashSet<>();
    public final WorkConstraintsTracker constraintsTracker = new WorkConstraintsTracker();
}
