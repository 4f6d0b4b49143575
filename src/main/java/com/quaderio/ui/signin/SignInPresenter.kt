/*
 * Runs the driver sign-in screen in two steps. First, a phone number is checked through the
 * "login" cloud function. If that returns a username, the password field is shown. A later call
 * with a password logs in with that stored username; otherwise the sign-up form opens. After a
 * successful login, startApp loads the driver, sets notification topics, applies the driver's city
 * config and opens the main screen. A driver who is not operational is either logged out or sent
 * to the required-documents check. The fields user, client and phone are written by the phone
 * check and read by the password login, so the check must run first.
 */
package com.quaderio.ui.signin

import com.google.firebase.messaging.FirebaseMessaging
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.FirebaseManager
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.data.City
import com.quaderio.utils.MaskUtils
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import base.BasePresenter

class SignInPresenter(private val view: SignInView) : BasePresenter() {

    companion object {
        private const val TAG = "SignInPresenter"
        const val MODE_PHONE = 1
        const val MODE_PASSWORD = 2
    }

    /**
     * Result of the phone check. client is true only when the cloud response has a "client" key,
     * whatever that key's value is.
     */
    data class UserStatus(val username: String?, var client: Boolean)

    /**
     * Set from the phone check. When true, a successful password login goes to sign-up instead of
     * starting the app.
     */
    private var client: Boolean = false
    /**
     * Username returned by the phone check. It stays uninitialised until the first check completes
     * or login resets it to an empty string.
     */
    private lateinit var user: String
    private lateinit var password: String
    private lateinit var phone: String

    /**
     * An empty country list leaves the view untouched. The config is read off the main thread and
     * only the view call is moved back onto it.
     */
    fun loadCountries() {
        launch {
            val countries = AppConfigManager.getConfig().countryConfig
            runOnMainDispatcher {
                if (countries.isNotEmpty()) {
                    view.showCountries(countries)
                }
            }
        }
    }

    /**
     * The flag picks a navigation target rather than a progress state: true goes to the SMS
     * password recovery, false to the email one.
     */
    fun toggleProgress(loading: Boolean) {
        if (loading) {
            view.navigateToForgotPasswordSms()
        } else {
            view.navigateToForgotPasswordEmail()
        }
    }

    /**
     * Phone input that has no digits is rejected before any state changes. A non-empty password is
     * only used once a phone check has set user; before that, a call runs the check unless
     * skipPhoneCheck is true.
     */
    fun login(
        countryIsoCode: String,
        phone: String,
        password: String,
        skipPhoneCheck: Boolean
    ) {
        android.util.Log.d(TAG, "login: phone:$phone")
        val cleanInput = MaskUtils.stripNonDigits(phone)

        if (cleanInput.isEmpty()) {
            view.showFieldError(2, R.string.prompt_email_error)
            return
        }

        this.phone = phone
        this.password = password

        // This is the second step: the username comes from the earlier check, not from the typed
        // phone number.
        if (password.isNotEmpty() && this::user.isInitialized) {
            loginUser(user, password, countryIsoCode)
        } else {
            if (!skipPhoneCheck) {
                // Clearing user and client first keeps results from a previous number from leaking
                // into this check.
                user = ""
                client = false
                requestPhoneChecking(countryIsoCode)
            } else {
                // Reached when the caller skips the check but no username is known yet, so there
                // is nothing to log in with.
                view.showFieldError(1, R.string.waitting)
            }
        }
    }

    private fun requestPhoneChecking(countryCode: String) {
        android.util.Log.d(TAG, "requestPhoneChecking:")
        launch {
            try {
                val cleanPhone = MaskUtils.stripNonDigits(phone)
                val status = fetchUserStatus(cleanPhone, countryCode)
                // A missing username becomes an empty string, so the sign-up branch below runs for
                // a missing, empty or blank username.
                user = status.username ?: ""

                // An existing account always reveals the password field. The dialog or error shown
                // with it depends on the client flag.
                if (user.isNotBlank()) {
                    runOnMainDispatcher {
                        client = status.client
                        if (client) {
                            view.showSignUpProblemDialog()
                        } else {
                            view.showErrorRes(R.string.this_phone_already_taken)
                        }
                        view.showPasswordField()
                    }
                } else {
                    openSignUp(phone, countryCode)
                }
            } catch (e: ParseException) {
                // A ParseException with code 141 is handled like a missing account and opens
                // sign-up. Any other code shows a generic error.
                if (e.code == 141) {
                    openSignUp(phone, countryCode)
                } else {
                    runOnMainDispatcher {
                        view.showErrorRes(R.string.erro_generico)
                    }
                }
                e.printStackTrace()
            }
        }
    }

