/*
 * Toggles the driver's online state and then refreshes the home view on the main dispatcher. The
 * GPS-time config flag is first stored in the shared showGpsRef, so both the success action and
 * the error action get it. A location is fetched only when the repository reports the driver
 * offline; otherwise null is passed to toggleStatus.
 */
package com.quaderio.ui.home

import android.util.Log
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.SessionManager
import com.quaderio.utils.runOnMainDispatcher
import kotlin.jvm.internal.Ref

internal class ToggleStatusCoroutine(
    private val presenter: HomePresenter,
    private val showGpsRef: Ref.BooleanRef
) {
    suspend fun toggleStatus() {
        try {
            showGpsRef.element = AppConfigManager.getConfig().showGPSTimeInfo
            val driverRepository = DriverRepository.ensureInitialized()
            val driverOnline = driverRepository.isOnline
            val location = if (driverOnline) {
                null
            } else {
                // A null or failed location result throws here, so the toggle is skipped and the
                // catch shows the location error instead.
                presenter.locationManager.getCurrentLocation()?.getOrNull() ?: throw Exception("invalid location")
            }
            driverRepository.toggleStatus(location)
            SessionManager.getInstance().apply {
                // Both counters are reset only after toggleStatus returns without throwing.
                numberOfRejectedRideInSequence = 0
                numberOfExpiredRideInSequence = 0
            }
            runOnMainDispatcher(UpdateDriverStateAction(presenter, driverRepository, showGpsRef.element))
        } catch (e: Exception) {
            Log.d("HomePresenter", "toggleStatus: Exception:${e.message}")
            e.printStackTrace()
            runOnMainDispatcher(ShowLocationErrorAction(presenter, e, showGpsRef.element))
        }
    }
}
