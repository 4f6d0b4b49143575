package com.quaderio.services;

/**
 * The component returned by generatedComponent() in HiltServiceBase is cast to this type, so it
 * must implement this method.
 */
@dagger.hilt.codegen.OriginatingElement(topLevelClass = ForegroundService.class)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.ServiceComponent.class)
public interface ForegroundServiceInjector {
    void injectForegroundService(ForegroundService service);
}
