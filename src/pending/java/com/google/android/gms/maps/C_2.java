/*
 * Takes a StreetViewPanoramaOrientation from the f0_2 callback X and passes it straight to the
 * l_2.d_2 listener given at construction; the owner is not kept.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.f0_2;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

final class C_2 extends f0_2 {
    final l_2.d_2 o;

    @Override
    public final void X(StreetViewPanoramaOrientation streetViewPanoramaOrientation) {
        o.a(streetViewPanoramaOrientation);
    }

    C_2(l_2 owner, l_2.d_2 listener) {
        super();
        o = listener;
    }
}
