/*
 * Adapts a c_2.q_2 listener to internal D_2, passing each LatLng received in N straight to its
 * a().
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

final class q_2 extends com.google.android.gms.maps.internal.D_2
{
  final c_2.q_2 o;

  q_2(c_2 owner, c_2.q_2 listener)
  {
    this.o = listener;
  }

  @Override
  public final void N(LatLng latLng)
  {
    this.o.a(latLng);
  }
}
