package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public RemoteProxy(IBinder remote, String interfaceDescriptor) {
        this.remote = remote;
        this.descriptor = interfaceDescriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel obtainRequest() {
        Parcel parcel = Parcel.obtain();
        // The stub checks this token for ordinary call codes, so every request must start with it.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * data is always recycled here. The caller owns the returned reply and must recycle it.
     */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();

        Parcel result;
        try {
            this.remote.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
            result = reply;
        } catch (RuntimeException rte) {
            // On this path the caller never receives reply, so it is recycled before rethrowing.
            reply.recycle();
            throw rte;
        } finally {
            data.recycle();
        }

        return result;
    }

}
