/*
 * Keeps one process-wide DriverLog in memory behind a coroutine mutex and feeds ride, taximeter
 * and shift events into it. Each event handler saves the log locally, and some also call saveLog.
 * Callers get the single instance through getInstance. The log stays null until initialize, called
 * directly or through getCurrentLog, loads or creates one, and until then the event handlers leave
 * it untouched. Fire-and-forget handlers launch on a fresh IO scope and swallow exceptions, while
 * the suspend methods run under the same mutex and report outcomes as Result. Shift start and stop
 * also write working time into SessionManager.
 */
package com.quaderio.core.driverlog

import android.util.Log
import com.quaderio.core.DriverRepository
import com.quaderio.core.SessionManager
import com.quaderio.data.DriverLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONException

/**
 * The private constructor means instances come only from getInstance.
 */
class DriverLogManagerImpl private constructor() : DriverLogRepository {

    /**
     * Guards every read and write of log. Mutex is not reentrant, so code holding it must not call
     * another method of this class that locks it again.
     */
    private val mutex = Mutex()
    /**
     * Stays null until initialize assigns it, and can stay null if DriverLog.create(true) yields
     * no value.
     */
    private var log: DriverLog? = null

    companion object {
        private const val TAG = "DriverLogManagerImpl"

        @Volatile
        private var instance: DriverLogRepository? = null
        /**
         * Serialises getInstance so two concurrent first calls cannot each build and store a
         * separate instance.
         */
        private val globalMutex = Mutex()

        suspend fun getInstance(): DriverLogRepository {
            return globalMutex.withLock() {
                Log.d(TAG, "getInstance:")
                instance ?: DriverLogManagerImpl().also {
                    instance = it
                }
            }
        }
    }

    /**
     * Runs only inside onNewRideStatus, with mutex already held. It reads totalRides and
     * totalTriedToAcceptRides from the current log and passes them, with the status and ids, to
     * DriverRepository. It does nothing when log is null, and any exception is logged and
     * swallowed so the caller's work continues.
     */
    private suspend fun updateDriverPerformance(
        status: DriverLog.Status,
        vararg ridesIds: String
    ) {
        Log.d(TAG, "updateDriverPerformance: ridesIds:${ridesIds.toList()}")
        try {
            log?.let { driverLog ->
                DriverRepository.ensureInitialized().updatePerformance(
                    driverLog.totalRides,
                    driverLog.totalTriedToAcceptRides,
                    status,
                    *ridesIds
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "updateDriverPerformance: Fail!")
        }
    }

    override fun onNewRideStatus(
        status: DriverLog.Status,
        ridesIds: Array<String>,
        reason: String?,
        lastPrice: Double,
        finalPrice: Double
    ) {
        // Returns at once; the work runs later in a new coroutine, so callers never see its
        // completion or errors, and concurrent calls are ordered only by when each acquires the
        // mutex.
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock() {
                Log.d(TAG, "onNewRideStatus: rideIds:${ridesIds.toList()}, status -> $status")
                try {
                    // If the integrity check throws, the catch below skips the update, the save
                    // and the performance sync for this event.
                    log?.verifyJSONIntegrity()
                    // Becomes false both when updateRideLogs reports no change and when log is
                    // null.
                    val hasUpdated = log?.updateRideLogs(
                        status,
                        ridesIds,
                        reason,
                        lastPrice,
                        finalPrice
                    ) ?: false
                    Log.d(
                        TAG,
                        "onNewRideStatus: hasUpdated:${hasUpdated}"
                    )

                    when (hasUpdated) {
                        false -> {
                            // With no change, the log is only persisted locally; counts and
                            // performance are left alone.
                            log?.saveLocal()
                        }
                        true -> {

                            // Counts change only after updateRideLogs reports a change, and before
                            // saveLocal so the saved copy includes them.
                            log?.updateCounts(status, *ridesIds)
                            log?.saveLocal()

                            // Only the three terminal statuses also go through saveLog.
                            if(status == DriverLog.Status.FINISHED
                                || status == DriverLog.Status.CANCELED_BY_DRIVER
                                || status == DriverLog.Status.CANCELED_BY_PASSENGER)
                            {
                                log?.saveLog()
                            }

                            // For example, FINISHED gets saveLog and a performance update,
                            // CANCELED_BY_DRIVER gets only saveLog, and EXPIRED gets only the
                            // performance update.
                            when (status) {
                                DriverLog.Status.EXPIRED,
                                DriverLog.Status.REJECTED,
                                DriverLog.Status.TRIED_TO_ACCEPT,
                                DriverLog.Status.ACCEPTED,
                                DriverLog.Status.FINISHED -> {
                                    updateDriverPerformance(status, *ridesIds)
                                }
                                else -> {
                                    // Nothing to do
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.d(TAG, "onNewRideStatus error:${e.message} ")
                    e.printStackTrace()
                }
            }
        }
    }

    override suspend fun onStartWorking(): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            mutex.withLock() {
                Log.d(TAG, "onStartWorking: ")
                // Start time and today's money are reset before the log is consulted, so they
                // change even when log is null or its onStartWorking returns false.
                val sessionManager = SessionManager.getInstance()
                sessionManager.startWorkingTime = Date().time
                sessionManager.totalMoneyToday = 0f

                val onStartWorking = log?.onStartWorking() ?: false
                if (onStartWorking) {
                    // On success the result is whatever saveLog returns; return@withLock leaves
                    // the lock lambda with a failure if log is null.
                    val currentLog = log ?: return@withLock Result.failure(Exception("current log is null!"))
                    currentLog.saveLog()
                } else {
                    log?.saveLocal()
                    Result.failure(Exception("onStartWorking fail"))
                }
            }
        }
    }

    override suspend fun getCurrentLog(): Result<DriverLog> {
        return withContext(Dispatchers.IO) {
            Log.d(TAG, "getCurrentLog:")
            // initialize() takes the same mutex, so it is called outside the lock
            if (mutex.withLock { log } == null) {
                val initializeResult = initialize()

                if (initializeResult.isFailure) {
                    // A failed initialize is reported even when it stored a fallback log from
                    // create(true).
                    return@withContext Result.failure(
                        initializeResult.exceptionOrNull() ?: Exception("default fail!")
                    )
                }
            }

            mutex.withLock {
                log?.let {
                    Result.success(it)
                } ?: Result.failure(Exception("current log is null!"))
            }
        }
    }

    override suspend fun initialize(): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            mutex.withLock() {
                Log.d(TAG, "initialize: currentLog:${log}")
                if (log != null) {
                    Result.success(true)
                }
                // Outcomes: a loaded non-null log is used with success; a successful load with no
                // log tries create(); a failed load falls back to create(true) and reports
                // failure.
                val currentLogResult = DriverLog.getCurrentLog()

                if (currentLogResult.isSuccess) {
                    val loadedLog = currentLogResult.getOrNull()

                    if (loadedLog == null) {
                        val createLogResult = DriverLog.create()

                        if (createLogResult.isSuccess && createLogResult.getOrNull() != null) {
                            log = createLogResult.getOrNull()
                            Result.success(true)
                        } else {
                            // The fallback log is kept even though failure is returned, so later
                            // events still operate on it.
                            log = DriverLog.create(true).getOrNull()
                            Result.failure(
                                createLogResult.exceptionOrNull() ?: Exception("create driver log fail!")
                            )
                        }
                    } else {
                        log = loadedLog
                        Result.success(true)
                    }
                } else {
                    log = DriverLog.create(true).getOrNull()
                    Result.failure(currentLogResult.exceptionOrNull() ?: Exception("default fail!"))
                }
            }
        }
    }

