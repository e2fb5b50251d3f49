// Stand-in for WorkManager's Room database (androidx.work is not on the class path); workSpecDao() is
// its work-spec DAO, here in memory.
package androidx.work.impl;

import androidx.work.impl.model.WorkSpecDao;

public class WorkDatabase {
    public final WorkSpecDao workSpecs = new WorkSpecDao();

    public WorkSpecDao workSpecDao() {
        // The library's DAO is generated by Room over SQLite; this one is a map.
        return workSpecs;
    }
}
