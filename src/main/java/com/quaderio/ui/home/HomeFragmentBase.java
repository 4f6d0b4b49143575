/*
 * Hilt base fragment that wraps the host context, lazily builds one FragmentComponentManager and
 * injects HomeFragment once on attach. Both onAttach overloads build the wrapper before they
 * inject, and the injected flag turns any repeat into a no-op. getContext and the layout inflater
 * both hand out the wrapped context, so lookups go through the fragment's component. The default
 * view-model factory is wrapped so that view models can be built from the Hilt graph.
 */
package com.quaderio.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HomeFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  /**
   * Built on the first attach and never replaced, so later attaches must come from the same
   * activity; the check in onAttach(Activity) enforces this.
   */
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  /**
   * Read only once, when the wrapper is first built; it decides what getContext returns while the
   * fragment is detached.
   */
  private boolean disableGetContextFix;

  HomeFragmentBase() {
    super();
  }

  HomeFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    // Creating the wrapper only once keeps the same context and component across repeated calls
    // from getContext and both onAttach overloads.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With the flag false, a detached fragment reports no context. With it true, the wrapper from
    // the earlier attach is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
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
   * Creates the component manager. This method can be overridden to return a different component manager if necessary.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before injection, because the component is resolved through the
    // attached host.
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater wraps its own context as well, so views inflated by this fragment also
    // see the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Injects the fragment if it has not already been injected.
   */
  protected void injectFragment() {
    // Set before inject runs, so a failed injection is not retried on a later attach.
    if (!injected) {
      injected = true;
      ((HomeFragmentComponent) generatedComponent()).inject((HomeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The check passes on the first attach, when the wrapper is null. A later attach to a
    // different activity fails with the given message, because the old wrapper would point at the
    // wrong host.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, 
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }
}
