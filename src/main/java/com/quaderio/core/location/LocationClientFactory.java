/*
 * Dagger factory for LocationManagerImpl. get() pulls the application-qualified Context from the
 * provider and passes it to provideLocationClient, which constructs a new instance on every call.
 * Any reuse of one instance comes from the scope of the binding that uses this factory, not from
 * here.
 */
package com.quaderio.core.location;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class LocationClientFactory implements Factory<LocationManagerImpl> {
  private final Provider<Context> contextProvider;

  public LocationClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManagerImpl get() {
    return provideLocationClient(contextProvider.get());
  }

  public static LocationClientFactory create(Provider<Context> contextProvider) {
    return new LocationClientFactory(contextProvider);
  }

  public static LocationManagerImpl provideLocationClient(Context context) {
    return new LocationManagerImpl(context);
  }
}
