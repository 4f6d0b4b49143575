/*
 * Fills the ride request fragment's locationManager field with a LocationRepository. injectMembers
 * fetches an instance from the provider on every call and hands it to the static
 * injectLocationManager, which assigns the field directly. create is a static factory doing the
 * same as the constructor.
 */
package com.quaderio.ui.riderequest;

import dagger.MembersInjector;

import com.quaderio.core.location.LocationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RideRequestMembersInjector implements MembersInjector<RideRequestFragment> {
    /**
     * Asked for an instance on each injectMembers call; sharing between fragments depends on the
     * provider's scope.
     */
    private final Provider<LocationRepository> locationManagerProvider;

    public RideRequestMembersInjector(Provider<LocationRepository> locationManagerProvider) {
        this.locationManagerProvider = locationManagerProvider;
    }

    public static MembersInjector<RideRequestFragment> create(Provider<LocationRepository> locationManagerProvider) {
        return new RideRequestMembersInjector(locationManagerProvider);
    }

    @InjectedFieldSignature("com.quaderio.ui.riderequest.RideRequestFragment.locationManager")
    public static void injectLocationManager(RideRequestFragment rideRequestFragment, LocationRepository locationRepository) {
        // Writes the field directly, so locationManager must stay accessible from this package.
        rideRequestFragment.locationManager = locationRepository;
    }

    @Override
    public void injectMembers(RideRequestFragment rideRequestFragment) {
        injectLocationManager(rideRequestFragment, this.locationManagerProvider.get());
    }
}
