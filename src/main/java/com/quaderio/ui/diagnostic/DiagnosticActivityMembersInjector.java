/*
 * Dagger members injector for DiagnosticActivity with a single dependency. It keeps a provider of
 * LocationRepository, and each injectMembers call takes one value from that provider and writes it
 * into the activity's locationManager field. The static injectLocationManager does that write on
 * its own, so the generated component can also call it with a value it already holds.
 */
package com.quaderio.ui.diagnostic;

import com.quaderio.core.location.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DiagnosticActivityMembersInjector implements MembersInjector<DiagnosticActivity> {
  private final Provider<LocationRepository> locationManagerProvider;

  public DiagnosticActivityMembersInjector(Provider<LocationRepository> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<DiagnosticActivity> create(
      Provider<LocationRepository> locationManagerProvider) {
    return new DiagnosticActivityMembersInjector(locationManagerProvider);
  }

  @Override
  public void injectMembers(DiagnosticActivity instance) {
    // get() runs on every call, so whether two injections share one repository depends on how the
    // binding is scoped.
    injectLocationManager(instance, locationManagerProvider.get());
  }

  @InjectedFieldSignature("com.quaderio.ui.diagnostic.DiagnosticActivity.locationManager")
  public static void injectLocationManager(DiagnosticActivity instance,
      LocationRepository locationManager) {
    // A plain field write, so locationManager must be non-private for this package to reach it.
    instance.locationManager = locationManager;
  }
}
