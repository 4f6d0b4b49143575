/*
 * Runs the splash screen's startup sequence. It checks for a forced update and for connectivity,
 * validates a stored Parse session, then loads configuration, the driver, rides and city settings
 * before sending the view to home, fingerprint, login or an error screen. start is the entry
 * point: a valid session leads to runInitialization, an invalid token to logout, and no current
 * user to openLoginView. The initLaunched flag keeps runs from overlapping and is cleared on the
 * error, login and home paths so that start or a network reconnect can try again.
 */
package com.quaderio.ui.splash

import base.BasePresenter
import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.quaderio.core.AppConfigManager
import com.quaderio.core.CapabilityManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.FirebaseManager
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.core.driverlog.DriverLogManagerImpl
import com.quaderio.data.City
import com.quaderio.data.ParseRide
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import kotlinx.coroutines.launch
import org.json.JSONObject

class SplashPresenter(private val view: SplashView) : BasePresenter() {
    /**
     * Set only by start. logout and onNetworkConnectionChanged read it, so a connectivity change
     * that arrives before the first start is ignored.
     */
    private lateinit var appRoomDatabase: AppRoomDatabase
    /**
     * True from the moment a connected start begins its session check until one of the result
     * paths resets it. While it is true, start only refreshes its stored inputs.
     */
    private var initLaunched = false
    private val preferences: SessionManager by lazy {
        SessionManager.getInstance()
    }
    /**
     * Passed to loadIntegrationsConfig by runInitialization, logout and openLoginView, so all
     * three load integrations with the same hash.
     */
    private var signingKeyHash: String? = null

    override fun onNetworkConnectionChanged(isConnected: Boolean, airplaneMode: Boolean) {
        Log.d(TAG, "onNetworkConnectionChanged: isConnected=$isConnected airplaneMode=$airplaneMode")
        if (::appRoomDatabase.isInitialized) {
            launch {
                runOnMainDispatcher {
                    if (isConnected) {
                        view.showLoading()
                        // Reuses the stored signing key hash, so a reconnect retries with the same
                        // input as the first call.
                        start(appRoomDatabase, signingKeyHash)
                    } else {
                        view.showNoNetwork()
                    }
                }
            }
        }
    }

    fun start(appRoomDatabase: AppRoomDatabase, signingKeyHash: String?) {
        Log.d(TAG, "init launched=$initLaunched")
        // The key hash and the database are stored before the initLaunched check, so a repeated
        // call still refreshes them even though it returns early.
        this.signingKeyHash = signingKeyHash
        this.appRoomDatabase = appRoomDatabase
        if (initLaunched) {
            return
        }
        // Cleared on every fresh start before any branch is chosen.
        preferences.isZenModeAlertIsShowed = false
        // Example: with intensity "force" and newerVersionCode 298, only the force update screen
        // is shown and initLaunched stays false. With 297 or less, the flow continues and a stale
        // intensity is reset to "off" first.
        if (preferences.updateBlockIntensity == "force" && preferences.newerVersionCode > 297) {
            view.showForceUpdate()
        } else {
            if (preferences.newerVersionCode <= 297) {
                preferences.updateBlockIntensity = "off"
            }
            if (CapabilityManager.getInstance().isNetworkConnected()) {
                // Set before the asynchronous session check, so a second start during the check
                // returns early.
                initLaunched = true
                try {
                    if (ParseUser.getCurrentUser() != null) {
                        Log.d(TAG, "checkSessionIsValidInBackground: ")
                        DriverRepository.checkSession { resultCode: DriverRepository.ResultCode ->
                            when (resultCode) {
                                DriverRepository.ResultCode.SUCCESS -> {
                                    Log.d(TAG, "SUCCESS: ")
                                    runInitialization()
                                }

                                DriverRepository.ResultCode.INVALID_SESSION_TOKEN -> {
                                    Log.d(TAG, "INVALID_SESSION_TOKEN: ")
                                    logout()
                                }

                                else -> {
                                    Log.d(TAG, "Others: ")
                                    // Reset so that a later start or a reconnect can retry after
                                    // this error.
                                    initLaunched = false
                                    view.showErrorView()
                                }
                            }
                        }
                    } else {
                        openLoginView()
                    }
                } catch (se: Exception) {
                    se.printStackTrace()
                    initLaunched = false
                    view.showErrorView()
                }
            } else {
                initLaunched = false
                view.showNoNetwork()
            }
        }
    }

