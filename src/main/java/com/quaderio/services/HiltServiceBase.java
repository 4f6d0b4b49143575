/*
 * Gives ForegroundService a Hilt service component and performs its field injection when the
 * service is created. componentManager lazily builds one ServiceComponentManager, and
 * generatedComponent reads the component from it. onCreate calls inject before Service.onCreate,
 * so the injected fields are already set by the time a subclass's super.onCreate call returns.
 */
package com.quaderio.services;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class HiltServiceBase extends Service implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private final Object componentManagerLock;
    private boolean injected;
    private volatile ServiceComponentManager hiltComponentManager;

    HiltServiceBase() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once a
        // manager exists, and the second check under the lock keeps two threads from each creating
        // one.
        if(this.hiltComponentManager == null) {
            Object v0 = this.componentManagerLock;
            synchronized(v0) {
                if(this.hiltComponentManager == null) {
                    this.hiltComponentManager = this.createComponentManager();
                }
            }
        }

        return this.hiltComponentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        // The flag is set before the cast and injection, so a second call does nothing even if the
        // first injection threw.
        if(!this.injected) {
            this.injected = true;
            ((ForegroundServiceInjector)this.generatedComponent()).injectForegroundService(((ForegroundService)dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injection comes first so that fields are populated before Service.onCreate and before
        // anything a subclass does after its own super.onCreate call.
        this.inject();
        super.onCreate();
    }
}
