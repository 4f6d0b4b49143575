/*
 * Wires Hilt field injection into the delivery fragment, on top of RideInProgressBaseFragment. On
 * attach it wraps the host context in a fragment-bound context wrapper. It then injects the
 * fragment once through the DeliveryFragmentInjector entry point, which it takes from a lazily
 * built FragmentComponentManager. getContext and onGetLayoutInflater return wrapped contexts, so
 * lookups and inflated views resolve against this fragment's component. Repeated attaches neither
 * rebuild the wrapper nor inject again.
 */
package com.quaderio.ui.ridedelivery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.quaderio.ui.rideinprogress.RideInProgressBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DeliveryFragmentBase extends RideInProgressBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until the first attach, or a getContext call with a host context, and reused after
     * that.
     */
    private ContextWrapper componentContext;
    private final Object componentLock;
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    /**
     * Both onAttach overloads call inject, and this flag limits injection to one run per instance.
     */
    private boolean injected;

    public DeliveryFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public Context getContext() {
        // Returns null when detached, unless the get-context fix is disabled. Then the cached
        // wrapper is returned even without a host context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels Hilt provides can be created from this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile read avoids taking the lock once the manager
        // exists, and the lock keeps createComponentManager to a single call.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The cached wrapper is tied to the first activity, so attaching to another activity fails
        // here rather than reusing a stale context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The context wrapper is set up before inject, so the component is built with it already
        // present.
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapper bound to this fragment, not the bare host
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Only the first call injects. The cast requires the runtime instance to be a
        // DeliveryFragment, otherwise it throws ClassCastException.
        if (!this.injected) {
            // The flag is set before the inject call, so a nested call during injection is a
            // no-op.
            this.injected = true;
            ((DeliveryFragmentInjector) generatedComponent()).inject((DeliveryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first call here also triggers lazy creation of the manager.
        return componentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        // Runs once per instance, and it reads disableGetContextFix from the same host context at
        // that moment.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
