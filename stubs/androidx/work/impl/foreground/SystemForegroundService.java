// Stand-in for WorkManager's SystemForegroundService (androidx.work is not on the class path): a plain
// service that StartForegroundTask puts in the foreground.
package androidx.work.impl.foreground;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A plain Service here; WorkManager's extends LifecycleService.
 */
public class SystemForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
