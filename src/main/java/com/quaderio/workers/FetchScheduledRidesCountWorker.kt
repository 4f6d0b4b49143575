/*
 * Performs a single background count. enqueue schedules one run under WORK_NAME that waits for a
 * network connection. doWork prepares the session, reads lastTimeOpenedScheduledRides, asks
 * BookedRaces for the count of newer bookings and writes the result back to the session.
 */
package com.quaderio.workers

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quaderio.core.SessionManager
import com.quaderio.data.BookedRaces
import com.quaderio.workers.FetchScheduledRidesCountConstants.TAG
import com.quaderio.workers.FetchScheduledRidesCountConstants.WORK_NAME

/**
 * Counts the booked rides that came in since the driver last opened the schedule and keeps the
 * number in the session (newScheduledRides). Nothing is injected, so WorkManager's default
 * factory creates it.
 */
class FetchScheduledRidesCountWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = try {
        Log.d(TAG, "doWork:")
        // A run in the background may come before anything else has set up the session.
        SessionManager.init(applicationContext)
        val session = SessionManager.getInstance()
        // This runs inside the suspend doWork, so on CoroutineWorker's default dispatcher and off
        // the main thread.
        session.newScheduledRides = BookedRaces.countNewBookedRaces(session.lastTimeOpenedScheduledRides)
        Log.d(TAG, "doWork: newScheduledRides=${session.newScheduledRides}")
        Result.success()
    } catch (e: Exception) {
        Log.d(TAG, "doWork: Fail Message:${e.message}")
        // Any exception gives failure with no retry, so the stored count stays as it was until the
        // next enqueue.
        Result.failure()
    }

    companion object {
        /** One run at a time: a new request replaces one still waiting for the network. */
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequest.Builder(FetchScheduledRidesCountWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // REPLACE cancels any pending or running work with the same name and queues this
            // request in its place.
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
