/*
 * Defers a startForeground call on the given service, with its notification id, notification and
 * foreground service type, until run is invoked on whatever thread runs this task.
 */
package app.work;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class StartForegroundTask implements Runnable {
    public final int foregroundType;
    public final int notificationId;
    public final Notification notification;
    public final SystemForegroundService service;

    public StartForegroundTask(
            SystemForegroundService service,
            int notificationId,
            Notification notification,
            int foregroundType) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundType = foregroundType;
    }

    public void run() {
        service.startForeground(notificationId, notification, foregroundType);
    }
}
