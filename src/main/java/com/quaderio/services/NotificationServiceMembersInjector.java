/*
 * Fills the locationManager field of a NotificationService with a LocationRepository taken from a
 * provider. create wraps the provider in an injector. injectMembers asks the provider for a
 * repository on each call and hands it to the static injectLocationManager, which assigns the
 * field directly, so that field must remain non-private and reachable from this package.
 */
package com.quaderio.services;

import com.quaderio.core.location.LocationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class NotificationServiceMembersInjector implements dagger.MembersInjector<NotificationService> {
    private final javax.inject.Provider<LocationRepository> locationManagerProvider;
    public NotificationServiceMembersInjector(javax.inject.Provider<LocationRepository> locationManagerProvider) {
        this.locationManagerProvider = locationManagerProvider;
    }

    public static dagger.MembersInjector<NotificationService> create(javax.inject.Provider<LocationRepository> locationManagerProvider) {
        return new NotificationServiceMembersInjector(locationManagerProvider);
    }

    @InjectedFieldSignature("com.quaderio.services.NotificationService.locationManager")
    public static void injectLocationManager(NotificationService instance, LocationRepository locationManager) {
        instance.locationManager = locationManager;
    }

    @Override
    public void injectMembers(NotificationService instance) {
        // A fresh get on the provider per injection; sharing one repository across services
        // depends only on the provider's scope.
        NotificationServiceMembersInjector.injectLocationManager(instance, this.locationManagerProvider.get());
    }
}
