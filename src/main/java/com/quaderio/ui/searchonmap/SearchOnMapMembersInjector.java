/*
 * Sets the locationManager field of a SearchOnMap activity. injectMembers takes a
 * LocationRepository from the provider on each call and hands it to the static
 * injectLocationManager, which assigns the field.
 */
package com.quaderio.ui.searchonmap;

import dagger.MembersInjector;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import com.quaderio.core.location.LocationRepository;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class SearchOnMapMembersInjector implements MembersInjector<SearchOnMap> {
  private final Provider<LocationRepository> locationManagerProvider;

  public SearchOnMapMembersInjector(Provider<LocationRepository> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<SearchOnMap> create(
      Provider<LocationRepository> locationManagerProvider) {
    return new SearchOnMapMembersInjector(locationManagerProvider);
  }

  @Override
  public void injectMembers(SearchOnMap instance) {
    // A new provider.get() runs per injection. Whether activities share one repository depends on
    // the provider's binding.
    injectLocationManager(instance, locationManagerProvider.get());
  }

  @InjectedFieldSignature("com.quaderio.ui.searchonmap.SearchOnMap.locationManager")
  public static void injectLocationManager(SearchOnMap instance,
      LocationRepository locationManager) {
    instance.locationManager = locationManager;
  }
}
