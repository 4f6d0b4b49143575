/*
 * Base for the taximeter fragment that connects it to Hilt injection. On either onAttach overload
 * it wraps the host context once and then injects once, casting the generated component to
 * TaximeterEntryPoint and handing it this fragment. The component manager is built lazily under a
 * lock and backs both generatedComponent and injection. getContext and onGetLayoutInflater return
 * wrapped contexts, so views inflated here resolve through the same fragment component.
 */
package com.quaderio.ui.taximeter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import hilt.UncheckedCasts;

public abstract class TaximeterBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private boolean hiltContextDisabled;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Runs its body only while no wrapper exists, so the first attach fixes both the wrapper and
     * the flag read with it.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Returns null while detached, like the plain fragment, unless the fix is turned off.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !hiltContextDisabled) {
            return null;
        }
        // hiltContextDisabled stays false until initializeContext first runs, so before any attach
        // this method returns null.
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Overridable hook, called at most once per fragment, from componentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field: the lock is taken only while the manager
        // is null, so concurrent first calls still create a single instance.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterInflater = super.onGetLayoutInflater(savedInstanceState);
        return inflaterInflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterInflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A first attach passes because the wrapper is still null; later attaches must come from
        // the activity the existing wrapper was built on.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }

    protected void injectIfNeeded() {
        // Both onAttach overloads call this; the flag is set before injecting, which keeps
        // injection to a single run.
        if (!injected) {
            injected = true;
            ((TaximeterEntryPoint) generatedComponent()).injectFragment(UncheckedCasts.unsafeCast(this));
        }
    }
}
