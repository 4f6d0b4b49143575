package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base implementation of a Binder stub for an IInterface. Subclasses
 * implement r8 to handle the received transactions.
 */
public class b_2 extends Binder implements IInterface {

    protected b_2(String interfaceName) {
        attachInterface(this, interfaceName);
    }

    /**
     * Codes above 0xFFFFFF are offered to Binder first; all other codes must
     * carry this interface's token before they are passed to r8.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above 0xFFFFFF are left to Binder's own handling first; r8 sees them only if
        // Binder does not handle them.
        if (code > 0xFFFFFF) {
            boolean superResult = super.onTransact(code, data, reply, flags);
            if (superResult) {
                return true;
            }
        } else {
            // Throws if the caller did not write this interface's token, so r8 never reads a
            // Parcel meant for another interface.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return r8(code, data, reply, flags);
    }

    /**
     * Overridden by subclasses to dispatch a transaction code to the
     * interface's methods.
     */
    protected boolean r8(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // A subclass that does not override r8 throws a NullPointerException on every transaction.
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
