/*
 * Backs a driver profile screen by loading data from DriverRepository and AppConfigManager in
 * background coroutines and pushing the results to ProfileView on the main dispatcher. init starts
 * the profile, social-link and terms loads without waiting on each other, so the view may receive
 * their callbacks in any order. The finished-ride count and average rating are cached in two
 * lateinit fields on the first profile load and reused on later reloads. setMissingInformation
 * fills in a missing colour or gender, saves, and reloads the profile, while logOut clears the
 * driver, the sessions and the local database before restarting the app.
 */
package com.quaderio.ui.profile

import android.util.Log
import base.BasePresenter
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.SessionManager
import com.quaderio.data.Service
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch
import org.json.JSONArray

class ProfilePresenter(private val view: ProfileView) : BasePresenter() {
    
    companion object {
        private const val TAG = "ProfilePresenter"
    }

    /**
     * Filled together on the first profile load; the isInitialized check in loadDriverProfileInfo
     * decides whether to fetch them, and they are read only after that check.
     */
    private lateinit var finishedRides: String
    private lateinit var ratingAverage: String

    /**
     * The three loads run concurrently, so calling order does not decide which view callback
     * arrives first.
     */
    fun init() {
        Log.d(TAG, "init:")
        loadDriverProfileInfo()
        loadSocialNetworks()
        checkTerms()
    }
    
    /**
     * If any step throws, the later steps are skipped and only the generic error is shown; for
     * example, a failing driver.logOut leaves the sessions and database tables untouched.
     */
    fun logOut(appRoomDatabase: AppRoomDatabase) {
        Log.d(TAG, "logOut:")
        launch {
            try {
                val driver = DriverRepository.ensureInitialized()
                driver.logOut()
                
                SessionManager.clearSessions()
                appRoomDatabase.clearAllTables()
                
                runOnMainDispatcher {
                    view.restartApp()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showGenericError()
                }
            }
        }
    }

