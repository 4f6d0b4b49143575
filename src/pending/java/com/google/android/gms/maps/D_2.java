/*
 * When a panorama delegate arrives through I4, this wraps it in a new l_2 and hands that to the
 * i_2 callback stored at construction; the E_2 owner is not kept.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.internal.g_2;
import com.google.android.gms.maps.internal.h0_2;

final class D_2 extends h0_2 {
    final i_2 o;

    @Override
    public final void I4(g_2 panoramaDelegate) throws RemoteException {
        l_2 streetViewPanoramaController = new l_2(panoramaDelegate);
        o.a(streetViewPanoramaController);
    }

    D_2(E_2 owner, i_2 callback) {
        super();
        o = callback;
    }
}
