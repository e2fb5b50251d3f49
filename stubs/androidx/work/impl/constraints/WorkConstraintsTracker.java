// Stand-in for WorkManager's WorkConstraintsTracker: replace sets the work specs whose constraints
// are watched.
package androidx.work.impl.constraints;

import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.Set;

public class WorkConstraintsTracker {
    public final Set<WorkSpec> tracked = new HashSet<>();

    /**
     * Only stores the specs; nothing watches their constraints or calls back.
     */
    public void replace(Iterable<WorkSpec> workSpecs) {
        tracked.clear();
        for (WorkSpec workSpec : workSpecs) {
            tracked.add(workSpec);
        }
    }
}
