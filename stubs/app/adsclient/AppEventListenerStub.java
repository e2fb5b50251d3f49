// Stand-in for the Mobile Ads client's IAppEventListener stub: a local binder that answers
// queryLocalInterface with itself.
package app.adsclient;

import ipc.binder.RemoteStub;

public abstract class AppEventListenerStub extends RemoteStub implements AppEventListener {
    public AppEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }
}
