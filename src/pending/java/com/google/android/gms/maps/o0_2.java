/*
 * Adapts a c_2.d_2 listener to E0_2; each zzb() call invokes the listener's b().
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.E0_2;

final class o0_2 extends E0_2
{
  final c_2.d_2 o;

  o0_2(c_2 owner, c_2.d_2 listener)
  {
    this.o = listener;
  }

  @Override
  public final void zzb()
  {
    this.o.b();
  }
}
