/*
 * Forwards a Fragment's lifecycle calls one to one to an h_2 delegate and turns every
 * RemoteException into the unchecked t_2. The delegate never gets a caller's Bundle directly: each
 * method copies it into a fresh Bundle with r0_2.b, passes the copy, and then copies the copy back
 * with r0_2.b. The fragment is kept only so h can read its arguments.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Q_2;
import androidx.annotation.n0_2;

import com.google.android.gms.common.internal.v_2;
import com.google.android.gms.dynamic.d_2;
import com.google.android.gms.dynamic.f_2;
import com.google.android.gms.maps.internal.h_2;
import com.google.android.gms.maps.internal.l_2;
import com.google.android.gms.maps.internal.r0_2;
import com.google.android.gms.maps.model.t_2;

@n0_2
final class E_2 implements l_2 {
    private final h_2 b;
    private final Fragment a;

    public E_2(Fragment fragment, h_2 delegate) {
        b = v_2.r(delegate);
        this.a = v_2.r(fragment);
    }

    @Override
    public final void a() {
        try {
            b.a();
        } catch (RemoteException remoteException) {
            throw new t_2(remoteException);
        }
    }

    @Override
    public final void b() {
        try {
            b.b();
        } catch (RemoteException remoteException) {
            throw new t_2(remoteException);
        }
    }

    @Override
    public final void c(i_2 callback) {
        try {
            // Each callback is wrapped in a D_2, which turns the delegate's later I4 call into an
            // l_2 for the callback.
            b.u0(new D_2(this, callback));
        } catch (RemoteException remoteException) {
            throw new t_2(remoteException);
        }
    }

    @Override
    public final void d() {
        try {
            b.d();
        } catch (RemoteException remoteException) {
            throw new t_2(remoteException);
        }
    }

    @Override
    public final void f() {
        try {
            b.f();
        } catch (RemoteException remoteException) {
            throw new t_2(remoteException);
        }
    }

    @Override
    public final void g() {
        try {
            b.g();
        } catch (RemoteException remoteException) {
            throw new t_2(remoteException);
        }
    }

    @Override
    public final void h(@Q_2 Bundle bundle) {
        try {
            // The remote call works on a copy that is copied back afterwards.
            Bundle copy = new Bundle();
            r0_2.b(bundle, copy);
            Bundle arguments = a.getArguments();
            // Options stored in the fragment's arguments under StreetViewPanoramaOptions are added
            // to the copy, so the delegate sees them with the saved state; without that key the
            // copy is sent unchanged.
            if (arguments != null && arguments.containsKey("StreetViewPanoramaOptions")) {
                r0_2.c(copy, "StreetViewPanoramaOptions", arguments.getParcelable("StreetViewPanoramaOptions"));
            }
            b.h(copy);
            // Copying back lets anything the delegate wrote into the copy reach the caller's
            // Bundle.
            r0_2.b(copy, bundle);
        } catch (RemoteException remoteException) {
            throw new t_2(remoteException);
        }
    }

    @Override
    public final void j(Bundle bundle) {
        try {
            Bundle copy = new Bundle();
            r0_2.b(bundle, copy);
            b.j(copy);
            r0_2.b(copy, bundle);
        } catch (RemoteException remoteException) {
            throw new t_2(remoteException);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            b.onLowMemory();
        } catch (RemoteException remoteException) {
            throw new t_2(remoteException);
        }
    }

    @Override
    public final void r() {
        try {
            b.r();
        } catch (RemoteException remoteException) {
            throw new t_2(remoteException);
        }
    }

    @Override
    public final void s(Activity activity, Bundle options, @Q_2 Bundle state) {
        try {
            Bundle copy = new Bundle();
            r0_2.b(state, copy);
            // options is not forwarded; the delegate gets the activity through f_2.w6, then null,
            // then the state copy.
            b.s6(f_2.w6(activity), null, copy);
            r0_2.b(copy, state);
        } catch (RemoteException remoteException) {
            throw new t_2(remoteException);
        }
    }

    @Override
    public final View t(LayoutInflater layoutInflater, @Q_2 ViewGroup viewGroup, @Q_2 Bundle bundle) {
        try {
            Bundle copy = new Bundle();
            r0_2.b(bundle, copy);
            d_2 wrappedView = b.l0(f_2.w6(layoutInflater), f_2.w6(viewGroup), copy);
            r0_2.b(copy, bundle);
            // The d_2 from the delegate is turned back with f_2.w0 and cast to View, which throws
            // ClassCastException if the result is not a View.
            return (View) f_2.w0(wrappedView);
        } catch (RemoteException remoteException) {
            throw new t_2(remoteException);
        }
    }
}
