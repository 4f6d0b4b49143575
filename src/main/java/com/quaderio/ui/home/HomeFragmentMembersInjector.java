/*
 * Dagger members injector for HomeFragment with a single dependency. It keeps a provider of
 * LocationRepository, and each injectMembers call takes one value from it and writes it into the
 * fragment's locationManager field. The static injectLocationManager lets the generated component
 * do that write with a value it already has.
 */
package com.quaderio.ui.home;

import com.quaderio.core.location.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<LocationRepository> locationManagerProvider;

  public HomeFragmentMembersInjector(Provider<LocationRepository> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<LocationRepository> locationManagerProvider) {
    return new HomeFragmentMembersInjector(locationManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // get() runs on every call, so whether fragments share one repository depends on how the
    // binding is scoped.
    injectLocationManager(instance, locationManagerProvider.get());
  }

  @InjectedFieldSignature("com.quaderio.ui.home.HomeFragment.locationManager")
  public static void injectLocationManager(HomeFragment instance,
      LocationRepository locationManager) {
    // A plain field write, so locationManager must be non-private for this package to reach it.
    instance.locationManager = locationManager;
  }
}
