/*
 * Puts off creating the panorama delegate until both an Activity in g and a g_2 in f are set, and
 * keeps i_2 callbacks in h until then. a stores f and calls x. x builds an E_2 from the fragment
 * and a remote delegate, passes it to f.a, then replays the queued callbacks on it and clears the
 * queue. w either forwards a callback at once or queues it.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.RemoteException;

import androidx.annotation.n0_2;

import com.google.android.gms.common.m_2;
import com.google.android.gms.dynamic.a_2;
import com.google.android.gms.dynamic.g_2;
import com.google.android.gms.maps.internal.h_2;
import com.google.android.gms.maps.internal.s0_2;
import com.google.android.gms.maps.model.t_2;

import java.util.ArrayList;
import java.util.List;

@n0_2
final class F_2 extends a_2 {
    Activity g;
    protected g_2 f;
    private final Fragment e;
    private final List h = new ArrayList();

    @Override
    protected final void a(g_2 delegate) {
        this.f = delegate;
        x();
    }

    public final void x() {
        // Runs only while b() is null, so repeated calls after success do nothing.
        if (g != null && f != null && b() == null) {
            try {
                f_2.a(g);
                h_2 panoramaDelegate = s0_2.a(g, null).B5(com.google.android.gms.dynamic.f_2.w6(g));
                f.a(new E_2(this.e, panoramaDelegate));
                for (i_2 callback : (List<i_2>) h) {
                    ((E_2) b()).c(callback);
                }
                // Cleared so queued callbacks are not replayed a second time.
                h.clear();
            } catch (RemoteException e) {
                throw new t_2(e);
            } catch (m_2 ignored) {
                // The delegate stays uncreated if initialization fails.
            }
        }
    }

    @n0_2
    F_2(Fragment fragment) {
        this.e = fragment;
    }

    public final void w(i_2 callback) {
        if (b() != null) {
            ((E_2) b()).c(callback);
        } else {
            h.add(callback);
        }
    }
}
