package com.quaderio;

import dagger.hilt.InstallIn;

/**
 * Entry point through which the singleton component fills the application's injected fields.
 */
@dagger.hilt.codegen.OriginatingElement(topLevelClass = MobAppsApplication.class)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(dagger.hilt.components.SingletonComponent.class)

public interface AppInjector {
    /**
     * Injects dependencies into the given application instance.
     *
     * @param obj The application instance to inject.
     */
    void inject(MobAppsApplication obj);

}
