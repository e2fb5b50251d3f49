/*
 * Loads a work spec by id and, if it exists and has constraints, adds it to the foreground
 * dispatcher's tracking collections, then hands the full tracked set to the constraints tracker. A
 * missing spec, or one without constraints, changes nothing.
 */
package app.work;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;

public final class WorkStateUpdater
    implements Runnable
{

    public WorkStateUpdater(final SystemForegroundDispatcher dispatcher, final WorkDatabase database, final String workId) {
        this.dispatcher = dispatcher;
        this.database = database;
        this.workId = workId;
    }
    
    public final String workId;
    public final WorkDatabase database;
    public final SystemForegroundDispatcher dispatcher;

    public void run() {
        WorkSpec workSpec = database.workSpecDao().getWorkSpec(workId);
        if ((workSpec != null) && workSpec.hasConstraints()) {
            // Both collections and the constraints tracker's replace call change under dispatcher.lock,
            // so other holders of that lock see them together.
            synchronized(dispatcher.lock){
                dispatcher.workSpecById.put(workId, workSpec);
                dispatcher.trackedWorkSpecs.add(workSpec);
                // The whole tracked set is passed, not just the new spec, because replace swaps
                // the tracker's list for this one.
                dispatcher.constraintsTracker.replace(dispatcher.trackedWorkSpecs);
            }
        }
    }
}
