package com.quaderio.services;

/**
 * HiltMessagingServiceBase casts its component to this interface, so the component must expose
 * this method.
 */
@b3.a_2(topLevelClass = NotificationService.class)
@d3.e_2
@dagger.hilt.InstallIn(T2.d_2.class)
public interface NotificationServiceInjector {
    void injectNotificationService(NotificationService service);
}
