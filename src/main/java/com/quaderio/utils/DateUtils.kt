/*
 * Stateless conversions between epoch milliseconds, Date, display text and Parse's JSON date form.
 * Each function works on its own.
 */
package com.quaderio.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

/**
 * Date helpers shared by the screens and the data classes. A new SimpleDateFormat is made per call,
 * since the format is not thread-safe.
 */
object DateUtils {
    private const val DATE_TIME_PATTERN = "dd/MM/yyyy HH:mm:ss"
    private const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * Formats epoch milliseconds in the device time zone; durations shown as "mm:ss" pass their
     * length in milliseconds.
     */
    fun formatDate(millis: Long, pattern: String): String {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        // Formatting a length in the local zone would shift it in zones with half-hour offsets: at
        // +05:30, 90,000 ms would show as "31:30". UTC keeps it as "01:30".
        if (pattern == "mm:ss") format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(millis))
    }

    /**
     * Reads a "dd/MM/yyyy HH:mm:ss" text in the device time zone and tells whether that moment has
     * already passed.
     */
    fun isPast(dateText: String): Boolean {
        // parse throws ParseException when the text does not match the pattern, so only a matching
        // text reaches the comparison.
        val date = SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).parse(dateText)
        return date != null && date.before(Date())
    }

    /**
     * Undoes toUtcDate: adds back the device zone's offset, so an hour stored through toUtcDate is
     * shown and compared as the local hour the driver picked.
     */
    fun roundTripDate(date: Date): Date {
        // getOffset at that instant includes daylight saving. In a zone at -03:00, for example,
        // 12:00 UTC becomes 09:00 UTC.
        return Date(date.time + TimeZone.getDefault().getOffset(date.time))
    }

    /**
     * Parse's JSON form of a date: {"__type": "Date", "iso": "..."} with the time in UTC.
     */
    fun toJson(date: Date): JSONObject {
        // Locale.US keeps the digits in ASCII whatever the device language.
        val isoFormat = SimpleDateFormat(ISO_PATTERN, Locale.US)
        isoFormat.timeZone = TimeZone.getTimeZone("UTC")
        return JSONObject().apply {
            put("__type", "Date")
            put("iso", isoFormat.format(date))
        }
    }

    /**
     * For example 9,000,000 ms gives 2.5 hours.
     */
    fun convertMillisToHours(millis: Long): Double {
        return millis / 3_600_000.0
    }
}
