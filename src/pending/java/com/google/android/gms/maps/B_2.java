/*
 * Takes a StreetViewPanoramaOrientation from the d0_2 callback X and passes it straight to the
 * l_2.c_2 listener given at construction; the owner is not kept.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.d0_2;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

final class B_2 extends d0_2 {
    final l_2.c_2 o;

    @Override
    public final void X(StreetViewPanoramaOrientation streetViewPanoramaOrientation) {
        o.a(streetViewPanoramaOrientation);
    }

    B_2(l_2 owner, l_2.c_2 listener) {
        super();
        o = listener;
    }
}
