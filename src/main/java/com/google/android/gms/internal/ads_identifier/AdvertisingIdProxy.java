/*
 * Client-side binder proxy for the advertising-ID service. Each method writes the service's
 * interface token into a parcel and sends it with a fixed transaction code through
 * transactAndRead. It then reads one value from the reply and recycles the reply. Booleans arrive
 * as ints, and any non-zero value means true.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BinderProxy implements AdvertisingIdInterface {
    public AdvertisingIdProxy(IBinder binder) {
        super(binder);
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // This method alone writes an extra int, 1, after the token.
        data.writeInt(1);
        Parcel reply = transactAndRead(data, 2);
        // The reply is read before it is recycled. The request parcel has already been recycled
        // inside transactAndRead.
        boolean limitAdTrackingEnabled = reply.readInt() != 0;
        reply.recycle();
        return limitAdTrackingEnabled;
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transactAndRead(data, 1);
        String advertisingId = reply.readString();
        reply.recycle();
        return advertisingId;
    }

    @Override
    public final boolean isOptOutEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transactAndRead(data, 6);
        boolean isOptOutEnabled = reply.readInt() != 0;
        reply.recycle();
        return isOptOutEnabled;
    }
}
