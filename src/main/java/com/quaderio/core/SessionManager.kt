/*
 * Keeps the driver app's session state and settings in two SharedPreferences stores: a private
 * file named after the package and the app's default preferences. Each value is a property or
 * get/set pair that reads with a fixed fallback and writes through Editor.apply(). Structured
 * values are stored as Gson JSON strings and decoded on every read; these include local rides,
 * ride financials, the chart cache, the country config, the last chat message and the popup ad
 * list. Several caches carry a ride id or date under a second key, and a read returns data only
 * when that tag matches. The companion builds one instance in init, and getInstance throws until
 * init has run.
 */
package com.quaderio.core

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaderio.data.AppConfig
import com.quaderio.data.ParseRide
import com.quaderio.ui.ridehistory.RideHistoryPresenter
import java.util.Calendar

/**
 * The constructor is private, so the only way to build an instance is the companion's init, which
 * passes the application context.
 */
class SessionManager private constructor(context: Context) {

    /**
     * The store name is the fixed prefix joined with the package name, and most keys in this class
     * live here rather than in the default preferences.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("motoristaapp" + context.packageName, Context.MODE_PRIVATE)
    /**
     * Only some settings are kept in this second store, so anything that must reset every value
     * has to clear both stores, as clearSessions does.
     */
    private val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    //region RIDE
    var currentRideId: String?
        get() = sharedPreferences.getString("currentRideId", "")
        set(value) = sharedPreferences.edit().putString("currentRideId", value).apply()


    /**
     * Writes a Long under the same key, currentRideId, that the String property above reads and
     * writes, so the two accessors share one slot.
     */
    fun setCurrentRideId(value: Long) {
        sharedPreferences.edit().putLong("currentRideId", value).apply()
    }

    /**
     * An unset key reads as an empty string, and assigning null removes the key, which then reads
     * as an empty string again.
     */
    var currentRideRequestId: String?
        get() = sharedPreferences.getString("currentRideRequestId", "")
        set(value) = sharedPreferences.edit().putString("currentRideRequestId", value).apply()

    /**
     * Holds raw JSON that this class never parses; it is null until first assigned.
     */
    var multipleRidesJSON: String?
        get() = sharedPreferences.getString("multipleRidesJSON", null)
        set(value) = sharedPreferences.edit().putString("multipleRidesJSON", value).apply()


    /**
     * The caller's tag is used directly as the key in the private store, so it must not equal any
     * fixed key used in this class, such as cityId, or it would overwrite that value.
     */
    fun getRide(tag: String): RideLocal? {
        val json = sharedPreferences.getString(tag, null)
        return if (json != null) {
            Gson().fromJson(json, RideLocal::class.java)
        } else null
    }

    /**
     * Serializes the whole ride and replaces whatever was stored under the tag.
     */
    fun putRide(tag: String, ride: RideLocal) {
        sharedPreferences.edit().putString(tag, Gson().toJson(ride)).apply()
    }

    /**
     * After removal, getRide for the same tag returns null.
     */
    fun removeRide(tag: String) {
        sharedPreferences.edit().remove(tag).apply()
    }

    /**
     * Reads false until it is first set.
     */
    var isRideRequestOnScreenLocked: Boolean
        get() = sharedPreferences.getBoolean("rideRequestOnScreenLocked", false)
        set(value) = sharedPreferences.edit().putBoolean("rideRequestOnScreenLocked", value).apply()


    /**
     * Reads null rather than an empty set when nothing has been stored.
     */
    var rejectedBookedRides: MutableSet<String>?
        get() = sharedPreferences.getStringSet("rejectedBookedRides", null)
        set(value) = sharedPreferences.edit().putStringSet("rejectedBookedRides", value).apply()


    var isShowRideCancelDialog: Boolean
        get() = sharedPreferences.getBoolean("showRideCancelDialog", false)
        set(value) = sharedPreferences.edit().putBoolean("showRideCancelDialog", value).apply()

    /**
     * The elvis fallback gives a non-null String type, so callers never handle null.
     */
    var lastRideWithAddressDeleted: String
        get() = sharedPreferences.getString("lastRideWithAddressDeleted", "") ?: ""
        set(id) = sharedPreferences.edit().putString("lastRideWithAddressDeleted", id).apply()

