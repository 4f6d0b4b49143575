package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.auth.api.b_2;
import com.google.android.gms.auth.api.c_2;
import com.google.android.gms.common.api.internal.f_2;
import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.common.internal.j_2;

/**
 * Client for a remote auth service reached over Binder. It passes 16 and its collaborators to the
 * j_2 base, and it names the service's interface descriptor and start action. It also supplies the
 * connection Bundle and wraps the returned IBinder as E_2. The options Bundle is taken once in the
 * constructor, or made empty when no options are given, and H returns that same Bundle each time.
 */
public final class B_2 extends j_2 {
    private final Bundle Q;

    public B_2(Context context, Looper looper, g_2 settings, c_2 options, f_2 connectionCallbacks, q_2 failureListener) {
        super(context, looper, 16, settings, connectionCallbacks, failureListener);
        // With null options an empty Bundle is used, so H never returns null.
        this.Q = options == null ? new Bundle() : options.a();
    }

    @Override
    protected final Bundle H() {
        return this.Q;
    }

    @Override
    public final int s() {
        return 12451000;
    }

    @Override
    protected final String M() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    protected final String N() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final boolean l() {
        // True only when settings.c is non-empty and settings.f for b_2.a gives a non-empty
        // result. An empty c short-circuits to false without calling f.
        g_2 settings = this.q0();
        return !TextUtils.isEmpty(settings.c()) ? !settings.f(b_2.a).isEmpty() : false;
    }

    @Override
    protected final IInterface z(IBinder binder) {
        if(binder == null) {
            return null;
        }
        // A local object of type E_2 is returned as it is, and any other binder is wrapped in a
        // new E_2 proxy.
        IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        return local instanceof E_2 ? ((E_2)local) : new E_2(binder);
    }

    @Override
    public final boolean Z() {
        return true;
    }
}
