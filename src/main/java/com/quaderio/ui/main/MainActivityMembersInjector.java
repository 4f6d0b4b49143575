/*
 * Dagger members injector for MainActivity with a single dependency. It keeps a provider of
 * LocationRepository, and each injectMembers call takes one value from it and writes it into the
 * activity's locationManager field. The static injectLocationManager lets the generated component
 * do that write with a value it already has.
 */
package com.quaderio.ui.main;

import com.quaderio.core.location.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<LocationRepository> locationManagerProvider;

  public MainActivityMembersInjector(Provider<LocationRepository> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<LocationRepository> locationManagerProvider) {
    return new MainActivityMembersInjector(locationManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get() runs on every call, so whether injections share one repository depends on how the
    // binding is scoped.
    injectLocationManager(instance, locationManagerProvider.get());
  }

  @InjectedFieldSignature("com.quaderio.ui.main.MainActivity.locationManager")
  public static void injectLocationManager(MainActivity instance,
      LocationRepository locationManager) {
    // A plain field write, so locationManager must be non-private for this package to reach it.
    instance.locationManager = locationManager;
  }
}