    /**
     * Like the property above, a missing key reads as an empty string.
     */
    var primaryRideCheck: String
        get() = sharedPreferences.getString("primaryRideCheck", "") ?: ""
        set(value) = sharedPreferences.edit().putString("primaryRideCheck", value).apply()

    /**
     * Voice Alert
     */

    fun setVoiceAlertIsEnable(value: Boolean) {
        // Uses the same key that getIsVoiceAlertEnable reads.
        sharedPreferences.edit().putBoolean("voiceAlertIsEnable", value).apply()
    }

    fun getIsVoiceAlertEnable(): Boolean {
        // Defaults to true, so voice alerts stay on until they are explicitly disabled.
        return sharedPreferences.getBoolean("voiceAlertIsEnable", true)
    }

    /*
    * Voice Reminder
    * Salva quais lembretes já foram exibidos por corrida; retorna true se o lembrete já tinha sido exibido.
    * */
    fun markVoiceReminderDisplayed(rideId: String, value: Int): Boolean {
        // The stored ride id tags the list below, so only one ride's reminders are tracked at a
        // time.
        val storedRideId = sharedPreferences.getString("rideIdSaveVoice", null)
        val json = sharedPreferences.getString("voiceRemindersDisplayed", null)
        // The list starts over when the ride changes or no list exists. For example, with ride A
        // stored, a call for B with 3 resets the state, saves [3] and returns false, and a second
        // call for B with 3 returns true.
        val values: ArrayList<Int> = if (storedRideId != rideId || json.isNullOrBlank()) {
            // The clear step also removes rideIdSaveVoice, so the new ride id must be written
            // after it, as the next line does.
            clearVoiceReminders()
            sharedPreferences.edit().putString("rideIdSaveVoice", rideId).apply()
            arrayListOf()
        } else {
            Gson().fromJson(json, object : TypeToken<ArrayList<Int>>() {}.type)
        }
        // An already-shown reminder returns early and leaves the stored list unchanged.
        if (values.contains(value)) return true
        values.add(value)
        // The list is written back only when a value was added.
        sharedPreferences.edit().putString("voiceRemindersDisplayed", Gson().toJson(values)).apply()
        return false
    }

    /**
     * Each removal goes through its own editor and apply call.
     */
    private fun clearVoiceReminders() {
        sharedPreferences.edit().remove("rideIdSaveVoice").apply()
        sharedPreferences.edit().remove("voiceRemindersDisplayed").apply()
    }

    /**
     * Ride Financials
     */

    fun setPaymentDetails(rideId: String, details: RideManager.RideFinancials) {
        // Both keys go through one editor, so the ride tag and the JSON are committed together.
        sharedPreferences.edit().apply {
            putString("paymentDetailsRide", rideId)
            putString("paymentDetails", Gson().toJson(details))
            apply()
        }
    }

    fun getPaymentDetails(rideId: String): RideManager.RideFinancials? {
        // Only one set of financials is kept, so saving details for another ride replaces the
        // earlier ones.
        val json = sharedPreferences.getString("paymentDetails", null)

        val currentRideId = sharedPreferences.getString("paymentDetailsRide", null)
        // Returns null when the saved details belong to a different ride or nothing was saved.
        return if (currentRideId == rideId && json != null) {
            Gson().fromJson<RideManager.RideFinancials>(json, object : TypeToken<RideManager.RideFinancials>() {}.type)
        } else null
    }

    /**
     * Ride History
     */
    fun getRidesChart(date: String): ArrayList<RideHistoryPresenter.RideChart>? {
        // The chart cache holds a single entry, tagged with the date string it was built for.
        val json = sharedPreferences.getString("ridesChartCache", null)
        val currentDate = sharedPreferences.getString("ridesChartDate", null)
        // The dates are compared as exact strings, so the caller must format the date the same way
        // on save and lookup.
        return if (date == currentDate && json != null) {
            Gson().fromJson<ArrayList<RideHistoryPresenter.RideChart>>(json, object : TypeToken<ArrayList<RideHistoryPresenter.RideChart>>() {}.type)
        } else {
            null
        }
    }

