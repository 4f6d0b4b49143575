/*
 * Hosts a panorama in a platform Fragment by handing each lifecycle callback to one F_2 built with
 * the fragment itself. Attach and inflate give F_2 the activity, onCreate gives it the saved
 * state, and onCreateView returns whatever view F_2 builds. Start-up callbacks call the superclass
 * first and F_2 second, while pause, stop, destroy view, destroy and low memory call F_2 first.
 * Options given to the c factory travel in the argument bundle.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A fragment that forwards its lifecycle calls to a {@link F_2} delegate.
 *
 * <p>Create it with {@link #b()} (no options) or {@link #c(StreetViewPanoramaOptions)}.
 */
public class m_2 extends Fragment {
  private final F_2 X = new F_2(this);

  /** Constructs a new instance of {@link m_2} without any initial options. */
  @NonNull
  public static m_2 b() {
    m_2 fragment = new m_2();
    return fragment;
  }

  /**
   * Constructs a new instance of {@link m_2} with the given initial
   * options.
   */
  @NonNull
  public static m_2 c(@Nullable StreetViewPanoramaOptions options) {
    Bundle args = new Bundle();
    // A null options value is still stored under this key, so this factory always sets an argument
    // bundle, unlike b(), which sets none.
    args.putParcelable("StreetViewPanoramaOptions", options);

    m_2 fragment = new m_2();
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Passes the callback to the delegate; must be called on the main thread.
   */
  public void a(@NonNull i_2 callback) {
    // The thread check runs before the null check, so a null callback from a background thread
    // reports the thread error.
    Preconditions.checkMainThread("getStreetViewPanoramaAsync() must be called on the main thread");
    Preconditions.checkNotNull(callback, "callback must not be null.");
    this.X.w(callback);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    // Gives the saved bundle this library's class loader so its parcelable values can be rebuilt;
    // skipped when either the bundle or the loader is null.
    ClassLoader loader = m_2.class.getClassLoader();
    if ((savedInstanceState != null) && (loader != null)) {
      savedInstanceState.setClassLoader(loader);
    }
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    F_2.access$2900(this.X, activity);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.X.d(savedInstanceState);
  }

  @Override
  @NonNull
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState)
  {
    return this.X.e(inflater, viewGroup, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    this.X.f();
    super.onDestroy();
  }

  @Override
  public void onDestroyView()
  {
    this.X.g();
    super.onDestroyView();
  }

  @Override
  public void onInflate(@NonNull Activity activity, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState) {
    // Everything is permitted while inflating, and the old policy is restored in finally, so the
    // caller's policy returns even if inflation throws.
    StrictMode.ThreadPolicy old = StrictMode.getThreadPolicy();
    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(old).permitAll().build());
    try {
      super.onInflate(activity, attrs, savedInstanceState);
      F_2.access$2900(this.X, activity);
      Bundle args = new Bundle();
      // h receives a new empty Bundle with the saved state; attrs goes only to the superclass.
      this.X.h(activity, args, savedInstanceState);
    } finally {
      StrictMode.setThreadPolicy(old);
    }
  }

  @Override
  public void onLowMemory() {
    this.X.i();
    super.onLowMemory();
  }

  @Override
  public void onPause() {
    this.X.j();
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    this.X.k();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // Same loader step as onActivityCreated, done before the superclass and F_2 write into the
    // bundle.
    ClassLoader loader = m_2.class.getClassLoader();
    if ((outState != null) && (loader != null)) {
      outState.setClassLoader(loader);
    }
    super.onSaveInstanceState(outState);
    this.X.l(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
    this.X.m();
  }

  @Override
  public void onStop() {
    this.X.n();
    super.onStop();
  }

  @Override
  public void setArguments(@Nullable Bundle args) {
    super.setArguments(args);
  }
}
