/*
 * Takes a StreetViewPanoramaCamera from the Z_2 callback w3 and passes it straight to the l_2.a_2
 * listener given at construction; the owner is not kept.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.Z_2;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

final class A_2 extends Z_2 {
    final l_2.a_2 o;

    @Override
    public final void w3(StreetViewPanoramaCamera streetViewPanoramaCamera) {
        o.a(streetViewPanoramaCamera);
    }

    A_2(l_2 owner, l_2.a_2 listener) {
        super();
        o = listener;
    }
}
