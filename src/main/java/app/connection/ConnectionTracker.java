/*
 * Binds and unbinds Android services through one process-wide instance, remembering which
 * ServiceConnection objects it bound. bind records a connection in the map before binding and
 * removes it again if binding fails or throws; unbind looks the connection up, unbinds the stored
 * object and drops the entry. UntrackedConnection instances skip the map in both directions.
 * Unbind catches IllegalArgument, IllegalState and NoSuchElement exceptions, so unbinding twice
 * does not raise them.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.common.UntrackedConnection;
import com.google.android.gms.common.wrappers.Wrappers;

public final class ConnectionTracker {

    public ConnectionTracker() {
    }

    /**
     * Maps each tracked connection to itself; the concurrent map makes putIfAbsent and the
     * two-argument remove atomic.
     */
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap();

    /**
     * Declared volatile so that the double-checked lock in getInstance publishes a fully built
     * tracker.
     */
    public static volatile ConnectionTracker instance;

    public static final Object lock = new Object();


    public static ConnectionTracker getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two trackers.
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        Preconditions.checkNotNull(connectionTracker);
        return connectionTracker;
    }

    public void unbind(Context context, ServiceConnection serviceConnection) {
        if (serviceConnection instanceof UntrackedConnection) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            }
        } else if (!connections.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            }
        } else {
            try {
                // The stored object is unbound, and the finally removes the entry even when
                // unbinding throws.
                context.unbindService((ServiceConnection) connections.get(serviceConnection));
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            } finally {
                connections.remove(serviceConnection);
            }
        }
    }

    public boolean bind(Context context, String caller, Intent intent,
                        ServiceConnection serviceConnection, int flags, Executor executor) {
        boolean result;
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            try {
                // A package in the stopped state is refused without binding; if the package is not
                // found, the check is skipped and binding goes ahead.
                if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (serviceConnection instanceof UntrackedConnection) {
            // A non-null executor selects the bindService overload that delivers the connection
            // callbacks on that executor.
            if (executor != null) {
                result = context.bindService(intent, flags, executor, serviceConnection);
            } else {
                result = context.bindService(intent, serviceConnection, flags);
            }
            return result;
        }
        ConcurrentHashMap<ServiceConnection, ServiceConnection> trackedConnections = connections;
        ServiceConnection putIfAbsent = trackedConnections.putIfAbsent(serviceConnection, serviceConnection);
        // Warns only when an equal but different connection object is already tracked; binding the
        // same object again is silent.
        if (!(putIfAbsent == null || serviceConnection == putIfAbsent)) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, caller, intent.getAction()));
        }
        try {
            if (executor != null) {
                boolean bindService = context.bindService(intent, flags, executor, serviceConnection);
                if (!bindService) {
                    // A failed bind removes the entry again, so unbind will not treat the
                    // connection as tracked.
                    trackedConnections.remove(serviceConnection, serviceConnection);
                }
                return bindService;
            }
            boolean directBind = context.bindService(intent, serviceConnection, flags);
            if (!directBind) {
                trackedConnections.remove(serviceConnection, serviceConnection);
            }
            return directBind;
        } catch (Throwable throwable) {
            // The entry is removed first, then the same exception is rethrown.
            trackedConnections.remove(serviceConnection, serviceConnection);
            throw throwable;
        }
    }
}
