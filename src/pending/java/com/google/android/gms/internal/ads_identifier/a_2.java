/*
 * Base for a Binder client proxy. It holds the remote IBinder and builds request parcels that
 * begin with the advertising id service interface token. A subclass calls T to get a request,
 * writes its arguments, and passes the request to s0. s0 always recycles the request and, on
 * success, hands back a reply that the caller must recycle.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {

    /**
     * Every request is sent through this binder, and asBinder returns it.
     */
    private final IBinder o;
    private final String p;

    protected a_2(IBinder binder, String descriptor) {
        super();
        this.o = binder;
        // The descriptor argument is not used; the advertising id service token is always written.
        this.p = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override  // android.os.IInterface
    public final IBinder asBinder() {
        return this.o;
    }

    /**
     * Returns a new pooled parcel with the interface token already written, so the receiving side
     * can check the token before it reads any arguments.
     */
    protected final Parcel T() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.p);
        return data;
    }

    /**
     * Sends the request synchronously (flags 0) under the given transaction code. readException
     * then rethrows any exception the remote side recorded in the reply.
     */
    protected final Parcel s0(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.o.transact(code, data, reply, 0);
            reply.readException();
        }
        catch(RuntimeException runtimeException) {
            // On a runtime failure the reply is recycled here, because the caller never receives
            // it.
            reply.recycle();
            throw runtimeException;
        }
        finally {
            // The request is recycled on every path, so callers must not use it after this call.
            data.recycle();
        }
        return reply;
    }
}
