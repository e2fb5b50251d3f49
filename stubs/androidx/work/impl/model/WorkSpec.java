// Stand-in for WorkManager's WorkSpec (androidx.work is not on the class path): a work item's id and
// the constraints it waits for.
package androidx.work.impl.model;

import java.util.Arrays;
import java.util.List;

public final class WorkSpec {
    public final String id;
    public final List<String> constraints;

    public WorkSpec(String id, String... constraints) {
        this.id = id;
        this.constraints = Arrays.asList(constraints);
    }

    /**
     * Any listed constraint counts; the library compares its Constraints object against
     * Constraints.NONE.
     */
    public boolean hasConstraints() {
        return !constraints.isEmpty();
    }
}
