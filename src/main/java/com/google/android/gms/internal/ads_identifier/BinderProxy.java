/*
 * Base for binder proxies. It holds the remote IBinder and performs one synchronous transaction
 * (flags 0) per call.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface
{
    public final IBinder mBinder;

    public BinderProxy(IBinder binder)
    {
        mBinder = binder;
    }

    @Override
    public final IBinder asBinder()
    {
        return mBinder;
    }

    /**
     * Always recycles data, and the caller owns the returned reply and must recycle it.
     * readException rethrows an error the remote side wrote into the reply. A RuntimeException
     * recycles the reply before propagating.
     */
    public final Parcel transactAndRead(Parcel data, int code) throws RemoteException
    {
        Parcel reply = Parcel.obtain();

        try
        {
           mBinder.transact(code, data, reply, 0);
           reply.readException();
        }
        catch (RuntimeException e)
        {
           reply.recycle();
           throw e;
        }
        finally
        {
           data.recycle();
        }

        return reply;
    }
}