    /**
     * Gives false while log is null; a JSONException from the log reaches the caller. It locks
     * without switching dispatcher.
     */
    @Throws(JSONException::class)
    override suspend fun rideWasRejectedBefore(rideId: String, price: Double): Boolean {
        Log.d(TAG, "rideWasRejectedBefore: rideId: ${rideId}")
        return mutex.withLock {
            log?.rideWasRejectedBefore(rideId, price) ?: false
        }
    }

    override fun onNewTaximeterRide(finalPrice: Double) {
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock() {
                Log.d(TAG, "onNewTaximeterRide: ")
                try {
                    // The fare is recorded and saved locally only; there is no saveLog or
                    // performance sync here.
                    log?.onNewTaximeterRide(finalPrice)
                    log?.saveLocal()
                } catch (e: Exception) {
                    Log.d(TAG, "onNewTaximeterRide error:${e.message} ")
                    e.printStackTrace()
                }
            }
        }
    }

    override suspend fun onStopWorking(): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            Log.d(TAG, "onStopWorking:")
            mutex.withLock() {
                val sessionManager = SessionManager.getInstance()
                val startWorkingTime: Long = sessionManager.startWorkingTime
                // Elapsed time is now minus start, e.g. start 1000 and now 61000 adds 60000 ms. A
                // value of zero or less, such as the -1 written below by an earlier stop, adds
                // nothing.
                if (startWorkingTime > 0L) {
                    val workingTime = Date().time - startWorkingTime
                    Log.d(TAG, "onStopWorking: workingTime=$workingTime")
                    log?.incrementWorkingTime(workingTime)
                }
                val onStopWorking = log?.onStopWorking() ?: false

                // Reset regardless of the log's outcome, so a repeated stop cannot count the same
                // interval twice.
                sessionManager.startWorkingTime = -1
                if (onStopWorking) {
                    val currentLog = log ?: return@withLock Result.failure(Exception("current log is null!"))
                    currentLog.saveLog()
                } else {
                    log?.saveLocal()
                    Result.failure(Exception("onStartWorking fail"))
                }
            }
        }
    }

    override fun checkDriverLogLocal() {
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock() {
                Log.d(TAG, "checkDriverLogLocal: ")
                try {
                    val currentDate = Calendar.getInstance().time
                    // Locale.ENGLISH keeps the formatted digits ASCII, so the comparison below
                    // does not depend on the device locale.
                    val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    val currentDateString = dateFormatter.format(currentDate)

                    val lastDriverLogUpdate = SessionManager.getInstance()
                        .driverLogLastUpdate
                    // A blank or different stored value triggers getDriverLogWeek; a value equal
                    // to today's string skips it.
                    val shouldUpdateLogs = lastDriverLogUpdate.isNullOrBlank()
                            || lastDriverLogUpdate != currentDateString
                    if (shouldUpdateLogs) {
                        DriverLog.getDriverLogWeek()
                    }
                } catch (e: Exception) {
                    Log.d(TAG, "checkDriverLogLocal error:${e.message}")
                    e.printStackTrace()
                }
            }
        }
    }
}
