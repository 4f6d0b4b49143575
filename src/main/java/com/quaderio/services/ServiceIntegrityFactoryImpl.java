/*
 * Implements ServiceIntegrityFactory by forwarding each create call to a ServiceIntegrityCreator,
 * which adds the LocationRepository that callers do not pass.
 */
package com.quaderio.services;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class ServiceIntegrityFactoryImpl implements ServiceIntegrityFactory {
    private final ServiceIntegrityCreator delegateFactory;
    ServiceIntegrityFactoryImpl(ServiceIntegrityCreator ServiceIntegrityCreator) {
        super();
        this.delegateFactory = ServiceIntegrityCreator;
    }

    /**
     * InstanceFactory wraps the single implementation, so every get on the returned provider
     * yields that same object.
     */
    public static javax.inject.Provider<ServiceIntegrityFactory> create(ServiceIntegrityCreator ServiceIntegrityCreator) {
        return InstanceFactory.create(new ServiceIntegrityFactoryImpl(ServiceIntegrityCreator));
    }

    @Override
    public ServiceIntegrity create(Context context, WorkerParameters params) {
        return this.delegateFactory.get(context, params);
    }
}
