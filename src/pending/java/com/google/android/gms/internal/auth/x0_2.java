/*
 * Client-side Binder proxy that implements z1_2 by sending each call to the remote object that the
 * IBinder names, tagged with the interface descriptor given to a_2. Each method gets a request
 * parcel from T(), writes its arguments in a fixed order, sends it with s0 under its own
 * transaction code, reads back one Parcelable with the matching CREATOR, and recycles the reply
 * before returning.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;

public final class x0_2 extends a_2 implements z1_2 {
    x0_2(IBinder iBinder) {
        super(iBinder, "com.google.android.auth.IAuthManagerService");
    }

    @Override // com.google.android.gms.internal.auth.z1_2
    public final Bundle U4(Account account, String str, Bundle bundle) throws RemoteException {
        // Transaction 5 carries account, then scope string, then bundle; the service must read
        // them in exactly this order.
        Parcel data = T();
        W_2.c(data, account);
        data.writeString(str);
        W_2.c(data, bundle);
        Parcel reply = s0(5, data);
        Bundle bundle2 = (Bundle) W_2.a(reply, Bundle.CREATOR);
        // The reply is recycled only after the result has been read out of it, since a recycled
        // parcel can no longer be read.
        reply.recycle();
        return bundle2;
    }

    @Override // com.google.android.gms.internal.auth.z1_2
    public final AccountChangeEventsResponse d5(AccountChangeEventsRequest accountChangeEventsRequest) throws RemoteException {
        Parcel data = T();
        W_2.c(data, accountChangeEventsRequest);
        // Code 3 is the only call here whose result is an AccountChangeEventsResponse rather than
        // a Bundle.
        Parcel reply = s0(3, data);
        AccountChangeEventsResponse accountChangeEventsResponse = (AccountChangeEventsResponse) W_2.a(reply, AccountChangeEventsResponse.CREATOR);
        reply.recycle();
        return accountChangeEventsResponse;
    }

    @Override // com.google.android.gms.internal.auth.z1_2
    public final Bundle P5(Account account) throws RemoteException {
        Parcel data = T();
        W_2.c(data, account);
        Parcel reply = s0(7, data);
        Bundle bundle = (Bundle) W_2.a(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    @Override // com.google.android.gms.internal.auth.z1_2
    public final Bundle p7(String str) throws RemoteException {
        Parcel data = T();
        data.writeString(str);
        // Codes differ per method (2, 3, 5, 7, 8), so changing one breaks dispatch on the
        // receiving side.
        Parcel reply = s0(8, data);
        Bundle bundle = (Bundle) W_2.a(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    @Override // com.google.android.gms.internal.auth.z1_2
    public final Bundle r3(String str, Bundle bundle) throws RemoteException {
        Parcel data = T();
        data.writeString(str);
        W_2.c(data, bundle);
        Parcel reply = s0(2, data);
        Bundle bundle2 = (Bundle) W_2.a(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle2;
    }
}
