/*
 * Client subclass that describes one remote service to the j_2 base class. It supplies the
 * interface descriptor and start action strings, converts a binder through g_2.s0, lists the
 * required feature, and passes fixed values to the base.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class n_2 extends com.google.android.gms.common.internal.j_2 {
    public n_2(Context context, Looper looper, com.google.android.gms.common.internal.g_2 settings,
            com.google.android.gms.common.api.l_2.b_2 connectionCallbacks,
            com.google.android.gms.common.api.l_2.c_2 failureListener) {
        // The constant 120, the settings and both callbacks go unchanged to the base constructor.
        super(context, looper, 120, settings, connectionCallbacks, failureListener);
    }

    @Override
    protected final IInterface z(IBinder binder) {
        return com.google.android.gms.auth.account.g_2.s0(binder);
    }

    @Override
    protected final String M() {
        return "com.google.android.gms.auth.account.IWorkAccountService";
    }

    @Override
    protected final String N() {
        return "com.google.android.gms.auth.account.workaccount.START";
    }

    @Override
    public final int s() {
        return 12451000;
    }

    @Override
    public final boolean Z() {
        return true;
    }

    @Override
    public final Feature[] C() {
        // A new array is built on every call, so a caller changing it affects no other caller.
        return new Feature[]{com.google.android.gms.auth.k_2.n};
    }
}