    /**
     * Saving charts for a new date replaces the previous entry.
     */
    fun setRidesChart(date: String, rides: ArrayList<RideHistoryPresenter.RideChart>) {
        sharedPreferences.edit().apply {
            putString("ridesChartDate", date)
            putString("ridesChartCache", Gson().toJson(rides))
            apply()
        }
    }

    /**
     * Post-Taximeter
     */
    var isAvailablePostTaximeter: Boolean
        get() = sharedPreferences.getBoolean("availablePostTaximeter", false)
        set(value) = sharedPreferences.edit().putBoolean("availablePostTaximeter", value).apply()


    /**
     * Post taximeter specific destination
     */
    var specificDestination: String?
        get() = sharedPreferences.getString("specificDestination", null)
        set(value) = sharedPreferences.edit().putString("specificDestination", value).apply()


    //endregion

    //region CONFIG

    var cityId: String?
        get() = sharedPreferences.getString("cityId", null)
        set(value) = sharedPreferences.edit().putString("cityId", value).apply()

    /**
     * Kept as a raw string and never parsed here.
     */
    var cityServices: String?
        get() = sharedPreferences.getString("cityServices", null)
        set(value) = sharedPreferences.edit().putString("cityServices", value).apply()

    /**
     * Like cityServices, this is stored as an unparsed string.
     */
    var configPriceRide: String?
        get() = sharedPreferences.getString("configPriceRide", null)
        set(value) = sharedPreferences.edit().putString("configPriceRide", value).apply()

    var configPriceTaximeter: String?
        get() = sharedPreferences.getString("configPriceTaximeter", null)
        set(value) = sharedPreferences.edit().putString("configPriceTaximeter", value).apply()

    /**
     * The stored key, distanceWithValidatedOrigin, differs from the property name, so any other
     * code that reads the store directly must use the key.
     */
    var isCalculateDistanceWithValidatedOriginVoucher : Boolean
        get() = sharedPreferences.getBoolean("distanceWithValidatedOrigin", false)
        set(value) = sharedPreferences.edit().putBoolean("distanceWithValidatedOrigin", value).apply()

    /**
     * Save country config
     */
    var countryConfig: AppConfig.CountryConfig
        get() {
            // The getter never returns null: when no JSON is stored it falls back to a
            // default-constructed CountryConfig, and the setter always writes JSON.
            val json = sharedPreferences.getString("countryConfig", null)
            val config: AppConfig.CountryConfig? = if (json != null) {
                Gson().fromJson<AppConfig.CountryConfig>(json, object : TypeToken<AppConfig.CountryConfig>() {}.type)
            } else null
            return config ?: AppConfig.CountryConfig()
        }
        set(config) = sharedPreferences.edit().putString("countryConfig", Gson().toJson(config)).apply()

    /**
     * Zen Mode
     */
    var isZenModeAlertIsShowed: Boolean
        get() = defaultPreferences.getBoolean("zenModeAlertIsShowed", false)
        set(value) = defaultPreferences.edit().putBoolean("zenModeAlertIsShowed", value).apply()

    /**
     * Lives in the default preferences, like the other permission and UI flags near it.
     */
    var isSpecificPermissionOverlayAsked: Boolean
        get() = defaultPreferences.getBoolean("specificPermissionOverlayAsked", false)
        set(value) = defaultPreferences.edit().putBoolean("specificPermissionOverlayAsked", value).apply()
    /**
     * App Version
     */
    var version: String?
        get() = defaultPreferences.getString("version", "")
        set(value) = defaultPreferences.edit().putString("version", value).apply()

    /**
     * Reads null when no value has been set.
     */
    var updateBlockIntensity: String?
        get() = defaultPreferences.getString("updateBlockIntensity", null)
        set(value) = defaultPreferences.edit().putString("updateBlockIntensity", value).apply()

