/*
 * Adapts a c_2.a_2 callback to internal p0_2, mapping zzb to onCancel and zzc to a, one call each.
 */
package com.google.android.gms.maps;

final class r_2 extends com.google.android.gms.maps.internal.p0_2
{
  private final c_2.a_2 o;

  r_2(c_2.a_2 callback)
  {
    this.o = callback;
  }

  @Override
  public final void zzb()
  {
    this.o.onCancel();
  }

  @Override
  public final void zzc()
  {
    this.o.a();
  }
}
