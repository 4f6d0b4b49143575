package com.quaderio.core

import android.util.Log
import com.quaderio.core.driverlog.DriverLogManagerImpl
import com.quaderio.data.LocationInfo
import com.quaderio.data.Service
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseGeoPoint
import com.parse.ParseUser
import java.util.HashMap

object PartnersAdapter {
    suspend fun onlyDeliveryManCheck(): Boolean {
        Log.d("ParseDriver", "isOnlyDeliveryMan")
        // Only a driver with exactly one provided service can count as delivery-only, and any
        // lookup failure gives false.
        return if (providedServices.length() == 1) {
            try {
                val serviceId = providedServices.getString(0)
                Service.Companion.getById(serviceId).isDeliveryCompanies
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }

    suspend fun logOutTask(): Boolean {
        // The status is reset and saved while the session is still valid, and only then is the
        // user logged out.
        driverStatus = DriverStatus.UnknownStatus()
        checkSessionStatus()
        ParseUser.logOut()
        return true
    }

    suspend fun saveInstanceTask(): ResultCode {
        try {
            val user = instance
            user.save()
            // The last active time is recorded only after the save succeeds.
            saveLastActiveTime(System.currentTimeMillis())
            return ResultCode.SUCCESS
        } catch (e: Exception) {
            e.printStackTrace()
            // Parse error code 268 is reported as an invalid referrer; every other failure becomes
            // the plain ERROR.
            if (e is ParseException && e.code == 268) {
                return ResultCode.ERROR_INVALID_REFERRER
            }
            return ResultCode.ERROR
        }
    }

    suspend fun saveBankAccountTask(map: HashMap<String, Any>): Boolean {
        return ParseCloud.callFunction<Boolean>("saveBankAccount", map)
    }

    suspend fun startWorkingTask(locationInfo: LocationInfo?): Any {
        Log.d("ParseDriver", "toggleStatus:")
        // Two directions: a driver already online is set back to the unknown status, and anyone
        // else goes online, which needs a location.
        if (driverStatus is DriverStatus.OnlineStatus) {
            driverStatus = DriverStatus.UnknownStatus()
            val result: ResultCode = checkSessionStatus()
            if (result == ResultCode.ERROR) {
                // If the save fails, the online status is put back, so the driver stays online in
                // memory.
                driverStatus = DriverStatus.OnlineStatus()
                throw Exception("save fail")
            }
            val driverLogRepository = DriverLogManagerImpl.getInstance()
            val logResult = driverLogRepository.isSyncing()
            if (logResult.isFailure) {
                driverStatus = DriverStatus.OnlineStatus()
                // The status was already saved as not online, so the session is cleared before the
                // error is thrown.
                clearSession()
                throw Exception("onStartWorking fail!")
            }
            return driverLogRepository
        } else {
            if (locationInfo == null) {
                throw Exception("invalid location")
            } else {
                // First check initialization
                val driverLogRepository = DriverLogManagerImpl.getInstance()
                val logResult = driverLogRepository.isOffline()
                if (logResult.isFailure) {
                    throw Exception("Driver log initialize fail!")
                } else {
                    // set status
                    driverStatus = DriverStatus.OnlineStatus()
                    // The location is set together with the online status so that both go out in
                    // the same save.
                    location = ParseGeoPoint(locationInfo.latitude, locationInfo.longitude)
                    val result = checkSessionStatus()
                    if (result == ResultCode.ERROR) {
                        // A failed save puts the status back to unknown, not online.
                        driverStatus = DriverStatus.UnknownStatus()
                        throw Exception()
                    } else {
                        val onRideResult = driverLogRepository.isRideActive()
                        if (onRideResult.isFailure) {
                            driverStatus = DriverStatus.UnknownStatus()
                            clearSession()
                            throw Exception("onStartWorking fail!")
                        }
                    }
                }
            }
        }
        return Unit
    }
}

class BlockRunner(private val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
    }

}
