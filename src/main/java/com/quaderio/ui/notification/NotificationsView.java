package com.quaderio.ui.notification;

import com.quaderio.data.Notification;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract for the notification list; addNotifications appends to what is shown,
 * showNotifications shows the first page.
 */
public interface NotificationsView {
    void showNotifications(@NotNull List<Notification> notifications);
    void showNoNotificationsMessage();
    void showEmptyState();
    void addNotifications(@NotNull List<Notification> notifications);
}
