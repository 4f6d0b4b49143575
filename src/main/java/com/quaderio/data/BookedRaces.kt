/*
 * Maps Parse objects of the BookedRaces class to typed reads and to ScheduledRide models, and runs
 * two blocking Parse calls on the IO dispatcher. Objects loaded through get carry only their id
 * and status. They suit isAcceptable but not toModel, which needs the origin, destination, time
 * and price fields.
 */
package com.quaderio.data

import com.parse.ParseClassName
import com.parse.ParseCloud
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@ParseClassName("BookedRaces")
class BookedRaces : ParseObject() {

    fun getId(): String = objectId
    fun getOriginText(): String? = getString(ORIGIN_TEXT_KEY)
    fun getDestinyText(): String? = getString(DESTINY_TEXT_KEY)
    /**
     * Returns null when the field is absent, so toModel can pass a null Date instead of one built
     * from a missing value.
     */
    fun getWhenToCallRaceMs(): Long? = if (has(WHEN_TO_CALL_RACE_MS_KEY)) {
        getLong(WHEN_TO_CALL_RACE_MS_KEY)
    } else null

    // A booked race can be accepted unless its status is the canceled schedule
    fun isAcceptable(): Boolean {
        // Objects returned by get select the status key, so this check works on them without a
        // further fetch.
        if (has(STATUS_KEY)) {
            val status = getParseObject(STATUS_KEY)
            return status?.objectId != ParseRide.Status.ScheduleCanceled().objectId
        }
        return true
    }

    fun getEstimatedPrice(): Double = getDouble(ESTIMATED_PRICE_KEY)

    /**
     * Yields null if the origin or destination text is missing or blank; a result can still have a
     * null call time.
     */
    fun toModel(): ScheduledRide? {
        val originText = getOriginText() ?: return null
        val destinyText = getDestinyText() ?: return null
        if (originText.isBlank() || destinyText.isBlank()) return null
        return ScheduledRide(
            getId(),
            getWhenToCallRaceMs()?.let { Date(it) },
            originText.toString(),
            destinyText.toString(),
            getEstimatedPrice().toString().toDouble()
        )
    }

    companion object {
        private const val PARSE_CLASS_NAME = "BookedRaces"
        private const val WHEN_TO_CALL_RACE_MS_KEY = "whenToCallRaceMs"
        private const val ORIGIN_TEXT_KEY = "originText"
        private const val DESTINY_TEXT_KEY = "destinyText"
        private const val OBJECT_ID_KEY = "objectId"
        private const val STATUS_KEY = "status"
        private const val ESTIMATED_PRICE_KEY = "estimatedPrice"

        /**
         * Fetches only objectId and status; any exception, including a query that finds nothing,
         * is printed and turned into null.
         */
        suspend fun get(id: String): BookedRaces? = withContext(Dispatchers.IO) {
            try {
                (ParseQuery.getQuery<BookedRaces>(PARSE_CLASS_NAME)).apply {
                    whereEqualTo(OBJECT_ID_KEY, id)
                    selectKeys(listOf(OBJECT_ID_KEY, STATUS_KEY))
                }.first
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Runs the countNewBookedRaces cloud function with the given date; errors reach the
         * caller, unlike in get.
         */
        suspend fun countNewBookedRaces(date: Long) = withContext(Dispatchers.IO) {
            ParseCloud.callFunction<Int>(
                "countNewBookedRaces",
                mapOf("date" to date)
            )
        }
    }
}