    private suspend fun fetchUserStatus(phone: String, countryCode: String): UserStatus = withContext(Dispatchers.IO) {
        // The dial code is looked up from the ISO region, e.g. "BR" gives 55, so localeCode
        // becomes "+55BR".
        val dialCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode)
        val params = hashMapOf<String, Any>(
            "input" to phone,
            "app" to "driver",
            "localeCode" to "+$dialCode$countryCode"
        )
        // The call blocks, which is why the whole function runs on the IO dispatcher.
        val result = ParseCloud.callFunction<HashMap<Any, Any>>("login", params)
        UserStatus(
            username = result["username"] as String?,
            client = result.containsKey("client")
        )
    }

    /**
     * Both failure paths log the user out, so a failed attempt never leaves a Parse session
     * behind. OBJECT_NOT_FOUND is reported as a wrong password on the field; every other error
     * shows a generic message.
     */
    private fun loginUser(username: String, password: String, countryCode: String) {
        android.util.Log.d(TAG, "loginUser:")
        launch {
            try {
                ParseUser.logIn(username, password)
                // A phone flagged as client still gets a real login, but then continues to
                // registration instead of the main app.
                if (!client) {
                    com.quaderio.utils.AnalyticsLogger.logEvent("login", mapOf("status" to "success"))
                    startApp()
                } else {
                    openSignUp(phone, countryCode)
                }
            } catch (e: ParseException) {
                com.quaderio.utils.AnalyticsLogger.logEvent("login", mapOf("status" to "error"))
                runOnMainDispatcher {
                    if (e.code == ParseException.OBJECT_NOT_FOUND) {
                        view.showFieldError(1, R.string.password_is_wrong)
                    } else {
                        view.showErrorRes(R.string.erro_generico)
                    }
                }
                e.printStackTrace()
                ParseUser.logOut()
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showErrorRes(R.string.erro_generico)
                }
                ParseUser.logOut()
            }
        }
    }

    /**
     * When the config hides registration, the user sees a closed-registration error instead of the
     * credentials form.
     */
    private fun openSignUp(phone: String, countryCode: String) {
        android.util.Log.d(TAG, "openSignUp:")
        launch {
            val config = AppConfigManager.getConfig()
            runOnMainDispatcher {
                if (config.isEsconderCadastroApp) {
                    view.showErrorRes(R.string.registration_closed)
                } else {
                    view.showCredentials(phone, countryCode)
                }
            }
        }
    }

    /**
     * loadCurrentDriver must run first, because every later step reads cityId, billing, status and
     * rating from DriverRepository.
     */
    private suspend fun startApp() {
        android.util.Log.d(TAG, "startApp:")
        DriverRepository.loadCurrentDriver()
        FirebaseManager.unsubscribeAwaitingApproval(DriverRepository.cityId)
        AppConfigManager.setBillingSystemConfig(DriverRepository.billingSystemId)

        // A non-operational driver never reaches the main screen. An active one is unpinned,
        // logged out and shown a server error. An inactive one goes to the document check.
        if (!DriverRepository.isOperational) {
            if (DriverRepository.isActive) {
                DriverRepository.awaitInstance().unpinInBackground()
                runOnMainDispatcher {
                    ParseUser.logOutInBackground()
                    view.showServerErrorDialog()
                }
            } else {
                loadRequiredDocuments()
            }
            return
        }

        // The listener runs asynchronously and is not awaited, so navigation below can happen
        // before the token is stored.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { result ->
            DriverRepository.updateDeviceToken(result)
            DriverRepository.updateInstallationInfo()
            SessionManager.getInstance().version = "3.26.13"
        }

        val ratingInfo = DriverRepository.ratingInfo
        // With no rating info, or no "averageDriver" key in it, topics are chosen as if the rating
        // were 5.0.
        var averageRating = 5.0
        if (ratingInfo != null && ratingInfo.has("averageDriver")) {
            averageRating = ratingInfo.getDouble("averageDriver")
        }

        // Old rating topics are dropped before subscribing, so a changed average moves the driver
        // instead of adding topics.
        FirebaseManager.unsubscribeRatingTopics()
        FirebaseManager.subscribeNotificationTopics(
            averageRating,
            DriverRepository.gender,
            DriverRepository.cityId
        )

        var currentCityId = ""
        DriverRepository.ensureInitialized().getCity()?.objectId?.let { id ->
            currentCityId = id
        }

        // A driver without a city skips all city config but still reaches the main screen.
        if (currentCityId.isNotEmpty()) {
            try {
                val driverCityId = DriverRepository.ensureInitialized().getCity()?.objectId ?: ""
                // fetch the driver's city with its services and configs
                val city = City.getCityById(driverCityId, null, null,
                    listOf("objectId", "nome", "servicos", "configsDriver", "configGeneral", "driverBillingSystem"))
                com.quaderio.core.driverlog.DriverLogManagerImpl.getInstance().checkDriverLogLocal()

                if (city != null) {
                    // The fetch result only serves as a null check. The config is read from the
                    // cached City.city object instead.
                    val cityObject = City.city
                    if (cityObject != null) {
                        val configsDriver = cityObject.getJSONObject("configsDriver")
                        if (configsDriver != null) {
                            // configsDriver is applied before configGeneral, and the billing
                            // system is set from the city after both.
                            AppConfigManager.getConfig().destructuringJsonConfig(configsDriver)
                        }

                        if (cityObject.has("configGeneral")) {
                            val configGeneral = cityObject.getJSONObject("configGeneral")
                            if (configGeneral != null) {
                                AppConfigManager.getConfig().destructuringJsonConfig(configGeneral)
                            }
                        }

                        if (cityObject.has("driverBillingSystem")) {
                            val billingSystem = cityObject.getJSONObject("driverBillingSystem")
                            if (billingSystem != null) {
                                AppConfigManager.getConfig().setDriverBillingSystemConfigByCity(billingSystem)
                            }
                        }

                        val sessionManager = SessionManager.getInstance()
                        sessionManager.cityId = city
                        // Services are stored as a JSON string, or null when the city has no
                        // "servicos" array.
                        sessionManager.cityServices = cityObject.getJSONArray("servicos")?.toString()
                    }
                }
            } catch (e: ParseException) {
                // Only ParseException is caught here, so a city lookup failure still lets the app
                // continue to the main screen.
                e.printStackTrace()
            }
        }

        // The ride store is cleared before navigation, so the main screen starts without stored
        // rides.
        RideManager.clearRideStore()
        runOnMainDispatcher {
            view.navigateToMain()
        }
    }

    /**
     * The city's own document list is used only if the cached City matches the driver's city and
     * lists at least one document. Otherwise the global config list applies. For example, city
     * documents ["CNH","CRLV"] become ["CNH","CRLV","FOTO"].
     */
    private suspend fun loadRequiredDocuments() {
        var currentCityId = ""
        DriverRepository.ensureInitialized().getCity()?.objectId?.let { id ->
            currentCityId = id
            // The fetch runs only when the driver has a city. A driver without one always falls
            // back to the config list.
            City.getCityById(currentCityId, null, null,
                    listOf("objectId", "nome", "servicos", "configsDriver"))
        }

        val allDocuments = if (City.city != null &&
                City.city?.objectId.equals(currentCityId)) {
            if (City.city!!.documents.size > 0) {
                val docs = City.city!!.documents
                // documents builds a fresh list on each read, so adding "FOTO" leaves the cached
                // City unchanged.
                docs.add("FOTO")
                docs
            } else {
                AppConfigManager.getConfig().allDocumentsRequired
            }
        } else {
            AppConfigManager.getConfig().allDocumentsRequired
        }

        var missingDocs = DriverRepository.getMissingDocuments(allDocuments)
        val pending = DriverRepository.isOnlyBike()

        // A bike-only driver never needs "CNH", "ALVARA" or "DOCUMENTO", so they are not counted as missing.
        if (pending) {
            // Example: missing ["CNH","FOTO"] for a bike-only driver leaves ["FOTO"].
            val filtered = ArrayList<String>()
            for (doc in missingDocs) {
                if (doc != "CNH" && doc != "ALVARA" && doc != "DOCUMENTO") {
                    filtered.add(doc)
                }
            }
            missingDocs = filtered
        }

        runOnMainDispatcher {
            // Any remaining missing document shows the dialog, with the bike-only flag passed
            // through. An empty list goes straight to registration.
            if (missingDocs.size > 0) {
                view.showNeedBikeDialog(pending)
            } else {
                view.navigateToRegister()
            }
        }
    }
}
