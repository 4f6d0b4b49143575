/*
 * Adapts a c_2.f_2 listener to I0_2, calling its a() whenever zzb() fires.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.I0_2;

final class m0_2 extends I0_2
{
  final c_2.f_2 o;

  m0_2(c_2 owner, c_2.f_2 listener)
  {
    this.o = listener;
  }

  @Override
  public final void zzb()
  {
    this.o.a();
  }
}
