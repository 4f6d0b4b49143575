/*
 * Creates the singleton component through the supplier, with this application as its context
 * module, and injects the application once, at the start of onCreate. Subclasses reach the
 * component through generatedComponent. MobAppsApplication extends this class, so its @Inject
 * fields are filled before its own set-up runs.
 */
package com.quaderio;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for MobAppsApplication: owns the singleton component every activity, fragment and
 * service component descends from, and injects the application in onCreate.
 */
public abstract class Hilt_MobAppsApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards hiltInternalInject so that a second call, for example from a subclass, does not inject
   * again.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerHiltComponents_SingletonComponent.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MobAppsApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injected before the subclass's onCreate runs, so workerFactory is set when WorkManager asks.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call during injection returns at once.
      injected = true;
      ((AppInjector) generatedComponent()).inject(UnsafeCasts.<MobAppsApplication>unsafeCast(this));
    }
  }
}
