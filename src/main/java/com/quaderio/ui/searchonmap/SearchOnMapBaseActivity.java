/*
 * Binds an activity to Hilt's activity component. Each constructor adds a listener that injects
 * the activity once a context is available. onCreate fetches the saved-state holder after
 * super.onCreate, and onDestroy clears that holder. generatedComponent, injectActivity and
 * injectIfNeeded all go through componentManager(), so they share one lazily built manager.
 */
package com.quaderio.ui.searchonmap;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt injection base for {@link SearchOnMap}.
 */
public abstract class SearchOnMapBaseActivity extends AppCompatActivity implements
    GeneratedComponentManagerHolder {
  /**
   * Saved-state holder from the component manager. It is null unless the application is a
   * GeneratedComponentManager, so onDestroy guards the clear call.
   */
  private SavedStateHandleHolder
      componentManager;

  /**
   * Volatile so that the lazily created manager is seen fully built across threads.
   */
  private volatile ActivityComponentManager componentInstance;

  private final Object componentLock = new Object();

  private boolean
      injected = false;

  SearchOnMapBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  private void injectIfNeeded() {
    Application application = getApplication();

    if (application instanceof GeneratedComponentManager) {
      componentManager = componentManager().getSavedStateHandleHolder();
      // The default view-model creation extras are supplied only when the holder is invalid.
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The check before the lock avoids synchronizing after creation. The check inside the lock
    // keeps concurrent callers from building two managers.
    if (componentInstance == null) {
      synchronized (componentLock) {
        if (componentInstance == null) {
          componentInstance = createComponentManager();
        }
      }
    }
    return componentInstance;
  }

  protected void injectActivity() {
    // The injected flag makes later context callbacks do nothing, so injection runs at most once.
    if (!injected) {
      injected = true;
      ((SearchOnMapComponent) generatedComponent())
          .inject(
              dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @androidx.annotation.CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  SearchOnMapBaseActivity(int contentLayoutId) {
    super(contentLayoutId);
    registerContextListener();
  }
}
