package app.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.f0_2;

import app.adsclient.AppEventListener;
import app.adsclient.AppEventListenerProxy;
import app.adsclient.AppEventListenerStub;
import app.safeparcel.SafeParcelableBase;

@Deprecated
public final class AppEventParcel extends SafeParcelableBase {
    public final boolean enabled;

    public final AppEventListener listener;

    public final IBinder binder;

    /**
     * A local binder implementing AppEventListener is used directly; otherwise it is wrapped in a
     * proxy. A null binder gives a null listener. binder2 is stored unconverted.
     */
    public AppEventParcel(boolean enabled, IBinder binder, IBinder binder2) {
        super();
        this.enabled = enabled;
        AppEventListener eventListener;
        if (binder != null) {
            int marker = AppEventListenerStub.marker;
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            eventListener = localInterface instanceof AppEventListener ? (AppEventListener) localInterface : new AppEventListenerProxy(binder);
        } else {
            eventListener = null;
        }
        this.listener = eventListener;
        this.binder = binder2;
    }


    public static final Parcelable.Creator<AppEventParcel> CREATOR = new AppEventParcelCreator();

    /**
     * The listener is written as its binder, null when absent; ids 1 to 3 must match
     * AppEventParcelCreator.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = f0_2.D(dest, 20293);
        f0_2.r(dest, 1, enabled);
        IInterface listener = this.listener;
        f0_2.u(dest, 2, listener == null ? null : listener.asBinder());
        f0_2.u(dest, 3, binder);
        f0_2.G(dest, start);
    }
}
