/*
 * Sets the locationManager field of a DeliveryFragment from a LocationRepository provider.
 * injectMembers fetches one instance from the provider per call and hands it to the static
 * injectLocationManager. That method assigns the field directly, so the field must be visible
 * within this package.
 */
package com.quaderio.ui.ridedelivery;

import com.quaderio.core.location.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DeliveryFragmentMembersInjector implements MembersInjector<DeliveryFragment> {
    /**
     * Read once per injectMembers call. Whether the repository is shared or new depends on how the
     * provider is bound.
     */
    private final Provider<LocationRepository> locationManagerProvider;

    public DeliveryFragmentMembersInjector(Provider<LocationRepository> provider) {
        this.locationManagerProvider = provider;
    }

    /**
     * Static factory that does the same as the constructor, typed as MembersInjector.
     */
    public static MembersInjector<DeliveryFragment> create(Provider<LocationRepository> provider) {
        return new DeliveryFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(DeliveryFragment deliveryFragment) {
        injectLocationManager(deliveryFragment, this.locationManagerProvider.get());
    }

    @InjectedFieldSignature("com.quaderio.ui.ridedelivery.DeliveryFragment.locationManager")
    public static void injectLocationManager(DeliveryFragment deliveryFragment, LocationRepository locationRepository) {
        deliveryFragment.locationManager = locationRepository;
    }
}
