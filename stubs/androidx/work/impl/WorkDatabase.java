// Stand-in for WorkManager's Room database (androidx.work is not on the class path); n() is its
// work-spec DAO, here in memory.
package androidx.work.impl;

import app.workspec.WorkRecordDaoImpl;

public class WorkDatabase {
    public final WorkRecordDaoImpl workSpecs = new WorkRecordDaoImpl();

    public WorkRecordDaoImpl n() {
        return workSpecs;
    }
}
