package com.quaderio.ui.riderequest;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.lifecycle.A0_2;

import d3.d_2;
import d3.f_2;

import dagger.hilt.android.internal.managers.g_2;

/**
 * Same Hilt base pattern as the ride-in-progress fragment, here for the ride request fragment.
 */
public abstract class HiltRideRequestFragment extends N2.a_2 implements d_2 {
    private ContextWrapper contextWrapper;
    /**
     * Read once from the host context when the wrapper is first built.
     */
    private boolean contextDisabledFlag;
    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.getContext(), this);
            this.contextDisabledFlag = dagger.hilt.android.flags.a_2.a(super.getContext());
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
        if (super.getContext() == null && !this.contextDisabledFlag) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public A0_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking on the volatile field builds only one component manager per fragment.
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

    @Override
    @i_2
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so that views inflated here get the wrapped context.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void inject() {
        // Guards against double injection when both onAttach overloads fire.
        if (!this.injected) {
            this.injected = true;
            ((RideRequestInjector) f2()).injectRideRequestFragment((RideRequestFragment) d3.i_2.a(this));
        }
    }

    @Override
    @L_2
    @i_2
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Retaining the fragment across activities would trip this check against the cached
        // wrapper's activity.
        f_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
