/*
 * Writes a LocationRepository into the ride-in-progress fragment's locationManager field.
 * injectMembers asks the provider for an instance on every call and passes it to the static
 * injectLocationManager, which assigns the field directly. create is a static factory equivalent
 * to the constructor.
 */
package com.quaderio.ui.rideinprogress;

import dagger.MembersInjector;

import com.quaderio.core.location.LocationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RideInProgressMembersInjector implements MembersInjector<RideInProgressFragment> {
    /**
     * Queried on each injectMembers call, so whether fragments share one repository depends on the
     * provider's scope.
     */
    private final Provider<LocationRepository> locationManagerProvider;

    public RideInProgressMembersInjector(Provider<LocationRepository> locationManagerProvider) {
        this.locationManagerProvider = locationManagerProvider;
    }

    public static MembersInjector<RideInProgressFragment> create(Provider<LocationRepository> locationManagerProvider) {
        return new RideInProgressMembersInjector(locationManagerProvider);
    }

    @InjectedFieldSignature("com.quaderio.ui.rideinprogress.RideInProgressFragment.locationManager")
    public static void injectLocationManager(RideInProgressFragment rideInProgressFragment, LocationRepository locationRepository) {
        // Direct field assignment, so locationManager must stay visible to this package.
        rideInProgressFragment.locationManager = locationRepository;
    }

    @Override
    public void injectMembers(RideInProgressFragment rideInProgressFragment) {
        injectLocationManager(rideInProgressFragment, this.locationManagerProvider.get());
    }
}
