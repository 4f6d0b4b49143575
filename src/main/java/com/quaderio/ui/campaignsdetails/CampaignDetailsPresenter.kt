/*
 * Builds a campaign's goal list from its "ride" criteria and the driver's progress status, then
 * hands the list to the view on the main dispatcher. Each key under "ride" becomes one Goal
 * comparing the driver's quantity with the target quantity. Payment methods and distance become
 * SubGoals. loadCampaignById fetches a campaign, shows it, then calls showCampaign. Any exception
 * in either coroutine shows the load error instead.
 */
package com.quaderio.ui.campaignsdetails

import android.util.Log
import androidx.annotation.StringRes
import com.quaderio.R
import com.quaderio.core.DriverRepository
import com.quaderio.data.Campaign
import com.quaderio.data.CampaignProgress
import com.quaderio.data.ParseRide
import com.quaderio.data.PaymentMethod
import com.quaderio.utils.DistanceFormatter
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch
import base.BasePresenter
import org.json.JSONObject

class CampaignDetailsPresenter(private val view: CampaignDetailsView) :
    BasePresenter() {

    companion object {
        private const val TAG = "CampaignDetailsPresen.."
    }

    enum class CampaignType {
        COMMON, BY_RACE_QUANTITY, DEBIT_EXEMPTION;

        companion object {
            /**
             * "byRaceQuantityRank" is checked first, so criteria holding both keys map to
             * BY_RACE_QUANTITY. It is applied to the whole criteria object, so every Goal of one
             * campaign gets the same type.
             */
            fun fromCriteria(criteria: JSONObject) = when {
                criteria.has("byRaceQuantityRank") -> BY_RACE_QUANTITY
                criteria.has("debitExemption") -> DEBIT_EXEMPTION
                else -> COMMON
            }
        }
    }

    enum class GoalCategory(@StringRes val formatRes: Int) {
        STATUS(R.string.base_status),
        PAYMENT(R.string.my_bank_payment_method),
        DISTANCE(R.string.race_distance)
    }

    /**
     * current is the driver's count from progress, finish is the target from the criteria, and
     * name is the status text resource for the ride key.
     */
    data class Goal(
        val type: CampaignType,
        val primaryType: GoalCategory,
        @StringRes val name: Int,
        val current: Int,
        val finish: Int,
        var goalList: List<SubGoal>
    )

    /**
     * PAYMENT entries fill resId and DISTANCE entries fill text; the defaults -1 and "" mark the
     * field left unused.
     */
    data class SubGoal(
        val kind: GoalCategory,
        val resId: Int = -1,
        val text: String = ""
    )

    fun showCampaign(campaign: Campaign) {
        Log.d(TAG, "init:")

        launch {
            try {
                val driver = DriverRepository.ensureInitialized()
                val progress =
                    CampaignProgress.getDriverProgressByCampaign(driver.objectId, campaign.objectId)
                // With no progress record the status is empty, so every goal's current count falls
                // back to 0.
                val status = progress?.status ?: JSONObject()

                val criteria = campaign.criteria ?: JSONObject()
                val goals = arrayListOf<Goal>()

                // Only criteria with a "ride" object yield goals; otherwise the view receives an
                // empty list.
                campaign.criteria?.takeIf {
                    it.has("ride")
                }?.getJSONObject("ride")?.keys()?.forEach { k ->
                    criteria.getJSONObject("ride").getJSONObject(k).let { rideCriteria ->
                        val s: JSONObject = status.takeIf { it.has("ride") }
                            ?.getJSONObject("ride")
                            ?.takeIf { it.has(k) }
                            ?.getJSONObject(k)
                            ?: JSONObject()
                        // A missing "quantity" makes the target 0. For example, target 10 with a
                        // status quantity of 3 gives a Goal with current 3 and finish 10.
                        val target = if (rideCriteria.has("quantity")) rideCriteria.getInt("quantity") else 0
                        val val2 =
                            if (s.has("quantity")) s.getInt("quantity") else 0

                        val subGoals = mutableListOf<SubGoal>()
                        if (rideCriteria.has("paymentMethod")) {
                            // A single method is stored as a plain string, several as a JSON array
                            val paymentMethodList: Array<String> = when (rideCriteria.get("paymentMethod")) {
                                is String -> {
                                    arrayOf(rideCriteria.getString("paymentMethod"))
                                }
                                else -> {
                                    // In this branch the value is a JSON array, and getString
                                    // returns its JSON text, which Gson parses back into strings.
                                    val listType = object : com.google.gson.reflect.TypeToken<Array<String>>() {}.type
                                    com.google.gson.Gson().fromJson(rideCriteria.getString("paymentMethod"), listType)
                                }
                            }
                            paymentMethodList.forEach { p ->
                                subGoals.add(
                                    SubGoal(
                                        GoalCategory.PAYMENT,
                                        PaymentMethod.getPaymentMethod(p).description
                                    )
                                )
                            }
                        }
                        if (rideCriteria.has("distance")) {
                            // The distance is read as text and parsed; a non-numeric value throws,
                            // and the catch below turns that into the load error.
                            val distance = rideCriteria.getString("distance").toDouble()
                            subGoals.add(
                                SubGoal(
                                    GoalCategory.DISTANCE,
                                    text = DistanceFormatter.formatDistance(distance)
                                )
                            )
                        }
                        // One Goal is added per ride key, in the order keys() yields them.
                        goals.add(
                            Goal(
                                CampaignType.fromCriteria(criteria),
                                GoalCategory.STATUS,
                                ParseRide.Status.from(k).descriptionId,
                                val2,
                                target,
                                subGoals
                            )
                        )
                    }
                }

                // The view is touched only from the main dispatcher.
                runOnMainDispatcher {
                    view.showCampaignDetails(goals)
                    if (progress?.completedAt != null) {
                        val completedAt = progress.completedAt
                        // The completion dialog is shown only when the driver finished before the
                        // campaign's end date; a missing progress record or a null completion time
                        // skips it.
                        if (completedAt != null && completedAt.before(campaign.endDate)) {
                            view.showCampaignCompleteDialog()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure, from network or from malformed criteria, only shows the load
                // error; no goals are shown.
                Log.d(TAG, "init error: ${e.message}")
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showLoadError()
                }
            }
        }
    }

    fun loadCampaignById(id: String) {
        launch {
            try {
                // If the fetch fails, neither the campaign nor its goals are shown, only the load
                // error.
                val campaign = Campaign.get(id)

                runOnMainDispatcher {
                    // The campaign is shown before its goals are built, so the view can fill in
                    // the header first.
                    view.showCampaign(campaign)
                }

                // showCampaign starts its own coroutine with its own catch, so goal errors do not
                // reach the catch below.
                showCampaign(campaign)

            } catch (e: Exception) {
                Log.d(TAG, "init error: ${e.message}")
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showLoadError()
                }
            }
        }


    }
}
