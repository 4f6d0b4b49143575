package com.quaderio.ui.rideinprogress;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.lifecycle.A0_2;

import d3.i_2;

import dagger.hilt.android.internal.managers.g_2;

/**
 * Hilt base for the ride-in-progress fragment: wraps the context, creates the component manager
 * lazily and injects once on attach.
 */
public abstract class HiltRideInProgressFragment extends RideInProgressBaseFragment implements d3.d_2 {
    private ContextWrapper contextWrapper;
    /**
     * Read once, together with building the wrapper, from the host context.
     */
    private boolean disableGetContextFix;
    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking on a volatile field ensures only one component manager is built even
     * when threads race.
     */
    @Override
    public final g_2 q3() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void inject() {
        // Both onAttach overloads can run for one attach, so the flag keeps injection to a single
        // pass.
        if (!this.injected) {
            this.injected = true;
            ((RideInProgressInjector) f2()).injectRideInProgressFragment((RideInProgressFragment) i_2.a(this));
        }
    }

    @Override
    public final Object f2() {
        return q3().f2();
    }

    @Override
    public Context getContext() {
        // While detached, null is returned unless the flag is set, in which case the cached
        // wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public A0_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @androidx.annotation.i_2
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so that views inflated here see the Hilt-wrapped context.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    @L_2
    @androidx.annotation.i_2
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A later attach to another activity fails this check, because the cached wrapper would
        // still point at the first one.
        d3.f_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
