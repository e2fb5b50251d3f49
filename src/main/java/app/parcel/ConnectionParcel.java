/*
 * A parcel carrying an enabled flag and a binder as safe-parcel fields 1 and 2, rebuilt by
 * ConnectionParcelCreator.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConnectionParcel
    extends AbstractSafeParcelable
{
    public ConnectionParcel(final boolean enabled, final IBinder binder) {
        super();
        this.enabled = enabled;
        this.binder = binder;
    }

    public final boolean enabled;

    public final IBinder binder;


    /**
     * Android looks up a public static CREATOR field to rebuild Parcelable instances, so it cannot
     * be renamed or made non-static.
     */
    public static final Parcelable.Creator<ConnectionParcel> CREATOR = new ConnectionParcelCreator();

    /**
     * Field ids 1 and 2 must match those ConnectionParcelCreator reads; the start from beginObjectHeader
     * is passed back to finishObjectHeader.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, enabled);
        SafeParcelWriter.writeIBinder(dest, 2, binder, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
