package com.quaderio;

import dagger.hilt.InstallIn;

/**
 * Entry point through which the singleton component fills the application's injected fields.
 */
@b3.a_2(topLevelClass = MobAppsApplication.class)
@d3.e_2
@InstallIn(c3.a_2.class)

public interface AppInjector {
    /**
     * Injects dependencies into the given application instance.
     *
     * @param obj The application instance to inject.
     */
    void inject(MobAppsApplication obj);

}
