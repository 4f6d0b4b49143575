/*
 * Manages Firebase Cloud Messaging topic subscriptions and filters incoming topic messages by
 * city. Every topic name is one fixed prefix followed by a ConfigKeys suffix, the approval suffix,
 * a gender id or a city id. The subscribe and unsubscribe methods come in pairs that move the
 * device between approval, rating, gender and city topics. handleMessage works off the main
 * thread: it either hands the message to the callback on the main dispatcher or leaves a city
 * topic that no longer matches.
 */
package com.quaderio.core

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.quaderio.utils.ConfigKeys
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ✅ Controla o FCM
 */
object FirebaseManager {
    private const val TAG = "FirebaseManager"

    /**
     * Each id has its own topic. subscribeNotificationTopics joins the one matching gender and
     * leaves the rest, so a gender outside these ids leaves all four.
     */
    private val genderIds = listOf("1", "2", "3", "4")
    /**
     * Used alone for the all-city waiting topic and, followed by an underscore and the city id,
     * for the per-city one.
     */
    const val awaitingApprovalSuffix = "_aguardando_aprovacao"

    /**
     * The callback runs on the main dispatcher; it is skipped only when a city topic does not
     * contain savedCityId, in which case the device leaves that topic instead.
     */
    fun handleMessage(message: RemoteMessage, savedCityId: String?, callback: Function0<Unit>) {
        // A new scope per message, not tied to any lifecycle. Any exception inside is caught and
        // printed, and the callback is then not called.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // With no saved city id there is nothing to compare against, so the message is
                // delivered as is.
                if (savedCityId == null) {
                    runOnMainDispatcher {
                        callback.invoke()
                    }
                    return@launch
                }

                val from = message.from
                // For a topic message, from is a path such as "/topics/name". Splitting on "/"
                // gives ["", "topics", "name"], so the topic sits at index 2, or at index 3 when
                // the path has one more segment.
                val topicParts = from?.split("/") ?: listOf()
                if (from != null && topicParts.isNotEmpty() && topicParts.size >= 3
                    && (topicParts[2].isNotEmpty() || topicParts[4].isNotEmpty())) {
                    // Takes the text between the first and second underscore of the topic segment
                    // and prefixes it with "_". For example, segment "p_kind_7" gives "_kind".
                    // This marker is what gets compared with USER_BY_CITY below.
                    val cityId = "_" + if (topicParts.size >= 4) {
                        topicParts[3].split("_")[1]
                    } else {
                        topicParts[2].split("_")[1]
                    }

                    // Leaves a city topic that doesn't match savedCityId instead of delivering the message
                    if (!from.contains(savedCityId)) {
                        // Only topics whose marker starts with USER_BY_CITY are left; any other
                        // non-matching topic still falls through and is delivered.
                        if (cityId.startsWith(ConfigKeys.USER_BY_CITY, ignoreCase = true)) {
                            if (topicParts.size >= 4) {
                                // Leaves exactly the segment the marker was read from.
                                FirebaseMessaging.getInstance().unsubscribeFromTopic(topicParts[3])
                            } else {
                                FirebaseMessaging.getInstance().unsubscribeFromTopic(topicParts[2])
                            }
                            return@launch
                        }
                    }
                }

                // Reached for senders that are not topics, for topics containing savedCityId and
                // for topics that are not city topics.
                runOnMainDispatcher {
                    callback.invoke()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Joins the not-approved group and leaves the approved one; subscribeNotificationTopics does
     * the reverse.
     */
    fun updateBaseTopics() {
        FirebaseMessaging.getInstance().subscribeToTopic("com.mobapps.driver.valedriver" + ConfigKeys.NOT_APPROVED_USER)
        FirebaseMessaging.getInstance().unsubscribeFromTopic("com.mobapps.driver.valedriver" + ConfigKeys.APPROVED_USER)
    }

    /**
     * Pairs with unsubscribeAwaitingApproval, which leaves the same two topics when given the same
     * cityId.
     */
    fun subscribeAwaitingApproval(cityId: String?) {
        //Subscription to be approved by all cities
        FirebaseMessaging.getInstance().subscribeToTopic("com.mobapps.driver.valedriver$awaitingApprovalSuffix")

        //Subscription to be approved by a specific city
        FirebaseMessaging.getInstance().subscribeToTopic("com.mobapps.driver.valedriver${awaitingApprovalSuffix}_$cityId")
    }

    /**
     * The city topic is built from DriverRepository.cityId, while the gender-and-city topics use
     * the cityId parameter.
     */
    fun subscribeNotificationTopics(averageRating: Double, gender: Int, cityId: String?) {
        Log.d(TAG, "subscribeNotificationTopics: ratingAverage:$averageRating")

        FirebaseMessaging.getInstance().unsubscribeFromTopic("com.mobapps.driver.valedriver${ConfigKeys.NOT_APPROVED_USER}")
        FirebaseMessaging.getInstance().subscribeToTopic("com.mobapps.driver.valedriver${ConfigKeys.APPROVED_USER}")

        FirebaseMessaging.getInstance().subscribeToTopic("com.mobapps.driver.valedriver${ConfigKeys.USER_BY_CITY}_${DriverRepository.cityId}")

        // Bands: 2.9 gives NOT_APPROVED_USER_COMPLETE, 3.0 up to 3.99 gives
        // APPROVED_USER_COMPLETE, and 4.0 or more gives APPROVED_USER_COMPLETE_5. NaN fails both
        // comparisons and lands in the last band. Topics for other bands are not left here.
        val topic = when {
            averageRating < 3.0 -> ConfigKeys.NOT_APPROVED_USER_COMPLETE
            averageRating >= 3.0 && averageRating < 4.0 -> ConfigKeys.APPROVED_USER_COMPLETE
            else -> ConfigKeys.APPROVED_USER_COMPLETE_5
        }
        FirebaseMessaging.getInstance().subscribeToTopic("com.mobapps.driver.valedriver$topic")

        // Each id is either joined or left. For example, switching gender from 1 to 2 leaves the
        // _gender_1 topic and joins _gender_2. City variants are only touched when cityId is
        // non-null.
        genderIds.forEach { id ->
            if (id == gender.toString()) {
                val topicByGender = "com.mobapps.driver.valedriver_gender_$id"
                FirebaseMessaging.getInstance().subscribeToTopic(topicByGender)
                Log.d(TAG, "subscribeNotificationTopics: subscribeToTopic:$topicByGender")

                if (cityId != null) {
                    val topicByGenderAndCity = "${topicByGender}_cidade_$cityId"
                    FirebaseMessaging.getInstance().subscribeToTopic(topicByGenderAndCity)
                    Log.d(TAG, "subscribeNotificationTopics: subscribeToTopic:$topicByGenderAndCity")
                }
            } else {
                val topicByGender = "com.mobapps.driver.valedriver_gender_$id"
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topicByGender)
                Log.d(TAG, "subscribeNotificationTopics: unsubscribeFromTopic:$topicByGender")

                if (cityId != null) {
                    val topicByGenderAndCity = "${topicByGender}_cidade_$cityId"
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topicByGenderAndCity)
                    Log.d(TAG, "subscribeNotificationTopics: unsubscribeFromTopic:$topicByGenderAndCity")
                }
            }
        }
    }

    /**
     * Leaves all three rating bands, since subscribeNotificationTopics joins only the current one.
     */
    fun unsubscribeRatingTopics() {
        //Marked by previous ratings
        FirebaseMessaging.getInstance().unsubscribeFromTopic("com.mobapps.driver.valedriver${ConfigKeys.NOT_APPROVED_USER_COMPLETE}")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("com.mobapps.driver.valedriver${ConfigKeys.APPROVED_USER_COMPLETE}")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("com.mobapps.driver.valedriver${ConfigKeys.APPROVED_USER_COMPLETE_5}")
    }

    /**
     * Needs the same cityId that was given to subscribeAwaitingApproval to leave the same city
     * topic.
     */
    fun unsubscribeAwaitingApproval(cityId: String?) {
        //subscription to be approved by all cities
        FirebaseMessaging.getInstance().unsubscribeFromTopic("com.mobapps.driver.valedriver$awaitingApprovalSuffix")

        //subscription to be approved by a specific city
        FirebaseMessaging.getInstance().unsubscribeFromTopic("com.mobapps.driver.valedriver${awaitingApprovalSuffix}_$cityId")
    }
}
