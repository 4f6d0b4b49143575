/*
 * Hilt entry point installed in the service component; that component is cast to this type so
 * injectNotificationService can fill a NotificationService's fields.
 */
package com.quaderio.services;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = NotificationService.class)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.ServiceComponent.class)
public interface NotificationServiceInjector {
    void injectNotificationService(NotificationService service);
}
