/*
 * Wraps an IBinder and an interface name so subclasses can build request Parcels and send them as
 * Binder transactions. A caller gets a Parcel from T, which already holds the interface token,
 * writes its arguments, then passes it to s0, w0 or w6. Each of those three recycles the request
 * Parcel, so the caller must not touch it after the call.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for proxies that send Parcels to a remote interface over a
 * Binder instance.
 */
public class a_2 implements IInterface {
    /**
     * Binder every transaction is sent through, also returned by asBinder.
     */
    private final IBinder o;

    /**
     * Interface name written as the token at the start of each request.
     */
    private final String p;

    /**
     * Every request should start from this Parcel so that the interface token comes before the
     * arguments.
     */
    protected final Parcel T() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(p);
        return data;
    }

    // Sends the given transaction code and returns the reply.
    protected final Parcel s0(final int codeAndMethod, final Parcel data)
            throws RemoteException {
        // The returned reply belongs to the caller, who must recycle it; readException rethrows
        // any exception the remote side wrote into the reply.
        Parcel reply = Parcel.obtain();
        try {
            o.transact(codeAndMethod, data, reply, 0);
            reply.readException();
        } catch (final RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * Same as s0 but discards the reply, so both Parcels are recycled on every path.
     */
    protected final void w0(final int code, final Parcel data)
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            o.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    // Sends the given transaction code as a oneway call.
    protected final void w6(final int codeAndMethod, final Parcel data)
            throws RemoteException {
        // With FLAG_ONEWAY the call does not wait for the remote side, so no reply Parcel is
        // passed.
        try {
            o.transact(codeAndMethod, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    protected a_2(IBinder binder, String interfaceName) {
        this.o = binder;
        p = interfaceName;
    }

    @Override
    public final IBinder asBinder() {
        return o;
    }
}
