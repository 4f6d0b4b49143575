/*
 * Remote call carrying a callback object, an account, a scope string and an extras Bundle. When
 * run, it wraps the callback and the task source in a q3_2 and passes the account, scope and
 * extras to the service's s8 method.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class m3_2 implements RemoteCall {
    public final c_2 a;
    public final Account b;
    public final String c;
    public final Bundle d;

    @Override
    public final void accept(Object runner, Object listener) throws RemoteException {
        c_2 callback = this.a;
        Account account = this.b;
        String scope = this.c;
        Bundle extras = this.d;
        // The framework must supply a c3_2 runner and an n_2 listener; any other types make these
        // casts throw.
        c3_2 proxy = (c3_2) runner;
        com.google.android.gms.tasks.n_2 tcs = (com.google.android.gms.tasks.n_2) listener;
        ((j3_2) proxy.L()).s8(new q3_2(callback, tcs), account, scope, extras);
    }

    public m3_2(c_2 callback, Account account, String scope, Bundle extras) {
        this.a = callback;
        this.b = account;
        this.c = scope;
        this.d = extras;
    }
}
