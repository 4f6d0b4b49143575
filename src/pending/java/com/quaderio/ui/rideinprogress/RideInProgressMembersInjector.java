package com.quaderio.ui.rideinprogress;

import R2.g_2;

import com.quaderio.core.location.LocationRepository;

import dagger.internal.e_2;
import dagger.internal.j_2;
import dagger.internal.r_2;

import w3.c_2;

@e_2
@r_2
public final class RideInProgressMembersInjector implements g_2<RideInProgressFragment> {
    private final c_2<LocationRepository> locationManagerProvider;

    public RideInProgressMembersInjector(c_2<LocationRepository> locationManagerProvider) {
        this.locationManagerProvider = locationManagerProvider;
    }

    /**
     * Each call builds a new injector around the given provider.
     */
    public static g_2<RideInProgressFragment> create(c_2<LocationRepository> locationManagerProvider) {
        return new RideInProgressMembersInjector(locationManagerProvider);
    }

    /**
     * Static so generated component code can set the field directly; the field must stay
     * non-private.
     */
    @j_2("com.quaderio.ui.rideinprogress.RideInProgressFragment.locationManager")
    public static void injectLocationManager(RideInProgressFragment rideInProgressFragment, LocationRepository locationRepository) {
        rideInProgressFragment.locationManager = locationRepository;
    }

    @Override
    public void a(RideInProgressFragment rideInProgressFragment) {
        injectLocationManager(rideInProgressFragment, this.locationManagerProvider.get());
    }
}
