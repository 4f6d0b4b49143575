package com.quaderio.services;

/**
 * The component returned by f2() in HiltServiceBase is cast to this type, so it must implement
 * this method.
 */
@b3.a_2(topLevelClass = ForegroundService.class)
@d3.e_2
@dagger.hilt.InstallIn(T2.d_2.class)
public interface ForegroundServiceInjector {
    void injectForegroundService(ForegroundService service);
}
