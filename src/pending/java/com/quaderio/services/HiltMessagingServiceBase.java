package com.quaderio.services;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Same lazy component manager and inject-once scheme as HiltServiceBase, built on
 * FirebaseMessagingService instead of Service.
 */
public abstract class HiltMessagingServiceBase extends FirebaseMessagingService implements d3.d_2 {
    private final Object componentManagerLock;
    private volatile ServiceComponentManager hiltComponentManager;
    private boolean injected;

    HiltMessagingServiceBase() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Runs at most once; the cast assumes this instance is a NotificationService, and the
     * component from f2() must implement NotificationServiceInjector.
     */
    protected void inject() {
        if(!this.injected) {
            this.injected = true;
            ((NotificationServiceInjector)this.f2()).injectNotificationService(((NotificationService)d3.i_2.a(this)));
        }
    }

    @Override
    public final Object f2() {
        return this.q3().f2();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Fields are injected before super.onCreate() so they are ready for anything the messaging
        // base does during creation.
        this.inject();
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager q3() {
        // Volatile read plus a locked second check guarantees a single manager even when q3() is
        // first called from several threads.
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
}
