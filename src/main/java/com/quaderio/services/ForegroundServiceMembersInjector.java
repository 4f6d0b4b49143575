/*
 * Fills the locationManager field of a ForegroundService with a LocationRepository taken from a
 * provider. create wraps the provider in an injector. injectMembers asks the provider for a
 * repository on each call and passes it to the static injectLocationManager, which writes the
 * field directly, so the field must stay non-private and visible in this package.
 */
package com.quaderio.services;

import com.quaderio.core.location.LocationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ForegroundServiceMembersInjector implements dagger.MembersInjector<ForegroundService> {
    private final javax.inject.Provider<LocationRepository> locationManagerProvider;
    public ForegroundServiceMembersInjector(javax.inject.Provider<LocationRepository> locationManagerProvider) {
        this.locationManagerProvider = locationManagerProvider;
    }

    public static dagger.MembersInjector<ForegroundService> create(javax.inject.Provider<LocationRepository> locationManagerProvider) {
        return new ForegroundServiceMembersInjector(locationManagerProvider);
    }

    @InjectedFieldSignature("com.quaderio.services.ForegroundService.locationManager")
    public static void injectLocationManager(ForegroundService instance, LocationRepository locationManager) {
        instance.locationManager = locationManager;
    }

    @Override
    public void injectMembers(ForegroundService instance) {
        // The provider is asked on every injection, so whether two services share one repository
        // depends on how that provider is scoped.
        ForegroundServiceMembersInjector.injectLocationManager(instance, this.locationManagerProvider.get());
    }
}
