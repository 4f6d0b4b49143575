/*
 * Sets the locationManager field of a RidesRadarFragment from a LocationRepository provider. On
 * each call, injectMembers asks the provider for an instance and passes it to the static
 * injectLocationManager. That method writes the field directly, so the field must be reachable
 * from this package.
 */
package com.quaderio.ui.radar;

import com.quaderio.core.location.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RidesRadarFragmentMembersInjector implements MembersInjector<RidesRadarFragment> {
    /**
     * Queried once per injectMembers call. Whether that returns a shared or a new repository
     * depends on the provider's binding.
     */
    private final Provider<LocationRepository> locationManagerProvider;

    public RidesRadarFragmentMembersInjector(Provider<LocationRepository> provider) {
        this.locationManagerProvider = provider;
    }

    /**
     * Static factory that does the same as the constructor, returned under the MembersInjector
     * type.
     */
    public static MembersInjector<RidesRadarFragment> create(Provider<LocationRepository> provider) {
        return new RidesRadarFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(RidesRadarFragment ridesRadarFragment) {
        injectLocationManager(ridesRadarFragment, this.locationManagerProvider.get());
    }

    @InjectedFieldSignature("com.quaderio.ui.radar.RidesRadarFragment.locationManager")
    public static void injectLocationManager(RidesRadarFragment ridesRadarFragment, LocationRepository locationRepository) {
        ridesRadarFragment.locationManager = locationRepository;
    }
}
