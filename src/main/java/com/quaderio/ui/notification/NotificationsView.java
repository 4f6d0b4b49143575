package com.quaderio.ui.notification;

import com.quaderio.data.Notification;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract for the notification list; addNotifications appends to what is shown,
 * showNotifications replaces it.
 */
public interface NotificationsView {
    void addNotifications(@NotNull List<Notification> notifications);
    void showEmptyState();
    void showLoading();
    void showNotifications(@NotNull List<Notification> notifications);
}
