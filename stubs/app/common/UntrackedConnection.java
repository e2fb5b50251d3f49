// Stand-in for play-services' marker type of a service connection that ConnectionTracker binds and
// unbinds without keeping it in its map.
package app.common;

import android.content.ServiceConnection;

public interface UntrackedConnection extends ServiceConnection {
}
