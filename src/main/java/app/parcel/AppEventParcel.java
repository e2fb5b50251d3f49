/*
 * A parcel holding an enabled flag, an app event listener and a second binder, written as
 * safe-parcel fields 1, 2 and 3. The constructor turns the incoming listener binder into an
 * AppEventListener, and writeToParcel turns it back with asBinder, so the listener always crosses
 * the parcel as a binder.
 */
package app.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.adsclient.AppEventListener;
import app.adsclient.AppEventListenerProxy;

@Deprecated
public final class AppEventParcel extends AbstractSafeParcelable {
    public final boolean enabled;

    public final AppEventListener listener;

    public final IBinder binder;

    /**
     * A local binder implementing AppEventListener is used directly; otherwise it is wrapped in a
     * proxy. A null listener binder gives a null listener. binder is stored unconverted.
     */
    public AppEventParcel(boolean enabled, IBinder listenerBinder, IBinder binder) {
        super();
        this.enabled = enabled;
        AppEventListener eventListener;
        if (listenerBinder != null) {
            // queryLocalInterface returns an object only when the binder lives in this process; a
            // remote binder gives null and is wrapped in a proxy.
            IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            eventListener = localInterface instanceof AppEventListener ? (AppEventListener) localInterface : new AppEventListenerProxy(listenerBinder);
        } else {
            eventListener = null;
        }
        this.listener = eventListener;
        this.binder = binder;
    }


    /**
     * Rebuilds instances from a parcel and has to read the same field ids that writeToParcel
     * writes.
     */
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new AppEventParcelCreator();

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, enabled);
        IInterface listener = this.listener;
        // A null listener is written as a null binder, which the constructor turns back into a
        // null listener.
        SafeParcelWriter.writeIBinder(dest, 2, listener == null ? null : listener.asBinder(), false);
        SafeParcelWriter.writeIBinder(dest, 3, binder, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
