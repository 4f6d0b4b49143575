/*
 * Collects and validates a user's personal data during sign-up, then stores it in DriverRepository
 * before moving to the next registration step. initPresenter must run first: it sets the phone and
 * country, creates the repository instance, and loads an existing client record when a user is
 * logged in. fetchPaymentMethods loads the city's active methods and handlePaymentMethodClick
 * toggles them, sharing the paymentMethods (choices) and selectedPaymentMethods (chosen) lists.
 * insertDataUser checks the fields synchronously, then checks terms, gender and document
 * uniqueness in a coroutine, and navigates only if every check passes.
 */
package com.quaderio.ui.signup.datauser

import android.util.Log
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.SessionManager
import com.quaderio.data.AppConfig
import com.quaderio.data.City
import com.quaderio.data.LocaleInfo
import com.quaderio.data.PaymentMethod
import com.quaderio.ui.signup.SignUpPresenter
import com.quaderio.ui.signup.SignUpView
import com.quaderio.utils.AnalyticsLogger
import com.quaderio.utils.InputValidator
import com.quaderio.utils.MaskUtils
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import java.util.Date
import kotlinx.coroutines.launch
import org.json.JSONObject

class DataUserPresenter(
    view: DataUserView,
    private val sessionManager: SessionManager,
    private val appConfig: AppConfig
) : SignUpPresenter(view = view) {

    companion object {
        const val TAG = "DataUserPresenter"
    }

    private val view4 = view
    /**
     * Set only through setBirthDate; while null, insertDataUser ends with the under-age error.
     */
    private var birthDate: Date? = null
    /**
     * Region code from initPresenter; when not blank it is turned into the LocaleInfo stored at
     * sign-up.
     */
    private var countryIsoCode: String = ""
    /**
     * Assigned in initPresenter only for a non-blank number, and again in insertDataUser; reading
     * it before either throws.
     */
    private lateinit var phone: String
    /**
     * Set true by loadDataPassenger when the stored record already has a non-blank document, so
     * insertDataUser skips checking it again.
     */
    private var cpfRegistered : Boolean = false
    /**
     * Methods the user can still pick; methods that cannot be disabled are removed from it by
     * fetchPaymentMethods.
     */
    private var paymentMethods:ArrayList<PaymentMethod> = arrayListOf()
    private var selectedPaymentMethods :ArrayList<PaymentMethod> = arrayListOf()

    /**
     * Updates the selection and the view together, so it must run on the main dispatcher.
     */
    private fun addPaymentMethod(paymentMethod: PaymentMethod) {
        Log.d(TAG, "addPaymentMethod: paymentMethod = $paymentMethod")
        selectedPaymentMethods.add(paymentMethod)
        view4.showSelectedPayment(paymentMethod)
    }

    /**
     * Either link is null when its terms object is absent; the view gets both in one call.
     */
    private suspend fun loadTermsLinks(appConfig: AppConfig) {
        Log.d(TAG, "getTerms:")
        val use = appConfig.termsUse?.getString("link")
        val privacy = appConfig.termsPrivacy?.getString("link")
        runOnMainDispatcher {
            view4.showTermsLinks(use, privacy)
        }
    }

    private fun removePaymentMethod(paymentMethod: PaymentMethod, index : Int) {
        Log.d(TAG, "removePaymentMethod: paymentMethod = $paymentMethod")
        selectedPaymentMethods.remove(paymentMethod)
        view4.removeSelectedPaymentAt(index)
    }

    /**
     * Any failure, including an empty result, reaches the catch and shows a retry error for this
     * city. On success it clears the old selection, resets the view, then picks one of three
     * cases.
     */
    fun fetchPaymentMethods(cityId: String) {
        Log.d(TAG , "fetchPaymentMethods: cityId:$cityId")
        launch {
            try {
                val mandatoryPaymentMethodsId = appConfig.paymentMethodsCannotBeDisabled
                val result = PaymentMethod.loadAllPaymentsMethodsActive(cityId)
                val fetchedPaymentMethods = result.getOrNull()
                if (fetchedPaymentMethods != null && fetchedPaymentMethods.isNotEmpty()) {
                    paymentMethods = fetchedPaymentMethods
                    selectedPaymentMethods.clear()
                }else throw result.exceptionOrNull() ?: Exception("load fail")

                runOnMainDispatcher { view4.resetPaymentMethods() }

                when {
                    // A single method is selected outright and no choice list is shown.
                    paymentMethods.size == 1 -> { selectedPaymentMethods = paymentMethods }
                    mandatoryPaymentMethodsId.isEmpty() -> { runOnMainDispatcher { view4.showPaymentMethods(paymentMethods) } }
                    else -> {
                        // Methods that cannot be disabled are preselected and removed from the choices
                        val selectedMandatoryPaymentMethods = arrayListOf<PaymentMethod>()
                        // Example: fetched [A, B, C] with B's id marked mandatory gives selection
                        // [B] and choices [A, C].
                        paymentMethods.forEach { paymentMethod ->
                            if(mandatoryPaymentMethodsId.contains(paymentMethod.id)){
                                selectedMandatoryPaymentMethods.add(paymentMethod)
                                runOnMainDispatcher { addPaymentMethod(paymentMethod) }
                            }
                        }
                        // Removal uses element equality, so choices keep their fetched order.
                        paymentMethods = ArrayList(paymentMethods - selectedMandatoryPaymentMethods.toSet())
                        runOnMainDispatcher { view4.showPaymentMethods(paymentMethods) }
                    }
                }
            }
            catch (err : Exception) {
                Log.d(TAG , "fetchPaymentMethods: fail!")
                err.printStackTrace()
                runOnMainDispatcher { view4.showPaymentMethodsLoadError(cityId) }
            }
        }
    }

    /**
     * Reads the logged-in user's client record, copies it into DriverRepository, then logs the
     * user out before showing the data. Depends on initPresenter having set phone; if not, the
     * read throws and the load error is shown.
     */
    fun loadDataPassenger() {
        Log.d(TAG, "getDataPassenger:")
        launch {
            try {
                val result = ParseQuery.getQuery<ParseObject>( "Cliente")
                    .whereEqualTo("user", ParseUser.getCurrentUser())
                    .selectKeys(listOf("nome", "cpf", "email", "cidade", "clientId", "gender", "central"))
                    .getFirst()
                Log.d(TAG, "getDataPassenger: result:$result ")
                if (result == null) return@launch
                val name = result.getString("nome")
                // Only a non-blank stored document counts as already registered.
                val cpf: String? = if (result.containsKey("cpf") && !result.getString("cpf").isNullOrBlank()) {
                    cpfRegistered = true
                    result.getString("cpf")
                }
                else null

                val email = result.getString("email")
                var gender = DriverRepository.GENDER_UNSET
                if (result.has("gender") && !result.getString("gender").isNullOrBlank()) {
                    result.getString("gender")?.let {
                        // The stored value is one higher than the repository's value, so a stored
                        // "2" becomes 1. A non-numeric value throws and shows the load error.
                        gender = (it.toInt()) - 1
                    }
                }

                // The loaded gender is kept only when the app asks for gender.
                if (appConfig.requestGender && gender != DriverRepository.GENDER_UNSET)
                    DriverRepository.gender = gender
                val citiesString = result.getParseObject("cidade")

                DriverRepository.apply {
                    this.name = name
                    this.phoneNumber = MaskUtils.stripNonDigits(phone)
                    if (result.containsKey("cpf")) this.cpf = cpf
                    this.email = email
                    setCity(citiesString)
                    val clientObjectId = result.objectId.toString()
                    // The client's object id is stored on the repository instance for later steps.
                    awaitInstance().put("clientId", clientObjectId)
                }

                val central: ParseObject? = result.getParseObject("central")
                if (central != null) DriverRepository.awaitInstance().put("central" , central)

                // Runs after everything is copied, so the rest of sign-up goes on without a
                // logged-in user.
                ParseUser.logOut()
                runOnMainDispatcher { view4.showPassengerData(cpf, name, phone, DriverRepository.gender) }
            }
            catch (err: Exception) {
                err.printStackTrace()
                runOnMainDispatcher { view4.showLoadError() }
            }

        }
    }

    /**
     * Full validation runs only while sign-up is not finished; a finished sign-up without a stored
     * document only has its document checked. After that, a set adult birth date is required,
     * otherwise the under-age error is shown at the end. The first failing check shows its field
     * error and stops.
     */
    fun insertDataUser(
        name: String,
        phone: String,
        rg: String?,
        cpf: String,
        cityName: String,
        termsAgree: Boolean,
        gender: Int,
        cityList: List<City>,
        driverCompanyObjectId: String? = null,
    ) {
        Log.d(TAG, "insertDataUser: name:$name phone:$phone rg:$rg cpf:$cpf city:$cityName termsAgree:$termsAgree gender:$gender")

        if (!isSignUpFinished()) {
            if (name.isEmpty()) {
                view4.showFieldError(SignUpView.SignUpError.ERROR_NAME, 2131952294)
                return
            }
            // At least two words are required
            if (name.trim().splitToSequence(' ').filter { it.isNotEmpty() }.toList().size < 2) {
                view4.showFieldError(SignUpView.SignUpError.ERROR_NAME, 2131952296)
                return
            }
            if (!InputValidator.isValidPhone(sessionManager.countryConfig.countryCodeOne,phone)){
                view4.showFieldError(SignUpView.SignUpError.ERROR_PHONE, R.string.invalid_phone)
                return
            }
            if (cpf.isEmpty() || InputValidator.isInvalidDocument(cpf,sessionManager.countryConfig.locale, sessionManager.countryConfig.maskIndividualTaxpayer)) {
                view4.showFieldError(SignUpView.SignUpError.ERROR_CPF, R.string.invalid_cpf_number)
                return@insertDataUser
            }

            // City names match without regard to case; an unknown name stops with the city error.
            val cityObjc = cityList.firstOrNull { it.name.equals(cityName, ignoreCase = true) }
            if (cityObjc != null) {
                DriverRepository.setCity(cityObjc)
                // Writes the city id to the singleton SessionManager, not the constructor's
                // instance.
                val sessionManager = SessionManager.getInstance()
                sessionManager.cityId = cityObjc.objectId
            } else {
                view4.showFieldError(SignUpView.SignUpError.ERROR_CITY, R.string.invalid_cities)
                return@insertDataUser
            }

            // The document and phone are stored as digits only, so masks are not persisted.
            DriverRepository.cpf = MaskUtils.stripNonDigits(cpf)
            this.phone = MaskUtils.stripNonDigits(phone)
            DriverRepository.name = name
            DriverRepository.phoneNumber = this.phone

            if (appConfig.showCompanyOnRegister && driverCompanyObjectId != null) {
                DriverRepository.associationCompany = ParseObject.createWithoutData("Empresas", driverCompanyObjectId)
            }
        } else if (!cpfRegistered) {
            if (cpf.isEmpty() || InputValidator.isInvalidDocument(cpf,sessionManager.countryConfig.locale, sessionManager.countryConfig.maskIndividualTaxpayer)) {
                view4.showFieldError(SignUpView.SignUpError.ERROR_CPF, R.string.invalid_cpf_number)
                return@insertDataUser
            }
            DriverRepository.cpf = MaskUtils.stripNonDigits(cpf)
        }

        // A birth date that is set but not adult also reaches the under-age error below.
        birthDate?.let {
            if (InputValidator.isAdult(it)) {
                // The RG is optional; when given it must be valid before it is stored.
                if (rg != null) {
                    if (!InputValidator.isValidRg(rg)) {
                        view4.showFieldError(SignUpView.SignUpError.ERROR_RG, R.string.invalid_rg_number)
                        return@insertDataUser
                    }
                    DriverRepository.rg = rg
                }
                DriverRepository.birthDate = it

                if (appConfig.defaultDriverBillingSystem != null) {
                    val billingSystemObject = ParseObject.createWithoutData("SistemaCobrancaCondutor",
                        appConfig.defaultDriverBillingSystem)
                    DriverRepository.billingSystem = billingSystemObject
                }

                // At least one method must be selected, mandatory ones included.
                if (selectedPaymentMethods.isEmpty()) {
                    view4.showFieldError(
                        SignUpView.SignUpError.ERROR_PAYMENT_METHODS,
                        R.string.select_payment_method
                    )
                    return@insertDataUser
                }
                // Example: selected keys "a" and "b" give {"a": true, "b": true}; each method is
                // also flagged enabled.
                val paymentMethodsHashMap = JSONObject()
                for (method in selectedPaymentMethods){
                    paymentMethodsHashMap.put(method.key!!, true)
                    method.enable = true
                }

                DriverRepository.paymentMethods = paymentMethodsHashMap
                // The remaining checks may wait on config and remote lookups, so they run in a
                // coroutine and report errors back on the main dispatcher.
                launch {
                    // Agreement is required only when some terms are configured.
                    if ((appConfig.termsUse != null || appConfig.termsPrivacy != null) && !termsAgree){
                        runOnMainDispatcher {
                            view4.showErrorMessage(R.string.fail_agree_terms_privacy)
                        }
                        return@launch
                    }
                    if  (termsAgree){
                        // The ids of the configured privacy and use terms are recorded on the
                        // repository instance.
                        val driverInstance = DriverRepository.ensureInitialized()
                        val configData = AppConfigManager.getConfig()

                        configData.termsPrivacy?.let {
                            driverInstance.terms = driverInstance.terms.put("privacy", it.getString("id"))
                        }

                        configData.termsUse?.let {
                            driverInstance.terms = driverInstance.terms.put("use", it.getString("id"))
                        }
                    }

                    // Asked only when the app requests gender and none was loaded; an unset choice
                    // stops with the gender error.
                    if (DriverRepository.gender == DriverRepository.GENDER_UNSET && appConfig.requestGender) {
                        if (gender == DriverRepository.GENDER_UNSET){
                            runOnMainDispatcher {
                                view4.showFieldError(SignUpView.SignUpError.ERROR_GENDER, R.string.choose_a_gender)
                            }
                            return@launch
                        }
                        DriverRepository.gender = gender
                    }

                    if(countryIsoCode.isNotBlank()){
                        // Example: region "BR" has calling code 55, giving LocaleInfo("+55",
                        // "BR").
                        val countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryIsoCode)
                        DriverRepository.localeInfo = LocaleInfo("+$countryCode", countryIsoCode)
                    }

                    // The document's uniqueness is checked unless sign-up is finished and the
                    // document was already on record.
                    if (!isSignUpFinished() || !cpfRegistered){
                        val cpfExists : Boolean = checkInputsExist(mapOf("doc" to  "cpf", "input" to MaskUtils.stripNonDigits(cpf)))
                        if (cpfExists) {
                            runOnMainDispatcher { view4.showFieldError(SignUpView.SignUpError.ERROR_CPF, R.string.cpf_already_used) }
                            return@launch
                        }
                    }


                    // The RG is checked for reuse only when one was given.
                    val rgExists : Boolean = rg != null && checkInputsExist(mapOf("doc" to  "rg", "input" to MaskUtils.stripNonDigits(rg)))
                    if (rgExists) {
                        runOnMainDispatcher { view4.showFieldError(SignUpView.SignUpError.ERROR_RG, R.string.driverUsedRgVerif) }
                        return@launch
                    }

                    runOnMainDispatcher {
                        AnalyticsLogger.logEvent("registration", mapOf("status" to "data_user_completed"))
                        view4.navigateToStepAsClient(isSignUpFinished(), R.id.data_user_btn_user)
                    }
                }
                // Returning here keeps the under-age error from showing after the checks have
                // started.
                return
            }
        }
        view4.showFieldError(SignUpView.SignUpError.ERROR_BIRTH_DATE, R.string.under_age)
    }

    /**
     * Only methods still in the choice list can be toggled, so a method removed as mandatory
     * ignores clicks. The choices shown afterwards leave out the selected methods.
     */
    fun handlePaymentMethodClick(paymentMethodName: String) {
        Log.d(TAG, "handlePaymentMethodsClick: paymentMethodName = $paymentMethodName")

        val paymentMethod = paymentMethods.firstOrNull { it.key == paymentMethodName }

        paymentMethod?.let {
            val selectedIndex = selectedPaymentMethods.indexOf(it)
            if (selectedIndex !=-1) removePaymentMethod(it,selectedIndex)
            else addPaymentMethod(it)
            if(selectedPaymentMethods.isEmpty()) view4.showPaymentMethods(paymentMethods)
            else view4.showPaymentMethods(paymentMethods - selectedPaymentMethods.toSet())
        }
    }

    /**
     * The repository instance is created before any load that writes to it. A logged-in,
     * authenticated user has sign-up marked finished and their stored data loaded.
     */
    fun initPresenter(phoneNumber: String?, countryIsoCode: String) {
        Log.d(TAG, "initPresenter: phone:$phoneNumber")
        phoneNumber?.let {
            if (it.isNotBlank()){
                phone = it
                view4.showPhone(phoneNumber)
            }
        }
        this.countryIsoCode = countryIsoCode
        DriverRepository.createInstance()
        val loggedIn = ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().isAuthenticated
        if (loggedIn) loadDataPassenger()
        setSignUpFinished(loggedIn)
        AnalyticsLogger.logEvent("registration", mapOf("status" to "started"))
        // Load the terms links in the background
        launch {
            loadTermsLinks(appConfig)
            // The gender field appears only after the terms links, and only when the app asks for
            // gender.
            if (appConfig.requestGender) runOnMainDispatcher { view4.showGenderField() }
        }
    }

    /**
     * Checked when insertDataUser runs, not when the date is set.
     */
    fun setBirthDate(date: Date) {
        this.birthDate = date
    }
}
