package com.quaderio.core

import android.util.Log
import com.quaderio.core.driverlog.DriverLogManagerImpl
import com.quaderio.data.Service
import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseSession
import com.parse.ParseUser
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

object DriverRepository {
    private var pendingDeviceToken: String? = null

    private var instance: ParseObject ? = null

    private fun setInstance(instance: ParseObject?) {
        this.instance = instance
    }

    private val currentUser: ParseUser?
        get() = ParseUser.getCurrentUser()

    class InstanceFetcher {
        suspend fun fetch(): ParseObject? {
            // Returns null until initialize has stored a driver.
            val instance: ParseObject = instance ?: return null
            return instance.fetch()
        }
    }

    class SessionValidator {
        suspend fun validate(): ResultCode {
            try {
                // A cached user that is not authenticated is rejected before any network call.
                if (currentUser != null && !currentUser!!.isAuthenticated) {
                    return ResultCode.INVALID_SESSION_TOKEN
                }

                val session = suspendCoroutine<ParseSession> { cont ->
                    ParseSession.getCurrentSessionInBackground(SessionCallback(cont))
                }

                // A session with a null or empty token counts as invalid, not as an error.
                return if (session.sessionToken.isNullOrEmpty()) {
                    ResultCode.INVALID_SESSION_TOKEN
                } else {
                    ResultCode.SUCCESS
                }
            } catch (e: ParseException) {
                // Parse code 100 is a connection failure and 209 an invalid session token;
                // everything else maps to a generic error.
                return when (e.code) {
                    100 -> ResultCode.IO_EXCEPTION
                    209 -> ResultCode.INVALID_SESSION_TOKEN
                    else -> ResultCode.GLOBAL_ERROR
                }
            }
        }

        /**
         * Bridges the Parse callback to the coroutine: exactly one resume per call, and a null
         * session with no error resumes with a plain Exception, which the ParseException catch
         * above does not handle.
         */
        private class SessionCallback(private val continuation: Continuation<ParseSession>) : GetCallback<ParseSession> {
            override fun done(session: ParseSession?, e: ParseException?) {
                if (e != null) {
                    continuation.resumeWithException(e)
                } else if (session != null) {
                    continuation.resume(session)
                } else {
                    continuation.resumeWithException(Exception("Session is null"))
                }
            }
        }
    }

    class LoadCreditLogs {
        suspend fun load(): List<CreditLog> {
            val query = ParseQuery.getQuery<ParseObject>("LogCreditos").apply {
                orderByDescending("createdAt")
                whereEqualTo("condutor", awaitInstance())
                // Only the 100 newest credit logs are returned, newest first.
                limit = 100
            }

            // Missing relations become empty ids and a missing log becomes an empty JSONObject, so
            // callers never see null fields.
            return query.find()
                .map { obj ->
                    CreditLog(
                        obj.getObjectId(),
                        obj.getJSONObject("log") ?: JSONObject(),
                        obj.getCreatedAt(),
                        obj.getParseObject("status_credito")?.getObjectId() ?: "",
                        obj.getParseObject("corrida")?.getObjectId() ?: "",
                        obj.getParseObject("corrida_offline")?.getObjectId() ?: "",
                    )
                }
        }
    }

    class LoadFirstRideTime {
        suspend fun load() {
            Log.d("ParseDriver", "getFirstYear: ")

            val query = ParseQuery.getQuery<ParseObject>("Corrida").apply {
                orderByAscending("createdAt")
                whereEqualTo("taxista", awaitInstance())
                selectKeys(listOf("createdAt"))
            }

            val sessionManager = SessionManager.getInstance()

            val firstRide = try {
                query.getFirst()
            } catch (e: ParseException) {
                // A driver with no rides gets the current time as first year instead of an error;
                // any other Parse failure propagates.
                if (e.code == ParseException.OBJECT_NOT_FOUND) {
                    return sessionManager.setFirstYear(Calendar.getInstance().timeInMillis)
                }
                throw e
            }

            // With selectKeys only createdAt is loaded; a missing date falls back to now.
            sessionManager.setFirstYear(firstRide?.createdAt?.time ?: Calendar.getInstance().timeInMillis)
        }
    }

    class InitializeDriver {
        suspend fun initialize() {
            Log.d("ParseDriver", "initialize: ")
            val instance = instance
            // The cached driver is replaced when it is absent, has no "user" key or belongs to
            // another user; otherwise it is only refreshed from the server.
            if (instance == null || !instance.containsKey("user") || instance.getParseUser("user") != currentUser) {
                setInstance(
                    ParseQuery.getQuery<ParseObject>("Taxista")
                        .whereEqualTo("user", currentUser)
                        .getFirst()
                )
            } else {
                instance.fetch<ParseObject>()
            }

            // Skipped when not operational; when operational, a failed offline-state read aborts
            // initialization, so the pending device token below stays cached.
            if (isOperational) {
                val isOfflineReq = DriverLogManagerImpl.getInstance().isOffline()
                if (isOfflineReq.isFailure) {
                    throw Exception("Driver log initialize fail")
                }
            }

            // A token kept in pendingDeviceToken is saved only here, once the driver object is
            // loaded, then cleared so a later initialize does not save it again.
            pendingDeviceToken?.let {
                Log.d("ParseDriver", "initialize: saving cached token")
                updateDeviceToken(it)
                pendingDeviceToken = null
            }
        }
    }

    class IsOnlyBike {
        suspend fun isOnlyBike(): Boolean {
            Log.d("ParseDriver", "isOnlyBike")
            // Only a driver with exactly one service can be bike-only; a lookup failure yields
            // false.
            return if (providedServices.length() == 1) {
                try {
                    Service.getById(providedServices.getString(0)).isBike
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
        }
    }
}
