/*
 * Each method makes a single call on the j_2 delegate passed to the package-private constructor,
 * forwarding or returning one boolean. Setters pass the flag straight through and getters return
 * the delegate's value without caching, so each read reflects the delegate at call time. Because
 * the constructor is package-private, only code in this package chooses which delegate backs an
 * instance.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.internal.j_2;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Boolean settings read from and written to a map settings delegate; remote failures are
 * rethrown unchecked.
 */
public final class o_2
{
  /**
   * The constructor does not check this for null, so a null delegate fails only at the first
   * method call.
   */
  private final j_2 a;

  o_2(j_2 settingsDelegate)
  {
    this.a = settingsDelegate;
  }

  /**
   * No comparison with the current value is made, so setting the same value twice makes two
   * delegate calls.
   */
  public void q(boolean enabled)
  {
    try {
      this.a.q7(enabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void r(boolean enabled)
  {
    try {
      this.a.T4(enabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void l(boolean enabled)
  {
    try {
      this.a.S4(enabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void s(boolean enabled)
  {
    try {
      this.a.a6(enabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void t(boolean setEnabled)
  {
    try {
      this.a.u6(setEnabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void u(boolean setEnabled)
  {
    try {
      this.a.c6(setEnabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * Nothing is stored here, so a change made elsewhere on the delegate shows up on the next read.
   */
  public boolean b()
  {
    try {
      return this.a.T2();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public boolean i()
  {
    try {
      return this.a.g4();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public boolean h()
  {
    try {
      return this.a.s5();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public boolean f()
  {
    try {
      return this.a.G7();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public boolean g()
  {
    try {
      return this.a.G7();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public boolean j()
  {
    try {
      return this.a.i0();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public boolean c()
  {
    try {
      return this.a.E6();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public boolean d()
  {
    try {
      return this.a.Z1();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public boolean e()
  {
    try {
      return this.a.f5();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public boolean a()
  {
    try {
      return this.a.V5();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * m, n, k, p and o follow the same one-call pattern as the setters above, each reaching a
   * different delegate setter.
   */
  public void m(boolean enabled)
  {
    try {
      this.a.o4(enabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void n(boolean enabled)
  {
    try {
      this.a.W2(enabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void k(boolean enabled)
  {
    try {
      this.a.g3(enabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void p(boolean enabled)
  {
    try {
      this.a.B6(enabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void o(boolean enabled)
  {
    try {
      this.a.W0(enabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }
}
