/*
 * Serves device location in two ways: suspend lookups that return Result, and a continuous stream
 * published through LiveData. requestLocationSettings checks permission and device settings, then
 * registers this object as the fused provider's callback, so fixes arrive in onLocationResult.
 * There each fix sets the mock flag, is validated, passes through the Kalman filter and, when
 * accepted, has its coordinates replaced, is cached in lastLocation and is posted to
 * locationInfoLiveData. getLocationUpdate feeds the last known fix through that same path after
 * replacing the filter, so locationFilter and lastLocation are shared by both paths.
 */
package com.quaderio.core.location

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import androidx.activity.result.IntentSenderRequest
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.quaderio.data.LocationInfo
import com.quaderio.utils.LocationKalmanFilter
import com.quaderio.utils.isLocationValid
import com.quaderio.utils.runOnMainDispatcher

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

/**
 * Extends LocationCallback so this same instance can be passed to requestLocationUpdates and
 * receive fixes in onLocationResult.
 */
class LocationManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : LocationCallback(), LocationRepository {

    companion object {
        private const val TAG = "LocationManagerImpl"
        /**
         * getLocationName returns this text as a success, not a failure, when no usable address is
         * found.
         */
        const val UNDEFINED_ADDRESS_TEXT = "Endereço indefinido"
    }

