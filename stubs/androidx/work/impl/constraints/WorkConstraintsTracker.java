// Stand-in for WorkManager's WorkConstraintsTracker: b (replace) sets the work records whose
// constraints are watched.
package androidx.work.impl.constraints;

import java.util.HashSet;
import java.util.Set;

import app.workspec.WorkRecord;

public class WorkConstraintsTracker {
    public final Set<WorkRecord> tracked = new HashSet<>();

    public void b(Iterable<WorkRecord> records) {
        tracked.clear();
        for (WorkRecord record : records) {
            tracked.add(record);
        }
    }
}
