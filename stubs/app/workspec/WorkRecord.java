// Stand-in for WorkManager's WorkSpec (androidx.work is not on the class path): a work item's id and
// the constraints it waits for.
package app.workspec;

import java.util.Arrays;
import java.util.List;

public final class WorkRecord {
    public final String id;
    public final List<String> constraints;

    public WorkRecord(String id, String... constraints) {
        this.id = id;
        this.constraints = Arrays.asList(constraints);
    }

    public boolean hasConstraints() {
        return !constraints.isEmpty();
    }
}
