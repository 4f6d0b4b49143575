/*
 * Fills the locationManager field of a SimpleSearchActivity from a provider. injectMembers asks
 * the provider for a LocationRepository on each call and passes it to the static
 * injectLocationManager, which writes the field directly.
 */
package com.quaderio.ui.search;

import dagger.MembersInjector;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import com.quaderio.core.location.LocationRepository;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class SimpleSearchMembersInjector implements MembersInjector<SimpleSearchActivity> {
  private final Provider<LocationRepository> locationManagerProvider;

  public SimpleSearchMembersInjector(Provider<LocationRepository> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<SimpleSearchActivity> create(
      Provider<LocationRepository> locationManagerProvider) {
    return new SimpleSearchMembersInjector(locationManagerProvider);
  }

  @Override
  public void injectMembers(SimpleSearchActivity instance) {
    // The provider is asked again on every call. Its binding decides whether each activity
    // receives a shared or a new repository.
    injectLocationManager(instance, locationManagerProvider.get());
  }

  @InjectedFieldSignature("com.quaderio.ui.search.SimpleSearchActivity.locationManager")
  public static void injectLocationManager(SimpleSearchActivity instance,
      LocationRepository locationManager) {
    instance.locationManager = locationManager;
  }
}
