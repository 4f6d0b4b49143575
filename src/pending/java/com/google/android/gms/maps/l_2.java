/*
 * Holds one g_2 delegate, fixed at construction, and each public method of l_2 makes one call on
 * it inside its own try block. The four listener setters (j, k, l, m) pass null straight through
 * to clear a registration, or wrap the caller's callback in a new adapter built from this instance
 * and the callback. Point and orientation conversions cross to the delegate through
 * IObjectWrapper: i wraps its argument and h unwraps the reply. No state is kept besides the
 * delegate, so this class imposes no order on calls.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.g_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;

/** Forwards Street View panorama calls to a remote delegate; remote failures are rethrown unchecked. */
public class l_2
{
  private final g_2 a;

  public l_2(@NonNull g_2 delegate)
  {
    // checkNotNull returns its argument, so the check and the assignment happen in one step, and a
    // null delegate fails here with a message naming it rather than on first use.
    this.a = Preconditions.checkNotNull(delegate, "delegate");
  }

  public void a(@NonNull StreetViewPanoramaCamera camera, long duration)
  {
    // A null camera fails here, before anything reaches the delegate; duration is passed on
    // unchanged, with no range check.
    Preconditions.checkNotNull(camera);

    try
    {
      this.a.I6(camera, duration);
    } catch (RemoteException e) {
      // The checked failure is passed into an unchecked RuntimeRemoteException; every method below
      // repeats this pattern.
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * d, e, f and g each return the delegate's answer directly, with no caching, so every call asks
   * the delegate again.
   */
  public boolean d()
  {
    try
    {
      return this.a.p4();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public boolean e()
  {
    try
    {
      return this.a.i1();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public boolean f()
  {
    try
    {
      return this.a.G4();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public boolean g()
  {
    try
    {
      return this.a.i0();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * Registers the camera listener with the delegate; null clears it.
   */
  public final void j(@Nullable a_2 listenerCallback)
  {
    try
    {
      // Null is forwarded as null to drop any earlier listener. A new wrapper is built on each
      // call, so registering the same callback twice hands the delegate two distinct objects.
      if (listenerCallback == null)
        this.a.u3(null);
      else {
        this.a.u3(new A_2(this, listenerCallback));
      }
    }
    catch (RemoteException remoteException) {
      throw new RuntimeRemoteException(remoteException);
    }
  }

  /**
   * Registers the location listener with the delegate; null clears it.
   */
  public final void k(@Nullable b_2 listenerCallback)
  {
    try
    {
      // Same null-clears, non-null-wraps pattern as j, here with z_2.
      if (listenerCallback == null)
        this.a.b5(null);
      else
        this.a.b5(new z_2(this, listenerCallback));
    }
    catch (RemoteException remoteException) {
      throw new RuntimeRemoteException(remoteException);
    }
  }

  /**
   * Registers an orientation listener with the delegate; null clears it.
   */
  public final void l(@Nullable c_2 listenerCallback)
  {
    try
    {
      if (listenerCallback == null)
        this.a.k6(null);
      else
        this.a.k6(new B_2(this, listenerCallback));
    }
    catch (RemoteException remoteException) {
      throw new RuntimeRemoteException(remoteException);
    }
  }

  /**
   * Registers another orientation listener with the delegate; null clears it.
   */
  public final void m(@Nullable d_2 listenerCallback)
  {
    try
    {
      // Shares its callback shape with l but registers through R0, not k6.
      if (listenerCallback == null)
        this.a.R0(null);
      else
        this.a.R0(new C_2(this, listenerCallback));
    }
    catch (RemoteException remoteException) {
      throw new RuntimeRemoteException(remoteException);
    }
  }

  public void n(boolean isEnabled)
  {
    try
    {
      this.a.W4(isEnabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * o, p, q and r all send a LatLng and differ only in whether a radius and a source go with it.
   * Each uses its own delegate method, so a null source still goes through d2 or t1 rather than k1
   * or e3.
   */
  public void o(@NonNull LatLng latlng)
  {
    try
    {
      this.a.k1(latlng);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void p(@NonNull LatLng latlng, int radius)
  {
    try
    {
      this.a.e3(latlng, radius);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void q(@NonNull LatLng latlng, int radius, @Nullable StreetViewSource source)
  {
    try
    {
      this.a.d2(latlng, radius, source);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void r(@NonNull LatLng latlng, @Nullable StreetViewSource source)
  {
    try
    {
      this.a.t1(latlng, source);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void s(@NonNull String str) {
    try
    {
      this.a.l1(str);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * Like n, t, u and v forward one flag each to a separate delegate setter; nothing here remembers
   * the last value set.
   */
  public void t(boolean isEnabled) {
    try
    {
      this.a.Z6(isEnabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void u(boolean isEnabled) {
    try
    {
      this.a.l3(isEnabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public void v(boolean isEnabled) {
    try
    {
      this.a.M5(isEnabled);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * Returns the screen point for the orientation, or null when the delegate returns none.
   */
  @Nullable
  public Point h(@NonNull StreetViewPanoramaOrientation orientation) {
    try
    {
      IObjectWrapper point = this.a.Y3(orientation);
      // Starts as null so that a null wrapper from the delegate yields null; if the wrapper holds
      // anything but a Point, the cast throws ClassCastException.
      Point variable = null;
      if (point != null)
      {
        variable = (Point)ObjectWrapper.unwrap(point);
      }
      return variable;
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  @NonNull
  public StreetViewPanoramaOrientation i(@NonNull Point point) {
    try {
      return this.a.o7(ObjectWrapper.wrap(point));
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * b and c return the delegate's reply as is, with no local null check.
   */
  @NonNull
  public StreetViewPanoramaLocation b()
  {
    try
    {
      return this.a.I1();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  @NonNull
  public StreetViewPanoramaCamera c()
  {
    try
    {
      return this.a.A3();
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * Callback receiving a {@link StreetViewPanoramaCamera}.
   */
  public static abstract interface a_2
  {
    public abstract void a(@NonNull StreetViewPanoramaCamera streetViewPanoramaCamera);
  }

  /**
   * Callback receiving a {@link StreetViewPanoramaLocation}.
   */
  public static abstract interface b_2
  {
    public abstract void a(@NonNull StreetViewPanoramaLocation streetViewPanoramaLocation);
  }

  /**
   * Callback receiving a {@link StreetViewPanoramaOrientation}.
   */
  public static abstract interface c_2
  {
    public abstract void a(@NonNull StreetViewPanoramaOrientation streetViewPanoramaOrientation);
  }

  /**
   * Callback receiving a {@link StreetViewPanoramaOrientation}.
   */
  public static abstract interface d_2
  {
    public abstract void a(@NonNull StreetViewPanoramaOrientation streetViewPanoramaOrientation);
  }
}
