/*
 * Adapts a c_2.r_2 listener to H_2: each k call wraps the internal i_2 object in a model p_2 and
 * returns the listener's f result unchanged.
 */
package com.google.android.gms.maps;

final class p_2 extends com.google.android.gms.maps.internal.H_2
{
  final c_2.r_2 o;

  p_2(c_2 owner, c_2.r_2 listener)
  {
    this.o = listener;
  }

  @Override
  public final boolean k(com.google.android.gms.internal.maps.i_2 delegate)
  {
    com.google.android.gms.maps.model.p_2 wrapper = new com.google.android.gms.maps.model.p_2(delegate);
    return this.o.f(wrapper);
  }
}
