/*
 * Remote call that sends the stored token to the service's u8 method. When run, it wraps the api
 * object and the task source in an s3_2 callback.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class k3_2 implements RemoteCall {
    public final c_2 a;
    public final String b;

    @Override
    public final void accept(Object runner, Object listener) throws RemoteException {
        c_2 api = this.a;
        String token = this.b;
        // Runner and listener must be a c3_2 and an n_2, or these casts throw ClassCastException.
        c3_2 client = (c3_2) runner;
        com.google.android.gms.tasks.n_2 tcs = (com.google.android.gms.tasks.n_2) listener;
        ((j3_2) client.L()).u8(new s3_2(api, tcs), token);
    }

    public k3_2(c_2 api, String token) {
        this.a = api;
        this.b = token;
    }
}
