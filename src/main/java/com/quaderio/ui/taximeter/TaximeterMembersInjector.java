/*
 * Sets the fragment's locationManager field from a provider. The constructor or create stores the
 * provider. Each injectMembers call asks it for a LocationRepository and passes that to the static
 * injectLocationManager, which writes the field directly, so the field must be reachable from this
 * package.
 */
package com.quaderio.ui.taximeter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import com.quaderio.core.location.LocationRepository;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TaximeterMembersInjector implements MembersInjector<TaximeterFragment> {
  private final Provider<LocationRepository> locationManagerProvider;

  public TaximeterMembersInjector(Provider<LocationRepository> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<TaximeterFragment> create(
      Provider<LocationRepository> locationManagerProvider) {
    return new TaximeterMembersInjector(locationManagerProvider);
  }

  @Override
  public void injectMembers(TaximeterFragment instance) {
    // Calls get once per injection; whether that returns a shared instance depends on the
    // provider's binding.
    injectLocationManager(instance, locationManagerProvider.get());
  }

  @InjectedFieldSignature("com.quaderio.ui.taximeter.TaximeterFragment.locationManager")
  public static void injectLocationManager(TaximeterFragment instance,
      LocationRepository locationManager) {
    instance.locationManager = locationManager;
  }
}
