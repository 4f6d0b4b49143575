/*
 * Remote call that sends the stored AccountChangeEventsRequest to the service's r8 method. The
 * t3_2 callback pairs the api object with the task source supplied as listener.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.common.api.internal.RemoteCall;

public final class o3_2 implements RemoteCall {
    public final c_2 a;
    public final AccountChangeEventsRequest b;

    @Override
    public final void accept(Object runner, Object listener) throws RemoteException {
        c_2 api = this.a;
        AccountChangeEventsRequest request = this.b;
        c3_2 proxy = (c3_2) runner;
        com.google.android.gms.tasks.n_2 task = (com.google.android.gms.tasks.n_2) listener;
        // A new callback is made on every run, so each execution is bound to its own listener.
        t3_2 cb = new t3_2(api, task);
        ((j3_2) proxy.L()).r8(cb, request);
    }

    public o3_2(c_2 api, AccountChangeEventsRequest request) {
        this.a = api;
        this.b = request;
    }
}
