/*
 * Base Binder stub that registers itself under a descriptor, validates incoming transactions and
 * hands them to T for dispatch.
 */
package com.google.android.gms.internal.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class x_2 extends Binder implements IInterface {

	protected x_2(String descriptor) {
		// attachInterface lets queryLocalInterface return this same object for the descriptor, so
		// callers in the same process skip parceling.
		attachInterface(this, descriptor);
	}

	/**
	 * Subclasses override T to handle user transaction codes; this base version throws.
	 */
	protected boolean T(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		throw null;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// codes above the last user call transaction are system transactions
		if (code > 16777215) {
			if (super.onTransact(code, data, reply, flags)) {
				return true;
			}
		} else {
			// User codes must start with the matching interface token; enforceInterface throws a
			// SecurityException otherwise.
			data.enforceInterface(getInterfaceDescriptor());
		}
		// System codes that Binder did not handle also reach T.
		return T(code, data, reply, flags);
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}
}
