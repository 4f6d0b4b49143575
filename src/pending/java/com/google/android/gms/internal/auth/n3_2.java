/*
 * Remote call that sends the stored zzbw options to the service's w6 method. It wraps the api
 * object and the task source in an r3_2 callback.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class n3_2 implements RemoteCall {
    public final c_2 a;
    public final zzbw b;

    @Override
    public final void accept(Object runner, Object listener) throws RemoteException {
        c_2 api = this.a;
        zzbw options = this.b;
        c3_2 proxy = (c3_2) runner;
        com.google.android.gms.tasks.n_2 task = (com.google.android.gms.tasks.n_2) listener;
        ((j3_2) proxy.L()).w6(new r3_2(api, task), options);
    }

    public n3_2(c_2 api, zzbw options) {
        this.a = api;
        this.b = options;
    }
}
