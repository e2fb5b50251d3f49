// Stand-in for WorkManager's SystemForegroundDispatcher with the fields WorkStateUpdater uses: the lock
// m, the work records by id p, the tracked records q and the constraints tracker r.
package androidx.work.impl.foreground;

import androidx.work.impl.constraints.WorkConstraintsTracker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.workspec.WorkRecord;

public class a_2 {
    public final Object m = new Object();
    public final Map<String, WorkRecord> p = new HashMap<>();
    public final Set<WorkRecord> q = new HashSet<>();
    public final WorkConstraintsTracker r = new WorkConstraintsTracker();
}
