// Stand-in for the Mobile Ads CREATOR of AppEventParcel: reads field 1 (enabled), field 2 (listener
// binder) and field 3 (binder) of the safe-parcel layout with play-services' SafeParcelReader.
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppEventParcelCreator implements Parcelable.Creator<AppEventParcel> {
    @Override
    public AppEventParcel createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        boolean enabled = false;
        IBinder listener = null, binder = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: enabled = SafeParcelReader.readBoolean(in, header); break;
                case 2: listener = SafeParcelReader.readIBinder(in, header); break;
                case 3: binder = SafeParcelReader.readIBinder(in, header); break;
                default: SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new AppEventParcel(enabled, listener, binder);
    }

    @Override
    public AppEventParcel[] newArray(int size) {
        return new AppEventParcel[size];
    }
}
