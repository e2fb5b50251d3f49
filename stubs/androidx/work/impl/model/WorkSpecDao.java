// Stand-in for WorkManager's generated WorkSpec DAO: work specs by id, in memory.
package androidx.work.impl.model;

import java.util.HashMap;
import java.util.Map;

public final class WorkSpecDao {
    public final Map<String, WorkSpec> records = new HashMap<>();

    public WorkSpec getWorkSpec(String id) {
        return records.get(id);
    }
}
