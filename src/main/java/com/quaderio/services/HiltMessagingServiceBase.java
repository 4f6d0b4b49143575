package com.quaderio.services;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Same lazy component manager and inject-once scheme as HiltServiceBase, built on
 * FirebaseMessagingService instead of Service.
 */
public abstract class HiltMessagingServiceBase extends FirebaseMessagingService implements dagger.hilt.internal.GeneratedComponentManagerHolder {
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
     * component from generatedComponent() must implement NotificationServiceInjector.
     */
    protected void inject() {
        if(!this.injected) {
            this.injected = true;
            ((NotificationServiceInjector)this.generatedComponent()).injectNotificationService(((NotificationService)dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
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
    public final ServiceComponentManager componentManager() {
        // Volatile read plus a locked second check guarantees a single manager even when
        // componentManager() is first called from several threads.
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
