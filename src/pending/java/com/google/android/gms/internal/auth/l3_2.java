/*
 * Remote call that passes the stored Account to the service's t8 method. It builds a b_2 callback
 * from the api object and the task source given as listener.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class l3_2 implements RemoteCall {
    public final c_2 a;
    public final Account b;

    @Override
    public final void accept(Object runner, Object listener) throws RemoteException {
        c_2 api = this.a;
        Account acct = this.b;
        c3_2 client = (c3_2) runner;
        com.google.android.gms.tasks.n_2 tcs = (com.google.android.gms.tasks.n_2) listener;
        ((j3_2) client.L()).t8(new b_2(api, tcs), acct);
    }

    public l3_2(c_2 api, Account account) {
        this.a = api;
        this.b = account;
    }
}
