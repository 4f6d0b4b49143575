/*
 * Passes the location fix time and the last location save time to the home view on the main
 * dispatcher, but only when the config enables GPS time info; any exception is printed and not
 * rethrown.
 */
package com.quaderio.ui.home

import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.data.LocationInfo
import com.quaderio.utils.runOnMainDispatcher

internal class SyncGpsTimeCoroutine(
    private val info: LocationInfo,
    private val presenter: HomePresenter
) {
    suspend fun syncGpsTime() {
        try {
            if (!AppConfigManager.getConfig().showGPSTimeInfo) {
                return
            }
            val gpsTime = info.createdAt.time
            val lastSaveTime = DriverRepository.ensureInitialized().lastSaveTime
            runOnMainDispatcher(PushTimeInfoLambda(presenter, gpsTime, lastSaveTime))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