    /**
     * When unset, the fallback is recomputed on every read from the current day. For example, day
     * of week 3 and day of month 10 give the year plus 13, and day of week 2 with day of month 11
     * gives the same sum.
     */
    var ratingLastDateAccessed: Int
        get() {
            val calendar: Calendar = Calendar.getInstance()
            return sharedPreferences.getInt("ratingLastDateAccessed",
                    calendar[Calendar.DAY_OF_WEEK] + calendar[Calendar.DATE] + calendar[Calendar.YEAR])
        }
        set(value) = sharedPreferences.edit().putInt("ratingLastDateAccessed", value).apply()

    /**
     * Starts at 0 and changes only when assigned.
     */
    var ratingSkip: Int
        get() = sharedPreferences.getInt("ratingSkip", 0)
        set(value) = sharedPreferences.edit().putInt("ratingSkip", value).apply()

    /**
     * -1 marks that no newer version code has been stored.
     */
    var newerVersionCode: Int
        get() = defaultPreferences.getInt("newerVersionCode", -1)
        set(value) = defaultPreferences.edit().putInt("newerVersionCode", value).apply()

    /**
     * Reads false until the flag is first set.
     */
    var isNumberMaskingApiIsActive: Boolean
        get() = sharedPreferences.getBoolean("numberMaskingApiIsActive", false)
        set(value) = sharedPreferences.edit().putBoolean("numberMaskingApiIsActive", value).apply()


    /**
     * The setter stores whatever count it is given; nothing here increments or resets it.
     */
    var numberOfRejectedRideInSequence: Int
        get() = sharedPreferences.getInt("numberOfRejectedRideInSequence", 0)
        set(value) = sharedPreferences.edit().putInt("numberOfRejectedRideInSequence", value).apply()

    /**
     * Like the rejection count, this is a plain counter with a default of 0.
     */
    var numberOfExpiredRideInSequence: Int
        get() = sharedPreferences.getInt("numberOfExpiredRideInSequence", 0)
        set(value) = sharedPreferences.edit().putInt("numberOfExpiredRideInSequence", value).apply()


    /**
     * Defaults to true, so the dialog counts as pending until it is turned off.
     */
    var isShowRetrospectiveDialog: Boolean
        get() = sharedPreferences.getBoolean("showRetrospectiveDialog", true)
        set(value) = sharedPreferences.edit().putBoolean("showRetrospectiveDialog", value).apply()

    /**
     * Reads 0 when unset.
     */
    var newScheduledRides: Int
        get() = sharedPreferences.getInt("newScheduledRides", 0)
        set(value) = sharedPreferences.edit().putInt("newScheduledRides", value).apply()

    /**
     * Reads 0 when unset, so callers see 0 before any time is stored.
     */
    var lastTimeOpenedScheduledRides: Long
        get() = sharedPreferences.getLong("lastTimeOpenedScheduledRides", 0)
        set(value) = sharedPreferences.edit().putLong("lastTimeOpenedScheduledRides", value).apply()

    /**
     * Defaults to 0, like the other timestamps nearby.
     */
    var lastTimeSaved: Long
        get() = sharedPreferences.getLong("lastTimeSaved", 0)
        set(value) = sharedPreferences.edit().putLong("lastTimeSaved", value).apply()

    /**
     * Also reads 0 until it is first assigned.
     */
    var firstYear: Long
        get() = sharedPreferences.getLong("firstYear", 0)
        set(value) = sharedPreferences.edit().putLong("firstYear", value).apply()

    /**
     * Reads null until first assigned.
     */
    var driverLogLastUpdate: String?
        get() = sharedPreferences.getString("driverLogLastUpdate", null)
        set(value) = sharedPreferences.edit().putString("driverLogLastUpdate", value).apply()

    /**
     * Reads null when no bank has been stored.
     */
    var bankName: String?
        get() = sharedPreferences.getString("bankName", null)
        set(value) = sharedPreferences.edit().putString("bankName", value).apply()

    /**
     * Non-null and falls back to the string "default".
     */
    var optionsTheme: String
        get() = sharedPreferences.getString("optionsTheme", "default") ?: "default"
        set(value) = sharedPreferences.edit().putString("optionsTheme", value).apply()

    /**
     * Falls back to "default", while ringtoneRideCancel below falls back to an empty string.
     */
    var ringtoneNewRide: String?
        get() = sharedPreferences.getString("ringtoneNewRide", "default")
        set(value) = sharedPreferences.edit().putString("ringtoneNewRide", value).apply()