    /**
     * optString gives an empty string for a missing "link" key, and a null termsUse or
     * termsPrivacy object passes null to the view; failures are only printed, with no message to
     * the user.
     */
    private fun checkTerms() {
        Log.d(TAG, "checkTerms:")
        launch {
            try {
                val config = AppConfigManager.getConfig()
                runOnMainDispatcher {
                    view.showTermsLinks(
                        config.termsUse?.optString("link"),
                        config.termsPrivacy?.optString("link")
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadSocialNetworks() {
        Log.d(TAG, "getSocialNetworks: ")
        launch {
            try {
                val config = AppConfigManager.getConfig()
                // Social links are shown only if at least one link is non-empty, and both links are
                // passed so the view can hide an empty one.
                if (config.linkToFacebook.isNotEmpty() || config.linkToInstagram.isNotEmpty()) {
                    runOnMainDispatcher {
                        view.showSocialLinks(config.linkToInstagram, config.linkToFacebook)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showErrorMessage(R.string.firebaseRemoteConfigError)
                }
            }
        }
    }

    /**
     * A vehicleColor of "null" and a gender of GENDER_UNSET mean the user chose nothing for that
     * field.
     */
    fun setMissingInformation(vehicleColor: String, gender: Int) {
        Log.d(TAG, "setMissingInformation:")
        launch {
            try {
                val driver = DriverRepository.ensureInitialized()
                
                // Nothing is saved if colour is missing and still not given, or gender is unset
                // and still not given; the reload then checks again whether the missing-info
                // dialog is needed.
                if ((driver.carColor.isNullOrEmpty() && vehicleColor == "null") || 
                    (driver.gender == DriverRepository.GENDER_UNSET && gender == DriverRepository.GENDER_UNSET)) {
                    loadDriverProfileInfo()
                    return@launch
                }
                
                // Only empty fields are filled, so existing colour and gender values are never
                // overwritten here.
                if (driver.carColor.isNullOrEmpty() && vehicleColor != "null") {
                    driver.carColor = vehicleColor
                }
                
                if (driver.gender == DriverRepository.GENDER_UNSET && gender != DriverRepository.GENDER_UNSET) {
                    driver.gender = gender
                }
                
                // Runs only after at least one missing field was filled in, so the updated colour
                // or gender is in place before the save and the reload.
                driver.save()
                loadDriverProfileInfo()
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showErrorMessage(R.string.error_get_driver)
                }
            }
        }
    }

    private fun loadDriverProfileInfo() {
        Log.d(TAG, "loadDriverProfileInfo:")
        launch {
            try {
                val driver = DriverRepository.ensureInitialized()
                
                // Ride statistics are only fetched once per presenter
                if (!::finishedRides.isInitialized || !::ratingAverage.isInitialized) {
                    // Refreshes the driver before ratingInfo is read.
                    driver.loadInstance()
                    
                    // Values are turned into text with toString, so a numeric 12 becomes "12"; a
                    // null ratingInfo or an absent key falls back to "0" rides and a "5" rating.
                    finishedRides = driver.ratingInfo?.let {
                        if (it.has("finished")) it.get("finished").toString() else "0"
                    } ?: "0"
                    
                    ratingAverage = driver.ratingInfo?.let {
                        if (it.has("averageDriver")) it.get("averageDriver").toString() else "5"
                    } ?: "5"
                }
                
                // Service names are rebuilt on every load, unlike the cached ride statistics.
                val services = buildServiceNames(driver.providedServices)
                
                // The object id for the view comes from the awaited instance rather than from the
                // repository fields.
                val driverInstance = driver.awaitInstance()
                
                runOnMainDispatcher {
                    view.showProfileDetails(
                        driverInstance.objectId,
                        driver.name,
                        driver.photoUrl,
                        driver.email,
                        driver.phoneNumber,
                        driver.alvaraNumber,
                        driver.licensePlate,
                        driver.motorcycleModel,
                        driver.year.toString(),
                        finishedRides,
                        ratingAverage,
                        driver.carColor ?: "",
                        services,
                        driver.gender
                    )
                }
                
                // The missing-info dialog is only shown when something is incomplete; a missing
                // gender counts only when the app config has requestGender set, while a missing
                // colour always counts.
                if (driver.carColor.isNullOrEmpty() || 
                    (driver.gender == DriverRepository.GENDER_UNSET && AppConfigManager.getConfig().requestGender)) {
                    // The two flags tell the view which of the two fields to ask for.
                    runOnMainDispatcher {
                        view.showMissingInfoDialog(
                            driver.carColor.isNullOrEmpty(), 
                            driver.gender == DriverRepository.GENDER_UNSET
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showErrorMessage(R.string.error_get_driver)
                }
            }
        }
    }
    
    /**
     * Reads every id from the JSON array, returns null when there are none, and otherwise returns
     * the services' "nome" values joined with ", ". For example, two services named A and B give
     * "A, B", and one service gives just its name.
     */
    private suspend fun buildServiceNames(serviceIds: JSONArray): String? {
        val serviceIdList = ArrayList<String>()
        for (i in 0 until serviceIds.length()) {
            serviceIdList.add(serviceIds.getString(i))
        }
        
        if (serviceIdList.isEmpty()) {
            return null
        }
        
        val serviceList = Service.getManyById(serviceIdList)
        
        // For a single service this value is returned as it is; with more than one it is replaced
        // by the joined list.
        var name: String? = serviceList[0].getString("nome")
        
        if (serviceList.size > 1) {
            val servicesNames = ArrayList<String?>()
            serviceList.forEach { servicesNames.add(it.getString("nome")) }
            name = servicesNames.joinToString(", ")
        }
        
        return name
    }

    /**
     * Not called by init; it shows the description and the service names in one main-thread block
     * and reports any failure with the same driver error as the profile load.
     */
    fun loadDriverServices() {
        launch {
            try {
                val driver = DriverRepository.ensureInitialized()
                val services = buildServiceNames(driver.providedServices)
                
                runOnMainDispatcher {
                    view.showDescription(driver.description)
                    view.showServices(services)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showErrorMessage(R.string.error_get_driver)
                }
            }
        }
    }
    
    /**
     * Retorna se a sessão de desempenho deve ser exibida baseado na configuração do app
     * @return true se a sessão de desempenho deve ser exibida, false caso contrário
     */
    fun shouldShowPerformanceSession(): Boolean {
        return AppConfigManager.getConfig().showPerformanceSession
    }
}
