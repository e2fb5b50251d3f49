/*
 * Declares the three calls made on the advertising-ID binder service: the ID string and two
 * boolean flags, each of which may throw RemoteException.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface extends IInterface {
    boolean isLimitAdTrackingEnabled() throws RemoteException;

    String getAdvertisingId() throws RemoteException;

    boolean isOptOutEnabled() throws RemoteException;
}
