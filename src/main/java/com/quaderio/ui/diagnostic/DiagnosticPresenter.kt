/*
 * Runs a fixed series of device and account checks and shows the progress of each one in a view.
 * runDiagnostic builds one Diagnostic per DiagnosticType entry and displays them all. It then
 * launches a coroutine that passes each item, in declaration order, to runVerification.
 * runVerification picks the matching check, turns any thrown exception into FAIL, and pushes the
 * item to the view before and after the check. The results are saved as JSON through
 * DriverRepository, and the presenter's status field becomes FAIL if any item failed;
 * checkCurrentStatus reads that field.
 */
package com.quaderio.ui.diagnostic

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.quaderio.R
import com.quaderio.core.CapabilityManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import base.BasePresenter
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class DiagnosticPresenter(
        private val view: DiagnosticView,
        private val locationManager: LocationRepository
) : BasePresenter() {


    /**
     * Result of the latest run. It starts as LOADING, so checkCurrentStatus shows the exit dialog
     * even before runDiagnostic has been called.
     */
    private var status = VerificationStatus.LOADING

    enum class VerificationStatus {
        SUCCESS,
        FAIL,
        LOADING
    }

    /**
     * key is the JSON field that holds each check's boolean result. runDiagnostic uses entries, so
     * declaration order sets both the display order and the check order.
     */
    enum class DiagnosticType(val key: String, val titleRes: Int, val descriptionRes: Int) {
        NETWORK("networkStatus", R.string.diagnostic_network_title, R.string.diagnostic_network_description),
        GPS("gpsStatus", R.string.diagnostic_gps_title, R.string.diagnostic_gps_description),
        GPS_SYNC("gpsSyncStatus", R.string.diagnostic_gps_sync_title, R.string.diagnostic_gps_description),
        DRIVER_STATUS("driverStatus", R.string.diagnostic_driver_status_title, R.string.diagnostic_driver_status_description),
        RIDE_FILTER("rideFilterStatus", R.string.diagnostic_ride_filter_title, R.string.diagnostic_ride_filter_description),
        PUSH("pushTokenStatus", R.string.diagnostic_push_token_title, R.string.diagnostic_push_token_description),
        APP_VERSION("appVersionStatus", R.string.diagnostic_app_version_title, R.string.diagnostic_app_version_description),
    }

    /**
     * The fields are mutable so that the same instances passed to showItems can be updated in
     * place and shown again through showItem.
     */
    data class Diagnostic(var status: VerificationStatus = VerificationStatus.LOADING, var type: DiagnosticType) {

    }

    private suspend fun runNetworkVerificationWithTimeout(): VerificationStatus {
        // Only a timeout yields null here. An exception thrown inside the block escapes
        // withTimeoutOrNull, and runVerification maps it to FAIL.
        val response = withTimeoutOrNull(15 * 1000L) {
            Log.d(TAG, "runNetworkVerification: ")
            if(CapabilityManager.getInstance().isAirplaneMode() || !CapabilityManager.getInstance().isNetworkConnected()) throw Exception("Network not connected!")
            // The check passes as soon as loadInstance returns without throwing.
            DriverRepository.loadInstance()
            VerificationStatus.SUCCESS
        }

        return response ?: VerificationStatus.FAIL
    }

    private suspend fun runPushVerification(): VerificationStatus {
        Log.d(TAG, "runPushVerification: ")
        // The stored token must equal the one FirebaseMessaging currently reports. await suspends
        // until the task completes and throws if the task fails.
        val currentDeviceToken = DriverRepository.deviceToken
        val firebaseDeviceToken = FirebaseMessaging.getInstance().token.await()
        if (currentDeviceToken != firebaseDeviceToken) throw Exception("Firebase Token is Invalid!")

        return VerificationStatus.SUCCESS
    }

    private suspend fun updateViewLog(diagnostic: Diagnostic){
        Log.d(TAG, "updateViewLog: ")
        // Runs the view call on the main dispatcher whatever dispatcher the caller is on.
        runOnMainDispatcher {
            view.showItem(diagnostic)
        }
    }

    private suspend fun runVerification(diagnostic: Diagnostic) {
        Log.d(TAG, "verification: ${diagnostic.type.name}")
        // The first call shows the item in its incoming LOADING state, and the call after the
        // check shows the result.
        updateViewLog(diagnostic)

        // Checks signal failure by throwing, and the catch maps any Exception to FAIL. Only
        // GPS_SYNC and NETWORK can also return FAIL directly.
        val result = try {
            when (diagnostic.type) {
                DiagnosticType.NETWORK -> {
                    runNetworkVerificationWithTimeout()
                }
                DiagnosticType.GPS -> runGpsVerification()
                DiagnosticType.DRIVER_STATUS -> {
                    runDriverStatusVerification()
                }
                DiagnosticType.RIDE_FILTER -> {
                    runDriverFilterVerification()
                }
                DiagnosticType.PUSH -> {
                    runPushVerification()
                }
                DiagnosticType.APP_VERSION -> {
                    runAppVersionVerification()
                }
                DiagnosticType.GPS_SYNC -> runGpsSyncVerification()
            }
        } catch (e: Exception) {
            Log.d(TAG, "verification: Fail!")
            e.printStackTrace()

            VerificationStatus.FAIL
        }

        diagnostic.status = result
        updateViewLog(diagnostic)
    }

    private fun runAppVersionVerification(): VerificationStatus {
        Log.d(TAG, "runAppVersionVerification: ")

        val updateBlockIntensity = SessionManager.getInstance().updateBlockIntensity
        val newerVersionCode = SessionManager.getInstance().newerVersionCode

        // This fails only when the intensity is exactly "force" and newerVersionCode is above 297.
        // For example, "force" with 298 fails, "force" with 297 passes, and any other intensity
        // passes.
        if (updateBlockIntensity == "force" && newerVersionCode > 297) {
            throw Exception("Version is old!")
        }

        return VerificationStatus.SUCCESS
    }

    private suspend fun runDriverFilterVerification(): VerificationStatus {
        Log.d(TAG, "runDriverFilterVerification: ")
        // The filter is expected to accept a request near the pickup, whether forced as new or
        // not, and to skip one far from the pickup. Any other outcome fails the check.
        if(RideManager.fetchRideResult("", isNewRequest = false, driverNearPickup = true, 0.0).isSkipped()) throw Exception("Skip Ride Fail")
        if(RideManager.fetchRideResult("", isNewRequest = true, driverNearPickup = true, 0.0).isSkipped()) throw Exception("Skip Ride Fail")
        if(!RideManager.fetchRideResult("", isNewRequest = false, driverNearPickup = false, 0.0).isSkipped()) throw Exception("Skip Ride Fail")
        return VerificationStatus.SUCCESS
    }

    private suspend fun runDriverStatusVerification(): VerificationStatus {
        Log.d(TAG, "runDriverStatusVerification: ")
        val driverStatus = DriverRepository.driverStatus
        // This fails only when the current status equals a newly built UnknownStatus.
        if (driverStatus == DriverRepository.DriverStatus.UnknownStatus()) throw Exception("Driver Not available!")
        return VerificationStatus.SUCCESS
    }

    private suspend fun runGpsSyncVerification(): VerificationStatus {
        Log.d(TAG, "runGpsSyncVerification: ")
        val driver = DriverRepository
        // The driver is reloaded before lastUpdateActive is read. abs counts a timestamp in the
        // future by its distance, and toMinutes truncates. For example, 25 minutes gives FAIL,
        // while 20 minutes 59 seconds gives 20 and passes.
        driver.loadInstance()
        val now = Date()
        val diff = abs(now.time - (driver.lastUpdateActive ?: throw Exception("Invalid last update date")).time)
        val elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(diff)

        if(elapsedMinutes > MAX_UPDATE_AGE_MINUTES) return VerificationStatus.FAIL
        return VerificationStatus.SUCCESS
    }

    private suspend fun runGpsVerification(): VerificationStatus {
        Log.d(TAG, "runGpsVerification: ")

        // This fails when location is disabled, when there is no cached location, or when the
        // cached fix's age exceeds 5 * 60 * 1000 = 300000.
        if (CapabilityManager.getInstance().isLocationEnabled()) {
            val lastKnownPos = locationManager.getCachedLocation() ?: throw Exception("Last Location is null")
            if (lastKnownPos.age > 5 * 60 * 1000) throw Exception("GPS: Old position!")
        } else throw Exception("Location manager not initialized or gps is off!")

        return VerificationStatus.SUCCESS

    }

    fun checkCurrentStatus() {
        Log.d(TAG, "checkCurrentStatus:")
        // status stays LOADING from the start of runDiagnostic until the summary is posted, so the
        // exit dialog is shown while a run is in progress.
        if (status == VerificationStatus.LOADING) view.showExitDialog()
        else view.closeScreen()
    }

    fun runDiagnostic() {
        Log.d(TAG, "runDiagnostic:")
        // Reset first so that checkCurrentStatus treats the screen as busy for the whole run.
        status = VerificationStatus.LOADING

        val verifications = DiagnosticType.entries.map { Diagnostic(type = it) }

        view.showItems(verifications)

        // runVerification suspends until its check completes, so the checks run one at a time
        // inside this coroutine.
        launch {
            val diagnosticDetailsJson = JSONObject()
            diagnosticDetailsJson.put("updatedAt", Date())
            verifications.map { item ->
                item.status = VerificationStatus.LOADING
                runVerification(item)
                // Only SUCCESS is stored as true. runVerification always assigns a result, so no
                // item is still LOADING at this point.
                diagnosticDetailsJson.put(item.type.key, item.status == VerificationStatus.SUCCESS)
            }

            try {
                // A failed save is only printed, and the summary is still shown.
                DriverRepository.apply {
                    diagnosticInfo = diagnosticDetailsJson
                    save()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A single failed item is enough to mark the whole run as FAIL.
            val fail = verifications.firstOrNull { it.status == VerificationStatus.FAIL }

            runOnMainDispatcher {
                status = if (fail != null) {
                    VerificationStatus.FAIL
                } else {
                    VerificationStatus.SUCCESS
                }

                view.showSummary(status)
            }
        }
    }


    companion object {
        private const val TAG = "DiagnosticPresenter"
        /**
         * Limit used by runGpsSyncVerification. The comparison is strictly greater than, so
         * exactly 20 minutes still passes.
         */
        private const val MAX_UPDATE_AGE_MINUTES = 20
    }


}
