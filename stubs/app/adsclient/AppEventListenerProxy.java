// Stand-in for the Mobile Ads client's IAppEventListener proxy: the listener of a remote binder.
package app.adsclient;

import android.os.IBinder;

import ipc.binder.RemoteProxy;

public final class AppEventListenerProxy extends RemoteProxy implements AppEventListener {
    public AppEventListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAppEventListener");
    }
}
