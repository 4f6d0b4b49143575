/*
 * Builds ServiceIntegrity workers by combining the context and WorkerParameters supplied at
 * creation time with a LocationRepository drawn from a provider. get pulls a repository on each
 * call and passes all three to newInstance, which only calls the constructor.
 * ServiceIntegrityFactoryImpl forwards its create calls here.
 */
package com.quaderio.services;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quaderio.core.location.LocationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceIntegrityCreator {
    private final javax.inject.Provider<LocationRepository> locationManagerProvider;
    public ServiceIntegrityCreator(javax.inject.Provider<LocationRepository> locationManagerProvider) {
        super();
        this.locationManagerProvider = locationManagerProvider;
    }

    public static ServiceIntegrityCreator create(javax.inject.Provider<LocationRepository> locationManagerProvider) {
        return new ServiceIntegrityCreator(locationManagerProvider);
    }

    public static ServiceIntegrity newInstance(Context context, WorkerParameters params, LocationRepository LocationRepository) {
        return new ServiceIntegrity(context, params, LocationRepository);
    }

    /**
     * Each call builds a new worker and queries the provider again, so one creator can serve every
     * run of the worker.
     */
    public ServiceIntegrity get(Context context, WorkerParameters params) {
        return ServiceIntegrityCreator.newInstance(context, params, this.locationManagerProvider.get());
    }
}
