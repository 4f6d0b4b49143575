/*
 * Adapts a c_2.e_2 listener to G0_2, calling its a() whenever zzb() fires.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.G0_2;

final class n0_2 extends G0_2
{
  final c_2.e_2 o;

  n0_2(c_2 owner, c_2.e_2 listener)
  {
    this.o = listener;
  }

  @Override
  public final void zzb()
  {
    this.o.a();
  }
}
