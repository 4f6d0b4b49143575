/*
 * Fetches notification pages for the current city and user and sends each result to the view. The
 * work runs in a coroutine started by launch, and every view call is posted to the main
 * dispatcher. The first page (offset 0) goes to showNotifications and later non-empty pages go to
 * addNotifications. An empty later page sets reachedEnd, after which every call returns at once.
 * Any exception shows the empty state and a toast.
 */
package com.quaderio.ui.notification

import base.BasePresenter
import android.util.Log
import com.quaderio.core.DriverRepository
import com.quaderio.data.Notification
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch

class NotificationsPresenter(
    private val view: NotificationsView
): BasePresenter() {

    /**
     * Once true, it is never reset for this presenter.
     */
    private var reachedEnd = false

    fun loadNotifications(offset: Int) {
        Log.d(TAG, "loadNotifications: ")
        if (reachedEnd) {
            Log.d(TAG, "loadNotifications: isEmpty!")
            return
        }
        launch {
            try {
                // A missing city or user passes a null id to getNotifications.
                val city = DriverRepository.getCity()
                val cityId = city?.objectId
                val user = DriverRepository.getUser()
                val userId = user?.objectId
                val notificationsStorage = Notification.getNotifications(offset, cityId, userId)
                // An empty first page flips the view to the empty state, then still goes through
                // showNotifications below.
                if (notificationsStorage.isEmpty() && offset == 0) {
                    runOnMainDispatcher {
                        view.showEmptyState()
                    }
                }
                // An empty page after the first one means there is nothing more to load
                if (notificationsStorage.isEmpty() && offset != 0) {
                    reachedEnd = true
                    return@launch
                } else if (notificationsStorage.isEmpty() || offset == 0) {
                    runOnMainDispatcher { view.showNotifications(notificationsStorage) }
                } else {
                    runOnMainDispatcher { view.addNotifications(notificationsStorage) }
                }
            } catch (e: Exception) {
                runOnMainDispatcher {
                    view.showEmptyState()
                    view.showNoNotificationsMessage()
                }
            }
        }
    }

    companion object {
        private const val TAG = "NotificationsPresenter"
    }
}
