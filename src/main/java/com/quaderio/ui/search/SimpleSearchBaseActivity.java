/*
 * Attaches an activity to Hilt's activity component. A listener added in each constructor injects
 * the activity once a context is available. onCreate then attaches the saved-state holder, and
 * onDestroy clears it. The lazily created component manager is shared by generatedComponent,
 * injectActivity and injectIfNeeded, so every path reaches one instance.
 */
package com.quaderio.ui.search;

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
 * Hilt injection base for {@link SimpleSearchActivity}.
 */
public abstract class SimpleSearchBaseActivity extends AppCompatActivity implements
    GeneratedComponentManagerHolder {
  /**
   * Holds the saved-state holder taken from the component manager. It stays null when the
   * application is not a GeneratedComponentManager, which is why onDestroy checks it before
   * clearing.
   */
  private SavedStateHandleHolder
      componentManager;

  /**
   * Volatile so that the double-checked creation in componentManager() hands other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentInstance;

  private final Object componentLock = new Object();

  private boolean
      injected = false;

  SimpleSearchBaseActivity() {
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
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager = componentManager().getSavedStateHandleHolder();
      // Creation extras are set only while the holder reports itself invalid.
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
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two racing threads from both creating one.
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
    // The flag turns repeat context-available callbacks into no-ops, so fields are injected at
    // most once per activity.
    if (!injected) {
      injected = true;
      ((SimpleSearchComponent) generatedComponent())
          .inject(
              dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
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

  SimpleSearchBaseActivity(int contentLayoutId) {
    super(contentLayoutId);
    registerContextListener();
  }
}
