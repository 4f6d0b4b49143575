/*
 * Hilt base activity that lazily builds one ActivityComponentManager and uses it to inject
 * DiagnosticActivity exactly once. The constructors register a context-available listener, so
 * injection runs during super.onCreate, before initRetainedComponent. The injected flag turns any
 * later call into a no-op. onCreate then gives the saved-state holder the view-model creation
 * extras, and onDestroy clears that holder. The default view-model factory is wrapped so that view
 * models can be built from the Hilt graph.
 */
package com.quaderio.ui.diagnostic;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DiagnosticBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Bridges the context-available callback to injectActivity, so injection is tied to the activity
   * lifecycle and not to a manual call.
   */
  private final class SyntheticContextListener implements OnContextAvailableListener {
    @Override
    public void onContextAvailable(Context context) {
      injectActivity();
    }
  }

  /**
   * Private monitor for the double-checked creation in componentManager, kept apart from the
   * activity's own monitor.
   */
  private final Object componentLock = new Object();

  /**
   * volatile is needed for the double-checked lock, so a thread that skips the synchronized block
   * still sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Stays null when the application is not a GeneratedComponentManager; onDestroy checks for that.
   */
  private SavedStateHandleHolder retainedComponentManager;

  /**
   * Set before inject runs, so an exception thrown inside inject still leaves the activity marked
   * as injected and no retry happens.
   */
  private boolean injected = false;

  DiagnosticBaseActivity() {
    super();
    addContextListener();
  }

  DiagnosticBaseActivity(int contentLayoutId) {
    super(contentLayoutId);
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new SyntheticContextListener());
  }

  private void initRetainedComponent() {
    // Hands the view-model creation extras to a saved-state holder that has none yet.
    if (getApplication() instanceof GeneratedComponentManager) {
      // The holder comes from the same lazily created manager that injection used, so both share
      // one component.
      retainedComponentManager = componentManager().getSavedStateHandleHolder();
      if (retainedComponentManager.isInvalid()) {
        retainedComponentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first null check skips the lock once the manager exists, and the second stops two
    // threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager ;
  }

  /**
   * Creates the component manager.Override to return a custom component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the activity if it has not already been injected.
   */
  protected void injectActivity() {
    // Guards against a second injection, for example if the context-available callback fires
    // again.
    if (!injected) {
      injected = true;
      ((DiagnosticActivityComponent) generatedComponent()).inject((DiagnosticActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Subclasses must call super, otherwise the saved-state holder never receives its extras.
   */
  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initRetainedComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder can be null here if the application type check in initRetainedComponent failed.
    if (retainedComponentManager != null) {
      retainedComponentManager.clear();
    }
  }
}
