// Stand-in for WorkManager's generated WorkSpec DAO: work records by id, in memory.
package app.workspec;

import java.util.HashMap;
import java.util.Map;

public final class WorkRecordDaoImpl {
    public final Map<String, WorkRecord> records = new HashMap<>();

    public WorkRecord getWorkRecord(String id) {
        return records.get(id);
    }
}
