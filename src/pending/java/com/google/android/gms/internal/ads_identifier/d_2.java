/*
 * Client-side proxy for the three f_2 calls. Each call builds a request with T and sends it
 * through s0 under a fixed transaction code: 1, 6 or 2. It reads the single result from the reply
 * and recycles the reply before returning.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class d_2 extends a_2 implements f_2 {
    d_2(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override  // com.google.android.gms.internal.ads_identifier.f_2
    public final String zzc() throws RemoteException {
        // Code 1 sends only the interface token, and the reply carries one string, which may be
        // null.
        Parcel reply = this.s0(1, this.T());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override  // com.google.android.gms.internal.ads_identifier.f_2
    public final boolean zzd() throws RemoteException {
        // Code 6 also sends nothing but the interface token.
        Parcel reply = this.s0(6, this.T());
        boolean result = c_2.b(reply);
        reply.recycle();
        return result;
    }

    @Override  // com.google.android.gms.internal.ads_identifier.f_2
    public final boolean p1(boolean flag) throws RemoteException {
        Parcel data = this.T();
        // The argument is not sent; true is always written.
        c_2.a(data, true);
        // Code 2 carries the single boolean written above as its only argument.
        Parcel reply = this.s0(2, data);
        boolean result = c_2.b(reply);
        reply.recycle();
        return result;
    }
}
