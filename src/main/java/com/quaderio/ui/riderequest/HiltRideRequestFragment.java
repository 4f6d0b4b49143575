/*
 * Adds Hilt dependency injection to the ride request fragment on top of base.BaseFragment.
 * Attaching wraps the host context and then injects the fragment's members once through the
 * fragment component held by a lazily created component manager. getContext returns the stored
 * wrapper, and inflaters and the default ViewModel factory go through Hilt so inflated views and
 * view models can use the injected graph.
 */
package com.quaderio.ui.riderequest;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltRideRequestFragment extends base.BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once in initContext; onAttach(Activity) compares its activity with the new host to
     * catch reattachment to another activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * When true, getContext still returns the wrapper after the base context has become null.
     */
    private boolean contextDisabledFlag;
    /**
     * Volatile so a thread reading it without the lock sees the manager only after it is fully
     * built.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injection runs, so whichever onAttach overload comes second does not inject
     * again.
     */
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextDisabledFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // No base context, as before attach or after detach, yields null unless the stored flag
        // disables that behaviour.
        if (super.getContext() == null && !this.contextDisabledFlag) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: only the first caller pays for the lock, and the inner check
        // prevents a second manager when two threads race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a Hilt wrapper so views inflated from it can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Guard makes inject idempotent across both onAttach overloads.
        if (!this.injected) {
            this.injected = true;
            ((RideRequestInjector) generatedComponent()).injectRideRequestFragment((RideRequestFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // An existing wrapper must belong to the same activity instance being attached, otherwise
        // this check fails with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