    /**
     * The empty-string fallback differs from the new-ride ringtone's default.
     */
    var ringtoneRideCancel: String?
        get() = sharedPreferences.getString("ringtoneRideCancel", "")
        set(value) = sharedPreferences.edit().putString("ringtoneRideCancel", value).apply()

    /**
     * Reads false until it is first set.
     */
    var isFingerprintEnable: Boolean
        get() = sharedPreferences.getBoolean("fingerprintEnable", false)
        set(value) = sharedPreferences.edit().putBoolean("fingerprintEnable", value).apply()


    /**
     * Null means no app has been chosen.
     */
    var defaultGpsApp: String?
        get() = sharedPreferences.getString("defaultGpsApp", null)
        set(value) = sharedPreferences.edit().putString("defaultGpsApp", value).apply()

    /**
     * Reads false when unset.
     */
    var isScreenLock: Boolean
        get() = sharedPreferences.getBoolean("screenLock", false)
        set(value) = sharedPreferences.edit().putBoolean("screenLock", value).apply()

    /**
     * Reads false until the spotlight is marked as skipped.
     */
    var isSpotLightSkipped: Boolean
        get() = sharedPreferences.getBoolean("spotLightSkipped", false)
        set(value) = sharedPreferences.edit().putBoolean("spotLightSkipped", value).apply()

    /**
     * Stored separately from isSpotLightSkipped.
     */
    var isSpotLightSecondRideSkipped: Boolean
        get() = sharedPreferences.getBoolean("spotLightSecondRideSkipped", false)
        set(value) = sharedPreferences.edit().putBoolean("spotLightSecondRideSkipped", value).apply()


    /**
     * Messages
     */
    var lastMessage: ChatManager.ChatMessage2?
        get() {
            // Returns null when nothing has been stored.
            val json = sharedPreferences.getString("lastMessage", null)
            if (json != null) {
                // Assigning null makes Gson write the JSON text null, and that text decodes back
                // to null on the next read.
                return Gson().fromJson<ChatManager.ChatMessage2>(json, object : TypeToken<ChatManager.ChatMessage2>() {}.type)
            }
            return null
        }
        set(value) = sharedPreferences.edit().putString("lastMessage", Gson().toJson(value)).apply()

    /**
     * Stored in the default preferences as a raw string.
     */
    var messages: String?
        get() = defaultPreferences.getString("messages", null)
        set(value) = defaultPreferences.edit().putString("messages", value).apply()

    /**
     * Reads null until first assigned.
     */
    var showedSuggestedMessageAlert: String?
        get() = sharedPreferences.getString("showedSuggestedMessageAlert", null)
        set(value) = sharedPreferences.edit().putString("showedSuggestedMessageAlert", value).apply()

    /**
     * Reads null when unset.
     */
    var lastReceivedNews: String?
        get() = sharedPreferences.getString("lastReceivedNews", null)
        set(value) = sharedPreferences.edit().putString("lastReceivedNews", value).apply()

    /**
     * Reads false when unset.
     */
    var isOnViewLocal: Boolean
        get() = sharedPreferences.getBoolean("isOnViewLocal", false)
        set(value) = sharedPreferences.edit().putBoolean("isOnViewLocal", value).apply()

    /**
     * Defaults to true.
     */
    var isDefaultRideAlert: Boolean
        get() = defaultPreferences.getBoolean("defaultRideAlert", true)
        set(value) = defaultPreferences.edit().putBoolean("defaultRideAlert", value).apply()

    /**
     * Bubble Button
     */
    var isBubbleButton: Boolean
        get() = defaultPreferences.getBoolean("bubbleButton", false)
        set(value) = defaultPreferences.edit().putBoolean("bubbleButton", value).apply()

    /**
     * swipe button
     */
    var isActiveSwipeButton: Boolean
        get() = defaultPreferences.getBoolean("activeSwipeButton", false)
        set(value) = defaultPreferences.edit().putBoolean("activeSwipeButton", value).apply()

    /**
     * Hide earnings
     */
    var isHideTodayEarnings: Boolean
        get() = defaultPreferences.getBoolean("hideTodayEarnings", false)
        set(value) = defaultPreferences.edit().putBoolean("hideTodayEarnings", value).apply()

