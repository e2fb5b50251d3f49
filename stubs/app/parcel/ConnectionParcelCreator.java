// Stand-in for the Mobile Ads CREATOR of ConnectionParcel: reads field 1 (enabled) and field 2 (binder)
// of the safe-parcel layout with play-services' SafeParcelReader.
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionParcelCreator implements Parcelable.Creator<ConnectionParcel> {
    @Override
    public ConnectionParcel createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        boolean enabled = false;
        IBinder binder = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: enabled = SafeParcelReader.readBoolean(in, header); break;
                case 2: binder = SafeParcelReader.readIBinder(in, header); break;
                default: SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new ConnectionParcel(enabled, binder);
    }

    @Override
    public ConnectionParcel[] newArray(int size) {
        return new ConnectionParcel[size];
    }
}
