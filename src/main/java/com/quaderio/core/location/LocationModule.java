package com.quaderio.core.location;

/**
 * Gives every injected LocationRepository the one LocationManagerImpl, since it keeps the last
 * location and the live updates that all screens and services share.
 */
@dagger.Module
@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)
public interface LocationModule {
    @dagger.Binds
    @javax.inject.Singleton
    LocationRepository bindLocationRepository(LocationManagerImpl impl);
}
