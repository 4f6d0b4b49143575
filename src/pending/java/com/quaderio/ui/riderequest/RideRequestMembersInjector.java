package com.quaderio.ui.riderequest;

import R2.g_2;

import com.quaderio.core.location.LocationRepository;

import dagger.internal.e_2;
import dagger.internal.j_2;
import dagger.internal.r_2;

import w3.c_2;

@e_2
@r_2
public final class RideRequestMembersInjector implements g_2<RideRequestFragment> {
    private final c_2<LocationRepository> locationManagerProvider;

    public RideRequestMembersInjector(c_2<LocationRepository> locationManagerProvider) {
        this.locationManagerProvider = locationManagerProvider;
    }

    public static g_2<RideRequestFragment> create(c_2<LocationRepository> locationManagerProvider) {
        return new RideRequestMembersInjector(locationManagerProvider);
    }

    /**
     * Static so generated code can set the field directly, which therefore must not be private.
     */
    @j_2("com.quaderio.ui.riderequest.RideRequestFragment.locationManager")
    public static void injectLocationManager(RideRequestFragment rideRequestFragment, LocationRepository locationRepository) {
        rideRequestFragment.locationManager = locationRepository;
    }

    @Override
    public void a(RideRequestFragment rideRequestFragment) {
        injectLocationManager(rideRequestFragment, this.locationManagerProvider.get());
    }
}
