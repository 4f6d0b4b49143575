/*
 * WorkManager job built by Hilt that, off the main thread, prepares the driver repository, fetches
 * the current location and hands it to the repository. The run succeeds only when a location
 * arrives. A missing location and any thrown error both end as a failure with only a log line.
 * resetGps is separate: it asks the GPS provider to drop its aiding data and re-inject XTRA and
 * time data, and it swallows any error.
 */
package com.quaderio.services

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quaderio.core.DriverRepository
import com.quaderio.core.location.LocationRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltWorker
class ServiceIntegrity @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val locationManager: LocationRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.Default) {
            try {

                Log.d(TAG, "doWork:")

                // Returns the repository that loadInstance and updateLocation below use, so it must
                // come first.
                val repository = DriverRepository.ensureInitialized()

                repository.loadInstance()

                // getOrNull turns a failed result into null, so a null result and a failed lookup
                // are treated alike.
                val location = locationManager.getCurrentLocation()?.getOrNull()

                if(location != null) {

                    Log.d(TAG, "doWork: Success!")

                    repository.updateLocation(location)

                    return@withContext Result.success()
                }

                // Thrown so the no-location case goes through the same catch, logging "location
                // fail" before failing.
                throw Exception("location fail")
            } catch (e: Throwable) {

                Log.d(TAG, "doWork: Fail Message:${e.message}")

                // failure rather than retry, so WorkManager does not retry this run with backoff.
                return@withContext Result.failure()
            }
        }
    }

    private fun resetGps() {

        try {

            val locationManager =
                applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

            locationManager?.let {
                locationManager.sendExtraCommand(
                    LocationManager.GPS_PROVIDER,
                    "delete_aiding_data",
                    null,
                )
                locationManager.sendExtraCommand(
                    LocationManager.GPS_PROVIDER,
                    "force_xtra_injection",
                    Bundle(),
                )
                locationManager.sendExtraCommand(
                    LocationManager.GPS_PROVIDER,
                    "force_time_injection",
                    Bundle(),
                )

            }

            // Also logged when no location service was found and no command was sent.
            Log.d(TAG, "resetGps: Success!")

        } catch (e: Exception) {

            Log.d(TAG, "resetGps: Fail! Message:${e.message}")

            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "ServiceIntegrity"
    }
}