    private fun runInitialization() {
        // The steps below run one after another in a coroutine. Any exception skips the rest and
        // goes to the catch block at the end.
        launch {
            try {
                Log.d(TAG, "initialize:")
                AppConfigManager.initialize()
                AppConfigManager.loadIntegrationsConfig(signingKeyHash)
                initFacebookSdk()
                DriverRepository.loadCurrentDriver()
                RideManager.loadRides()
                DriverLogManagerImpl.getInstance().checkDriverLogLocal()
                // An inactive driver is sent to the login screen without any topic, city or ride
                // setup.
                val driver = DriverRepository.ensureInitialized()
                if (driver.isActive) {
                    AppConfigManager.setBillingSystemConfig(driver.billingSystemId)
                    val ratingInfo = driver.ratingInfo
                    // Falls back to 5.0 when ratingInfo is null or lacks "averageDriver". For
                    // example, ratingInfo {"averageDriver": 4.2} gives 4.2, and {} gives 5.0.
                    val avg: Double = if (ratingInfo != null)
                        if (ratingInfo.has("averageDriver")) ratingInfo.getDouble("averageDriver") else 5.0
                    else
                        5.0
                    // Unsubscribes before subscribing, so the new topics are based on the current
                    // average, gender and city.
                    FirebaseManager.unsubscribeRatingTopics()
                    FirebaseManager.subscribeNotificationTopics(avg, driver.gender, driver.cityId)

                    // The city lookup runs only for a non-empty id, so the empty fallback below is
                    // never used.
                    if (!driver.getCity()?.objectId.isNullOrEmpty()) {
                        val city = City.getCityById(driver.getCity()?.objectId ?: "", null, null, listOf(
                            "objectId",
                            "nome",
                            "servicos",
                            "configsDriver",
                            "configGeneral",
                            "driverBillingSystem"
                        ))
                        if (city != null) {
                            // Configs are read from the shared City.city object. The returned city
                            // is only null-checked and then stored as preferences.cityId.
                            val cityJO: ParseObject? = City.city
                            if (cityJO != null) {
                                // Driver configs are applied first, then general configs, both
                                // through destructuringJsonConfig.
                                var configs: JSONObject? = cityJO.getJSONObject("configsDriver")
                                if (configs != null) {
                                    AppConfigManager.getConfig().destructuringJsonConfig(configs)
                                }
                                configs = cityJO.getJSONObject("configGeneral")
                                if (configs != null) {
                                    AppConfigManager.getConfig().destructuringJsonConfig(configs)
                                }
                                // Billing settings are read only when the key is present.
                                if (cityJO.has("driverBillingSystem")) {
                                    configs = cityJO.getJSONObject("driverBillingSystem")
                                    if (configs != null) {
                                        AppConfigManager.getConfig().setDriverBillingSystemConfigByCity(configs)
                                    }
                                }
                                preferences.cityId = city
                                val cityServices = cityJO.getJSONArray("servicos")
                                // A missing services array stores null.
                                preferences.cityServices = cityServices?.toString()
                            }
                        }
                    }
                    // Runs in this coroutine before navigation. Its own errors are swallowed, so a
                    // failure there never blocks startup.
                    removeInactiveRides()
                    // Runs installation info once per stored version. After this, the literal is
                    // saved and later launches skip the update.
                    if (!preferences.version.orEmpty().contains("3.26.13")) {
                        DriverRepository.updateInstallationInfo()
                        preferences.version = "3.26.13"
                    }
                    // The token arrives asynchronously, and navigation below does not wait for it.
                    FirebaseMessaging.getInstance().token.addOnSuccessListener(
                        OnSuccessListener { instanceIdResult: String ->
                            Log.d(
                                TAG,
                                "initialize: FirebaseInstanceId  token:" + instanceIdResult
                            )
                            DriverRepository.updateDeviceToken(instanceIdResult)
                        })
                    // Cleared before the view changes screens, so returning to this presenter can
                    // start again.
                    initLaunched = false
                    runOnMainDispatcher {
                        if (preferences.isFingerprintEnable) {
                            view.showFingerprint()
                        } else {
                            view.openHome()
                        }
                    }
                } else {
                    openLoginView()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                initLaunched = false
                // A missing object triggers a logout. Any other error only shows the error view.
                if (ex is ParseException) {
                    if (ex.code == ParseException.OBJECT_NOT_FOUND) {
                        logout()
                    } else {
                        runOnMainDispatcher { view.showErrorView() }
                    }
                } else {
                    runOnMainDispatcher { view.showErrorView() }
                }
            }
        }
    }

    /**
     * Does nothing when no Facebook key is configured. The key is handed to the view on the main
     * dispatcher.
     */
    private suspend fun initFacebookSdk() {
        AppConfigManager.getConfig().facebookApiKey?.let {
            runOnMainDispatcher { view.setFacebookKey(it) }
        }
    }

    /**
     * Clears the Parse user, topics, session preferences and every Room table, then reloads
     * configuration as openLoginView does. It ends with the new version dialog.
     */
    private fun logout() {
        launch {
            try {
                ParseUser.logOut()
                FirebaseManager.updateBaseTopics()
                SessionManager.clearSessions()
                // Uses the database stored by start, which has been set before any path can reach
                // logout.
                appRoomDatabase.clearAllTables()
                AppConfigManager.initialize()
                AppConfigManager.loadIntegrationsConfig(signingKeyHash)
                initFacebookSdk()
                runOnMainDispatcher {
                    view.showNewVersionDialog()
                }
            } catch (ex: Exception) {
                initLaunched = false
                runOnMainDispatcher {
                    view.showErrorView()
                }
            }
        }
    }

    /**
     * Reloads configuration and resets topics before showing login, so the login screen starts
     * with a fresh integration setup.
     */
    private fun openLoginView() {
        Log.d(TAG, "openLoginView:")
        launch {
            try {
                AppConfigManager.initialize()
                AppConfigManager.loadIntegrationsConfig(signingKeyHash)
                initFacebookSdk()
                FirebaseManager.updateBaseTopics()
                initLaunched = false
                runOnMainDispatcher {
                    view.showLoginScreen()
                }
            } catch (ex: Exception) {
                initLaunched = false
                runOnMainDispatcher {
                    view.showErrorView()
                }
            }
        }
    }

    // Drops stored upcoming rides whose ride has already ended, was cancelled or has an unknown status
    private fun removeInactiveRides() {
        try {
            // Each stored ride costs one server query, run in sequence inside the caller's
            // coroutine.
            for (nextRide in preferences.getNextRides()) {
                val rideId = nextRide.getId()
                if (rideId != null) {
                    // Fetches only the status key for the single ride with this id.
                    val q: ParseQuery<ParseObject> = ParseQuery.getQuery(
                        "Corrida"
                    )
                    q.selectKeys(listOf("status"))
                    q.whereEqualTo("objectId", rideId)
                    // q.first throws when no row matches. Such a ride no longer exists, so it is
                    // removed and the remaining rides are still checked.
                    val ride = try {
                        q.first
                    } catch (e: ParseException) {
                        if (e.code == ParseException.OBJECT_NOT_FOUND) {
                            preferences.removeNextRide(rideId)
                            continue
                        }
                        // Any other Parse error escapes to the outer catch, which ends the loop
                        // and leaves the remaining rides unchecked.
                        throw e
                    }
                    if (ride != null) {
                        // The status comes from the status pointer's objectId. Finished,
                        // cancelled, delivered and Unknown rides are removed, and every other
                        // status keeps the ride.
                        when (ParseRide.Status.from(ride.getParseObject("status")?.objectId)) {
                            is ParseRide.Status.Completed,
                            is ParseRide.Status.CanceledByClient,
                            is ParseRide.Status.CanceledByDriver,
                            is ParseRide.Status.Delivered,
                            is ParseRide.Status.Unknown -> {
                                preferences.removeNextRide(rideId)
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "SplashPresenter"
    }
}