    /**
     * Auto Start
     */
    var isAutoStartPermission: Boolean
        get() = defaultPreferences.getBoolean("autoStartPermission", false)
        set(value) = defaultPreferences.edit().putBoolean("autoStartPermission", value).apply()

    /**
     * Kept in the private store, unlike the neighbouring settings flags, which use the default
     * preferences.
     */
    var isSmsIntegrationActive: Boolean
        get() = sharedPreferences.getBoolean("isSmsIntegrationActive", false)
        set(value) = sharedPreferences.edit().putBoolean("isSmsIntegrationActive", value).apply()

    /**
     * Message Configuration
     */
    var isMessageNotificationSound: Boolean
        get() = defaultPreferences.getBoolean("messageNotificationSound", true)
        set(value) = defaultPreferences.edit().putBoolean("messageNotificationSound", value).apply()

    /**
     * Next rides
     */

    fun saveNextRide(ride: RideLocal) {
        // Each save is a read-modify-write of the whole list.
        val rides = getNextRides()
        // Only the first ride with the same id is removed before the new one is appended. For
        // example, saving A' into [A, B] gives [B, A'].
        val matching = rides.firstOrNull { it.getId() == ride.getId() }
        if (matching != null) {
            rides.remove(matching)
        }

        rides.add(ride)
        // The inner apply is Kotlin's scope function on the editor; the trailing .apply() is the
        // Editor call that commits the write.
        sharedPreferences.edit().apply {
            putString("NEXT_RIDES", Gson().toJson(rides))
        }.apply()
    }

    fun mergeNextRides(list: ArrayList<RideLocal>) {
        // Stored rides whose id appears in the incoming list are dropped, and the list is appended
        // in its given order. For example, [A, B, C] merged with [B', D] gives [A, C, B', D];
        // duplicate ids inside the incoming list are kept.
        val rides = ArrayList(getNextRides().filter { existing -> list.none { it.getId() == existing.getId() } })
        rides.addAll(list)
        sharedPreferences.edit().apply {
            putString("NEXT_RIDES", Gson().toJson(rides))
        }.apply()
    }

    fun removeNextRide(rideId: String) {
        // Removes every stored ride with that id and rewrites the list even if nothing matched.
        val rides = ArrayList(getNextRides().filterNot { it.getId() == rideId })
        sharedPreferences.edit().apply {
            putString("NEXT_RIDES", Gson().toJson(rides))
        }.apply()
    }

    /**
     * Boarding
     */

    fun setBoardingCounter(value: Long, rideId: String) {
        // The ride tag and the counter are written through two separate editors and apply calls.
        sharedPreferences.edit().putString("boardingCounterRide", rideId).apply()
        // The counter is read back only for the ride whose id was stored just before it.
        sharedPreferences.edit().putLong("boardingCounter", value).apply()
    }

    fun getBoardingCounter(rideId: String): Long {
        // Returns -1 when the stored tag is a different ride or when no counter has been saved.
        return if ((sharedPreferences.getString("boardingCounterRide", "") ?: "") == rideId) {
            sharedPreferences.getLong("boardingCounter", -1)
        } else {
            -1
        }
    }

    /**
     * Stored as a Float, with 0 when unset.
     */
    var totalMoneyToday: Float
        get() = sharedPreferences.getFloat("totalMoneyToday", 0f)
        set(value) = sharedPreferences.edit().putFloat("totalMoneyToday", value).apply()

    /**
     * Campaign
     */

    var campaignAlertToLater: String?
        get() = sharedPreferences.getString("CampaignAlertToLater", null)
        set(value) = sharedPreferences.edit().putString("CampaignAlertToLater", value).apply()

    /**
     * Reads null when unset.
     */
    var lastCampaignCheck: String?
        get() = sharedPreferences.getString("lastCampaignCheck", null)
        set(value) = sharedPreferences.edit().putString("lastCampaignCheck", value).apply()

    /**
     * Earnings
     */

    var totalRidesToday: Int
        get() = sharedPreferences.getInt("totalRidesToday", 0)
        set(value) = sharedPreferences.edit().putInt("totalRidesToday", value).apply()

