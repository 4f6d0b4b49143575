package com.quaderio.ui.ridepreference

import android.util.Log
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.data.Place
import com.quaderio.data.RidePreference
import com.quaderio.utils.DateUtils
import com.quaderio.utils.runOnMainDispatcher
import com.quaderio.utils.toUtcDate
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import base.BasePresenter

/**
 * Presenter that loads, checks and saves the driver's ride preference, and reports each outcome to
 * the view through runOnMainDispatcher.
 */
class RidePreferencePresenter(private val view: RidePreferenceView): BasePresenter() {

    /**
     * Holds the place from setNewAddress until a successful save uses it; it is then cleared.
     */
    private var place: Place? = null

    /**
     * Reloads the config and the stored destination each time the screen resumes; any exception in
     * loading or saving shows the load error dialog instead.
     */
    override fun onResume() {
        Log.d(TAG, "onResume:")
        launch {
            try {
                val config = AppConfigManager.loadConfig()
                val preference = DriverRepository.ensureInitialized().destination
                if(preference != null) {
                    // The stored end hour is rounded by roundTripDate before the expiry check;
                    // once it has passed, the preference is marked used and the driver is
                    // saved.
                    val endTime = DateUtils.roundTripDate(Date(preference.endHour))
                    Log.d(TAG, "onResume: endTime:$endTime")
                    // A preference whose rounded end is exactly now is not yet expired, since
                    // after is strict.
                    if (Date().after(endTime))
                    {
                        Log.d(TAG, "onResume: ride preference expired")
                        preference.used = true
                        DriverRepository.ensureInitialized().save()
                    }
                    // The expiry save above runs before this, so the pending address from
                    // setNewAddress is only put on the preference being shown and is not saved
                    // here.
                    place?.let {
                        preference.address = it.description
                    }
                    runOnMainDispatcher {
                        view.showPreference(preference, config.ridePreferenceCountLimit)
                    }
                }
                else {
                    runOnMainDispatcher {
                        view.showRemainingCount(config.ridePreferenceCountLimit)
                    }
                }
            } catch (e : Exception) {
                Log.d(TAG,"onResume Exception:${e.message}")
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showLoadErrorDialog()
                }
            }
        }
    }

    /**
     * Opens the address search only while address changes remain: with a limit of 3, a count of 2
     * opens the search and a count of 3 shows the not-change message.
     */
    fun checkNewAddressRequired() {
        Log.d(TAG, "requireNewAddress:")

        launch {
            try {
                val config = AppConfigManager.loadConfig()
                val preference = DriverRepository.ensureInitialized().destination
                // No stored preference always allows a new address.
                val ret = preference == null || preference.count != config.ridePreferenceCountLimit
                runOnMainDispatcher {
                    if (ret) {
                        view.openAddressSearch()
                    } else {
                        view.showMessage(R.string.not_change_address)
                    }
                }
            } catch (e : Exception)
            {
                Log.d(TAG,"requireNewAddress Exception:${e.message}")
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showMessage(R.string.get_available_program_failed)
                }
            }
        }
    }

    /**
     * Validates the end time at once, then loads, updates and saves the preference in a coroutine,
     * reporting success or failure to the view.
     */
    fun saveChanges(endTime: Calendar, enable: Boolean) {
        Log.d(TAG, "saveChanges: enable:$enable hour:${endTime.get(Calendar.HOUR_OF_DAY)} minute:${endTime.get(Calendar.MINUTE)}")
        val now = Calendar.getInstance()
        // the end time has to be at least five minutes ahead
        val lastTime = Date(now.timeInMillis + 300000L)
        // Only enabled preferences are checked, so a disabled one may carry a past end time. With
        // now at 10:00, an end of 10:05:00 equals lastTime and is rejected, while 10:05:01 is
        // accepted.
        if (endTime.time.time <= lastTime.time && enable) {
            view.showMessage(R.string.time_invalid)
            return
        }

        launch {
            try {
                val config = AppConfigManager.loadConfig()

                // Without a stored destination a new RidePreference is built, and it reaches the
                // repository only through the assignment below.
                val preference =
                    DriverRepository.ensureInitialized().destination ?: RidePreference()

                place?.let {
                    // A place without a location throws, so the catch shows save_failed and the
                    // place stays pending.
                    val geo = it.location ?: throw Exception("Location Invalid")
                    preference.lat = geo.latitude
                    preference.lng = geo.longitude
                    preference.address = it.description
                    // Each save with a newly picked place raises the count while it is below
                    // the limit, so with a limit of 3 a count of 3 stays at 3.
                    if (preference.count < config.ridePreferenceCountLimit)
                        ++preference.count
                } ?: let {
                    if (preference.address.isBlank()) {
                        view.showMessage(R.string.address_invalid)
                        return@launch
                    }
                }

                // Saving with enable false marks the preference as used.
                preference.used = !enable

                // Both start and end are stored in UTC.
                var date = Date().toUtcDate()
                preference.startHour = date.time

                date = endTime.time.toUtcDate()
                preference.endHour = date.time

                // The new destination is assigned first and then save runs; any
                // result but SUCCESS is treated as a failed save.
                val ret = DriverRepository.ensureInitialized().run {
                    destination = preference
                    save()
                }

                // A failed save throws here, so the pending place below is kept for the next
                // attempt.
                if (ret != DriverRepository.ResultCode.SUCCESS) {
                    throw Exception("save fail")
                }
                // Cleared only after a successful save, so later resumes and saves stop using this
                // place.
                place = null
                runOnMainDispatcher {
                    view.showMessage(R.string.save_success)
                    view.showPreference(preference, config.ridePreferenceCountLimit)
                }
            } catch (e : Exception) {
                Log.d(TAG,"requireNewAddress Exception:${e.message}")
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showMessage(R.string.save_failed)
                }
            }
        }
    }

    /**
     * Only keeps the place in memory; nothing is saved until saveChanges runs, though onResume
     * shows its description meanwhile.
     */
    fun setNewAddress(place: Place) {
        Log.d(TAG, "setNewAddress:")
        this.place = place
    }

    companion object {
        private const val TAG = "RidePreferencePresenter"
    }
}