    /**
     * Set only in the VALID filter branch, so getCachedLocation returns null until the first
     * accepted fix.
     */
    private var lastLocation: Location? = null
    private var previousLocation: Location? = null
    private val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(context) }
    private val geocoder by lazy { Geocoder(context, Locale.getDefault()) }
    /**
     * Replaced instead of cleared, in getLocationUpdate and in the RESET branch; a new instance
     * starts with no history.
     */
    private var locationFilter = LocationKalmanFilter(25f)
    private val locationInfoLiveData = MutableLiveData<LocationInfo>()
    /**
     * Set for every non-null fix before the validity check, so rejected fixes still update the
     * flag.
     */
    private val isMockLiveData = MutableLiveData<Boolean>()

    // Age of the fix in milliseconds, measured on the elapsed-realtime clock
    private fun Location.getAgeMillis(): Long {
        // Both clocks are converted to milliseconds before subtracting; e.g. now 5,000,000,000 ns
        // and fix 3,500,000,000 ns gives 5000 - 3500 = 1500 ms.
        return (SystemClock.elapsedRealtimeNanos() / 1000000) -
                (this.elapsedRealtimeNanos / 1000000)
    }

    private fun isMockLocation(location: Location): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            location.isMock
        } else {
            location.isFromMockProvider
        }
    }

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    override suspend fun getLastKnownAddress(): Result<Address?> {
        // Runs on IO because Geocoder.getFromLocation blocks.
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "getLastLocationAddress:")
                val location = fusedClient.lastLocation.await()
                // Asks for at most one result; an empty or null list yields success(null) rather
                // than a failure.
                val address = geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    1)?.firstOrNull().also {
                    Log.d(TAG, "getLastLocationAddress: $it")
                }
                Result.success(address)
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(e)
            }
        }
    }

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    override suspend fun getCurrentLocation(): Result<LocationInfo> {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "getLastLocation:")
                // Returns the provider's last fix raw: no filtering, and neither lastLocation nor
                // the LiveData is updated.
                val location = fusedClient.lastLocation.await()
                Result.success(location.toInfo())
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(e)
            }
        }
    }

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    override suspend fun getLocationUpdate(): Result<LocationInfo> {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "focusOnMyLocation:")
                // A fresh filter keeps the pushed fix from being weighed against older history.
                locationFilter = LocationKalmanFilter(25f)
                val location = fusedClient.lastLocation.await()
                // Converted before the fix goes through onLocationResult, which may overwrite
                // latitude and longitude on this same Location object, so the returned value holds
                // the unfiltered coordinates.
                val result = location.toInfo()
                // onLocationResult calls LiveData.setValue, which must run on the main thread.
                runOnMainDispatcher {
                    onLocationResult(LocationResult.create(listOf(location)))
                }
                return@withContext Result.success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(e)
            }
        }
    }

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    override fun requestLocationSettings(
        onSuccess: () -> Unit,
        onFailure: (IntentSenderRequest?) -> Unit
    ) {
        Log.d(TAG, "requestLocationUpdates:")
        // Exits with onFailure(null) only when neither fine nor coarse permission is granted; null
        // tells the caller no settings resolution exists.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            onFailure(null)
            return
        }
        // High accuracy with a 3-second interval; the same request is used for the settings check
        // and for registering updates.
        val mLocationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            TimeUnit.SECONDS.toMillis(3L)
        ).build()
        val mLocationSettingsRequest = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)
        val client = LocationServices.getSettingsClient(context)
        val task = client.checkLocationSettings(mLocationSettingsRequest.build())
        task
            .addOnSuccessListener {
                Log.d(TAG, "requestLocationUpdates.OnSuccess:")
                // Updates are registered only after the settings check passes, and are delivered
                // on the main looper, so onLocationResult runs on the main thread.
                fusedClient.requestLocationUpdates(mLocationRequest, this@LocationManagerImpl, Looper.getMainLooper())
            }.addOnFailureListener {
                Log.d(TAG, "requestLocationUpdates.OnFailure:${it.message} ")
                // Only resolvable failures reach onFailure; other failures are only logged.
                if (it is ResolvableApiException) {
                    try {
                        val intentSender: PendingIntent = it.resolution
                        // Wraps the resolution PendingIntent so the caller can launch it through
                        // an activity-result launcher.
                        val intentSenderRequest: IntentSenderRequest =
                            IntentSenderRequest.Builder(intentSender).build()
                        onFailure(intentSenderRequest)
                    } catch (sendEx: IntentSender.SendIntentException) {
                    }
                }
            }
    }

    override fun getCachedLocation(): LocationInfo? {
        return lastLocation?.toInfo()
    }

    /**
     * Age is measured, and the Date stamped, at the moment of conversion, not at the time of the
     * fix.
     */
    private fun Location.toInfo(): LocationInfo {
        return LocationInfo(
            this.latitude,
            this.longitude,
            this.bearing,
            this.accuracy,
            this.speed,
            this.getAgeMillis(),
            Date()
        )
    }

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    override suspend fun getLocationName(): Result<String> {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "getLastLocationAddressText:")
                // A failed address lookup also falls back to the default text through getOrNull.
                val address = (getLastKnownAddress().getOrNull()
                    ?: return@withContext Result.success(UNDEFINED_ADDRESS_TEXT))
                val args = ArrayList<String>()
                // Joins street then sublocality, skipping blank parts: "Main St" and "Downtown"
                // give "Main St, Downtown", and "Main St" alone gives "Main St".
                if (!address.thoroughfare.isNullOrBlank()) {
                    args.add(address.thoroughfare)
                }
                if (!address.subLocality.isNullOrBlank()) {
                    args.add(address.subLocality)
                }

                return@withContext Result.success(
                    if (args.size > 0) {
                        TextUtils.join(", ", args).also {
                            Log.d(TAG, "getLastLocationAddressText: $it")
                        }
                    } else UNDEFINED_ADDRESS_TEXT.also {
                        Log.d(TAG, "getLastLocationAddressText: $it")
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(e)
            }
        }
    }

    override fun getLocationFlow(): LiveData<LocationInfo> {
        return locationInfoLiveData
    }

    override fun isMockLocationFlow(): LiveData<Boolean> {
        // This hands back the mock-location flag.
        return isMockLiveData
    }

    /**
     * Called both by the fused provider and by getLocationUpdate.
     */
    override fun onLocationResult(location: LocationResult) {
        super.onLocationResult(location)
        Log.d(TAG, "onLocationResult: $location")
        try {
            val lastLocation = location.lastLocation
            if (lastLocation == null) {
                Log.d(TAG, "onLocationResult: lastLocation is null!")
                return
            }
            isMockLiveData.setValue(isMockLocation(lastLocation))
            if (!lastLocation.isLocationValid()) {
                Log.d(TAG, "onLocationResult: lastLocation is invalid!")
                return
            }

            // Only VALID publishes a fix; RESET swaps in a new filter and drops this fix; any
            // other result is just logged.
            when (locationFilter.filter(lastLocation)) {
                LocationKalmanFilter.FilterResult.VALID -> {
                    // A null filtered value returns early, so previousLocation is not updated for
                    // this fix.
                    val filterLocationResult = locationFilter.consumeLocation() ?: return
                    Log.d(TAG, "onLocationResult: filterLocation Result:$filterLocationResult")
                    // Mutates the received Location in place, keeping its accuracy and time but
                    // using the filtered coordinates; a NaN bearing becomes 90 and a missing speed
                    // becomes 0.
                    lastLocation.apply {
                        longitude = filterLocationResult.longitude
                        latitude = filterLocationResult.latitude
                        bearing = if (bearing.isNaN()) 90f else bearing
                        speed = if (hasSpeed()) speed else 0f
                        this@LocationManagerImpl.lastLocation = lastLocation
                        locationInfoLiveData.setValue(lastLocation.toInfo())
                    }
                }

                LocationKalmanFilter.FilterResult.RESET -> {
                    locationFilter = LocationKalmanFilter(25f)
                }

                else -> {
                    Log.d(TAG, "onLocationResult: filterLocation: location is invalid!")
                }
            }
            // Reached after VALID, RESET and any other filter result, but not after the early
            // returns above.
            previousLocation = lastLocation
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "onLocationResult: fail result ${e.message}")
        }
    }
}