    /**
     * Counted separately from totalRidesToday.
     */
    var totalRidesFinishedToday: Int
        get() = sharedPreferences.getInt("totalRidesFinishedToday", 0)
        set(value) = sharedPreferences.edit().putInt("totalRidesFinishedToday", value).apply()

    /**
     * Read-only here, since this class never writes the key; it reads 0 until something else
     * stores it.
     */
    val totalHoursToday: Long
        get() = sharedPreferences.getLong("totalHoursToday", 0)

    /**
     * -1 marks that no start time has been stored.
     */
    var startWorkingTime: Long
        get() = sharedPreferences.getLong("startWorkingTime", -1)
        set(value) = sharedPreferences.edit().putLong("startWorkingTime", value).apply()


    /**
     * Ads popup
     */
    fun getAdsPopup(): ArrayList<String> {
        // Each call decodes a new list, so callers can change it without touching the stored JSON.
        val json = sharedPreferences.getString("adsPopup", null)
        return if (json != null) {
            Gson().fromJson(json, object : TypeToken<ArrayList<String>>() {}.type)
        } else {
            arrayListOf()
        }
    }

    fun addAdsPopup(adImage: String) {
        val adsPopUp = getAdsPopup()
        // Images that are already recorded cause no write, so the list holds each image once.
        if (!adsPopUp.contains(adImage)) {
            adsPopUp.add(adImage)
            sharedPreferences.edit().apply {
                putString("adsPopup", Gson().toJson(adsPopUp))
            }.apply()
        }
    }

    fun getNextRides(): ArrayList<RideLocal> {
        // Returns an empty list when no rides have been saved, and saveNextRide, mergeNextRides
        // and removeNextRide all start from this.
        val json = sharedPreferences.getString("NEXT_RIDES", null)
        return if (json != null) {
            Gson().fromJson(json, object : TypeToken<ArrayList<RideLocal>>() {}.type)
        } else {
            arrayListOf()
        }
    }

    /**
     * Gson stores these private fields by name, so renaming rideId, status or isMultiRide makes
     * rides saved earlier decode without those values.
     */
    data class RideLocal(
        private val rideId: String?,
        private val status: String?,
        private val isMultiRide: Boolean = false
    ) {
        /**
         * Nullable, so id comparisons in the next-ride methods treat two rides without an id as
         * equal.
         */
        fun getId() = rideId

        fun getStatusCode() = status

        fun isMultiRideFlag() = isMultiRide

        /**
         * Returns false for new requests, cancellations, non-accepted, completed and cancelled
         * requests, and true for every other status that ParseRide.Status.from produces.
         */
        fun isOngoing(): Boolean {
            return when (ParseRide.Status.from(status)) {
                is ParseRide.Status.NewRequest,
                is ParseRide.Status.CanceledByClient,
                is ParseRide.Status.CanceledByDriver,
                is ParseRide.Status.NotAccepted,
                is ParseRide.Status.Completed,
                is ParseRide.Status.RequestCancelled -> false
                else -> true
            }
        }

        /**
         * Parses on every call, since only the raw status string is stored.
         */
        fun getParsedStatus(): ParseRide.Status {
            return ParseRide.Status.from(status)
        }
    }
    //endregion

    companion object {
        /**
         * Set once by init and never replaced.
         */
        private var instance: SessionManager? = null

        @Synchronized
        fun init(appContext: Context) {
            if (instance == null) {
                instance = SessionManager(appContext.applicationContext)
            }
        }

        /**
         * Throws Error if used before SessionManager.init(appContext)
         */
        @Synchronized
        fun getInstance(): SessionManager {
            // Throws an Error rather than an Exception, so catch blocks written for Exception will
            // not stop it.
            return instance ?: throw Error("Session manager is not initialized")
        }

        fun clearSessions() {
            // Does nothing before init. Otherwise it empties both stores but keeps the instance,
            // so every accessor afterwards returns its default.
            instance?.sharedPreferences?.edit()?.clear()?.apply()
            instance?.defaultPreferences?.edit()?.clear()?.apply()
        }
    }
}
