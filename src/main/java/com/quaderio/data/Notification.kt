/*
 * Maps the Parse class LogPushNotifications to a typed object whose properties read and write the
 * underlying Parse fields. The elapsed-time getters measure how long ago the object was created
 * and turn that into a number plus a matching string resource for display. The companion loads a
 * page of these objects by calling a cloud function instead of querying the class directly.
 */
package com.quaderio.data

import android.util.Log
import com.quaderio.R
import com.parse.ParseClassName
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseObject
import java.util.Calendar
import java.util.Date
import java.util.Objects
import java.util.concurrent.TimeUnit

@ParseClassName("LogPushNotifications")
class Notification() : ParseObject() {
    var message: String
        get() {
            // The message is stored under the Parse key "mensagem", so lookups and cloud code must
            // use that key.
            return getString("mensagem") ?: ""
        }
        set(mensagem) {
            put("mensagem", mensagem)
        }

    var title: String
        get() {
            return getString("title") ?: ""
        }
        set(title) {
            put("title", title)
        }

    private var imageUrl: String?
        get() {
            return getString("imageUrl")
        }
        set(imageUrl) {
            Objects.requireNonNull(imageUrl)
            // requireNonNull throws a NullPointerException on a null value, which is why the
            // constructor replaces a null argument with an empty string.
            put("imageUrl", imageUrl)
        }

    var link: String?
        get() {
            return getString("link")
        }
        set(link) {
            Objects.requireNonNull(link)
            put("link", link)
        }

    private val timeInMilliseconds: Long
        get() {

            val c = Calendar.getInstance()
            // An object that has not been saved yet has no createdAt, so the current time is used
            // and the elapsed time comes out close to zero.
            c.time = createdAt ?: Date()

            return Calendar.getInstance().timeInMillis - c.timeInMillis
        }

    val elapsedTime: Long
        get() {
            // Returns only the largest nonzero unit. For 3,725,000 ms (1 h 2 min 5 s), days is 0
            // and hours is 1, so 1 is returned.
            val millis = timeInMilliseconds
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
            val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
            val days = TimeUnit.MILLISECONDS.toDays(millis)
            return when {
                days > 0 -> days
                hours > 0 -> hours
                minutes > 0 -> minutes
                else -> seconds
            }
        }

    val elapsedTimeText: Int
        get() {
            val millis = timeInMilliseconds
            return when {
                // These thresholds match the units chosen by elapsedTime, so 3,725,000 ms gives
                // R.string.hours, paired with 1.
                millis >= TimeUnit.DAYS.toMillis(1) -> R.string.days
                millis >= TimeUnit.HOURS.toMillis(1) -> R.string.hours
                millis >= TimeUnit.MINUTES.toMillis(1) -> R.string.minutes
                else -> R.string.seconds
            }
        }

    constructor(title: String, message: String, imageUrl: String? = null, link: String? = null) : this() {
        this.title = title
        this.message = message
        this.imageUrl = imageUrl ?: ""
        this.link = link ?: ""
    }

    val image: String?
        get() = when {
            // An empty string still counts as present, so an object built through the constructor
            // returns its stored URL, even an empty one, and never falls back to the image file.
            imageUrl != null -> imageUrl
            has("image") -> getParseFile("image")?.url
            else -> null
        }

    companion object {
        private const val TAG = "Notifications"

        @Throws(ParseException::class)
        fun getNotifications(
            skip: Int, cityId: String?, userId: String?
        ): List<Notification> {
            Log.d(TAG, "getListNotifications: ")

            // ParseCloud.callFunction blocks the calling thread, pages ten results at a time using
            // skip as the offset, and passes a null cityId or userId through as a null parameter.
            return ParseCloud.callFunction(
                "listNotifications", mapOf(
                    "currentApp" to "motorista",
                    "cityId" to cityId,
                    "userId" to userId,
                    "limit" to 10,
                    "skip" to skip
                )
            )
        }
    }
}
