package app.work;

import androidx.work.impl.WorkDatabase;

import app.workspec.WorkRecord;
import app.workspec.WorkRecordDaoImpl;

public final class WorkStateUpdater
    implements Runnable
{

    public WorkStateUpdater(final androidx.work.impl.foreground.a_2 tracker, final WorkDatabase database, final String workId) {
        this.tracker = tracker;
        this.database = database;
        this.workId = workId;
    }
    
    public final String workId;
    public final WorkDatabase database;
    public final androidx.work.impl.foreground.a_2 tracker;

    /**
     * Missing records and records without constraints are ignored.
     */
    public void run() {
        WorkRecord workSpec = ((WorkRecordDaoImpl) database.n()).getWorkRecord(workId);
        if ((workSpec != null) && workSpec.hasConstraints()) {
            // Both collections and the r.b call change under tracker.m, so other holders of that
            // lock see them together.
            synchronized(tracker.m){
                tracker.p.put(workId, workSpec);
                tracker.q.add(workSpec);
                final androidx.work.impl.foreground.a_2 tracker2 = tracker;
                tracker2.r.b(tracker2.q);
            }
        }
    }
}
