package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.f0_2;

import app.safeparcel.SafeParcelableBase;

public final class ConnectionParcel
    extends SafeParcelableBase
{
    public ConnectionParcel(final boolean enabled, final IBinder binder) {
        super();
        this.enabled = enabled;
        this.binder = binder;
    }

    public final boolean enabled;

    public final IBinder binder;


    public static final Parcelable.Creator<ConnectionParcel> CREATOR = new ConnectionParcelCreator();

    /**
     * Field ids 1 and 2 must match those ConnectionParcelCreator reads; the start from f0_2.D is
     * passed back to f0_2.G.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = f0_2.D(dest, 20293);
        f0_2.r(dest, 1, enabled);
        f0_2.u(dest, 2, binder);
        f0_2.G(dest, start);
    }
}
