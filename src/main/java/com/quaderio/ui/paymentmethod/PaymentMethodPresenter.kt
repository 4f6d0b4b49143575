/*
 * Loads a driver's payment method settings and PIX key into a view, and saves changes to both.
 * loadPaymentMethods shows the city's methods and then the driver's enabled ones. If the driver
 * has no city, or the city has no methods, it falls back to every active method.
 * savePaymentMethods compares its input with activePaymentMethods before writing the driver's
 * paymentMethods JSON. loadPixKey classifies a stored key with the same validators that
 * validateAndSaveKey uses to check a new one. Work runs inside launch coroutines, and every view
 * call is posted through runOnMainDispatcher.
 */
package com.quaderio.ui.paymentmethod

import android.util.Log
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.SessionManager
import com.quaderio.data.PaymentMethod
import com.quaderio.utils.InputValidator
import com.quaderio.utils.MaskUtils
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch
import base.BasePresenter
import org.json.JSONObject

class PaymentMethodPresenter(private val view: PaymentMethodView, private val sessionManager: SessionManager) : BasePresenter() {
    companion object {
        const val TAG = "PaymentMethodPresenter"
        /**
         * These key type strings are what showPixKey receives, and what validateAndSaveKey
         * compares against its keyType argument.
         */
        const val CPF_KEY_TYPE = "CPF"
        const val CNPJ_KEY_TYPE = "CNPJ"
        const val EMAIL_KEY_TYPE = "EMAIL"
        const val RANDOM_KEY_TYPE = "RANDOM"
        const val PHONE_KEY_TYPE = "PHONE"
    }

    /**
     * Assigned on either the city path or the fallback path, and only when the result is non-empty
     * or non-null. It is then read with !! straight away.
     */
    private var cityPaymentMethods: ArrayList<PaymentMethod>? = null
    fun loadPaymentMethods() {
        loadAvailablePaymentMethods()
    }

    /**
     * Set once by loadEnabledPaymentMethods and replaced after each successful save.
     * savePaymentMethods checks isInitialized before comparing against it.
     */
    private lateinit var activePaymentMethods: ArrayList<PaymentMethod>

    private fun loadEnabledPaymentMethods() {
        launch {
            try {
                val driver = DriverRepository.ensureInitialized()

                Log.d(TAG, "loadPaymentMethodsEnabled methods:${driver.paymentMethods}")
                // Built only on the first load. Later calls show the existing list, which after a
                // save is the saved selection rather than a fresh read from the driver. Example:
                // entries A=true and B=false produce one PaymentMethod, with key A.
                if (!this@PaymentMethodPresenter::activePaymentMethods.isInitialized) {
                    activePaymentMethods = ArrayList<PaymentMethod>()
                    driver.paymentMethods.keys().forEach { key ->
                        if (driver.paymentMethods.getBoolean(key)) {
                            val paymentMethod = PaymentMethod()
                            paymentMethod.id = PaymentMethod.getPaymentMethodByKey(key).id
                            paymentMethod.enable = true
                            paymentMethod.key = key
                            activePaymentMethods.add(paymentMethod)
                        }
                    }
                }
                runOnMainDispatcher {
                    view.updatePaymentMethods(activePaymentMethods)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showLoadError()
                }
            }
        }
    }

    /**
     * These messages are markers. The catch block in loadAvailablePaymentMethods compares
     * e.message with them to decide whether to try the fallback.
     */
    enum class errorMessage(val message: String) {
        CITY_NOT_CONFIGURED("city not have methods configured"),
        DRIVER_NO_HAVE_CITY("driver not have city")

    }

    private fun loadAvailablePaymentMethods() {
        launch {
            Log.d(TAG, "loadPaymentsAvailable:")
            var notAllowedContributePaymentMethod = arrayListOf<String>()
            try {
                val config = AppConfigManager.loadConfig()
                // If loadConfig throws, this stays an empty list. The fallback path then passes
                // that empty list to showPaymentMethods.
                notAllowedContributePaymentMethod = config.paymentMethodsCannotBeDisabled
                runOnMainDispatcher {
                    // The phone key option is offered only when phone keys are allowed.
                    view.setPhonePixKeyAllowed(!config.isNotAllowedPhonePix)
                }
                val driver = DriverRepository.ensureInitialized()
                val idCity = driver.getCity()?.objectId ?: throw Exception(errorMessage.DRIVER_NO_HAVE_CITY.message)
                val result = PaymentMethod.loadPaymentMethodsByCity(idCity)
                // A failed result rethrows its own exception. Its message does not match either
                // marker, so it ends in showLoadError.
                if (result.isFailure) throw result.exceptionOrNull() ?: Exception("load payment methods fail")
                // A successful but null or empty result is turned into CITY_NOT_CONFIGURED, which
                // sends the flow to the fallback.
                if (result.isSuccess && result.getOrNull().isNullOrEmpty()) throw Exception(errorMessage.CITY_NOT_CONFIGURED.message)
                cityPaymentMethods = result.getOrNull()
                runOnMainDispatcher {
                    view.showPaymentMethods(cityPaymentMethods!!, notAllowedContributePaymentMethod)
                }
                // The enabled methods are requested only after the available list has been shown,
                // in a separate coroutine.
                loadEnabledPaymentMethods()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "loadPaymentsAvailable: Exception:${e.message}")
                // Without a city configuration, fall back to every active payment method
                if (e.message == errorMessage.DRIVER_NO_HAVE_CITY.message || e.message == errorMessage.CITY_NOT_CONFIGURED.message) {
                    // If the fallback load fails or returns null, execution falls through to
                    // showLoadError.
                    val result = PaymentMethod.loadAllPaymentsMethodsActive()
                    if (result.isSuccess && result.getOrNull() != null) {
                        cityPaymentMethods = result.getOrNull()
                        runOnMainDispatcher {
                            view.showPaymentMethods(cityPaymentMethods!!, notAllowedContributePaymentMethod)
                        }
                        loadEnabledPaymentMethods()
                        // Returning here skips the showLoadError call below.
                        return@launch
                    }
                }

                runOnMainDispatcher { view.showLoadError() }
            }
        }
    }

    fun loadPixKey(onlyShowKeyAddedDate: Boolean) {
        launch {
            try {
                val driver = DriverRepository.ensureInitialized()
                runOnMainDispatcher {
                    // When no key is stored, the view receives nothing.
                    val pixKey = driver.pixKey ?: return@runOnMainDispatcher

                    // In this mode the key goes to copyPixKey without being classified.
                    if (onlyShowKeyAddedDate) {
                        view.copyPixKey(pixKey)
                        return@runOnMainDispatcher
                    }

                    // Key types are tried in a fixed order: CPF, CNPJ, phone, email, then random
                    // as the default. Since a phone-shaped key is tested before email, the order
                    // decides which type a key is shown as.
                    if (InputValidator.isValidCpf(pixKey)) {
                        view.showPixKey(pixKey, CPF_KEY_TYPE)
                        return@runOnMainDispatcher
                    } else if (InputValidator.isValidCnpj(pixKey)) {
                        view.showPixKey(pixKey, CNPJ_KEY_TYPE)
                        return@runOnMainDispatcher
                    } else if (InputValidator.isValidPhone( sessionManager.countryConfig.countryCodeOne, pixKey)) {
                        // A valid phone key is not shown when the config disallows phone keys;
                        // it is not passed on to the email or random checks.
                        if (AppConfigManager.loadConfig().isNotAllowedPhonePix) return@runOnMainDispatcher
                        view.showPixKey(pixKey, PHONE_KEY_TYPE)
                        return@runOnMainDispatcher
                    } else if (!InputValidator.isInvalidEmail(pixKey)) {
                        view.showPixKey(pixKey, EMAIL_KEY_TYPE)
                        return@runOnMainDispatcher
                    } else {
                        // Random is the catch-all for any key that fails the earlier checks; it is
                        // not validated as a UUID here.
                        view.showPixKey(pixKey, RANDOM_KEY_TYPE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The unchanged check runs synchronously before any coroutine starts. It requires equal sizes,
     * and every selected item must have an active item with the same id and enable. Example:
     * active [PIX on, X on] and selected [PIX on, X off] gives no match for X off, so the save
     * proceeds. The message is skipped when showEmptyState is true or null.
     */
    fun savePaymentMethods(selected: ArrayList<PaymentMethod>, showEmptyState: Boolean? = false) {
        // Nothing to save when every selected method already matches the active state
        if (this::activePaymentMethods.isInitialized && activePaymentMethods.size == selected.size && selected.all { paymentMethod ->
                activePaymentMethods.any { it.id == paymentMethod.id && it.enable == paymentMethod.enable }
            }) {
            if (showEmptyState == false) {
                view.showSaveMessage(R.string.payment_method_not_changed)
            }
            return
        }
        launch {
            try {
                val driver = DriverRepository.ensureInitialized()
                // PIX is found by id alone, so this check applies whatever that item's enable flag
                // is.
                val pixMethod = selected.firstOrNull { it.id == PaymentMethod.Method.PIX.id }
                // Enabling PIX without a stored key asks for one and saves nothing.
                if (pixMethod != null && driver.pixKey.isNullOrBlank()) {
                    runOnMainDispatcher {
                        view.showPixKeyRequired()
                    }
                    return@launch
                }
                // The JSON is built only from the selection, and it replaces the whole
                // paymentMethods object. Items with a null key are left out. Example: PIX with key
                // "pix" enabled, plus one item with no key, gives {"pix":true}.
                val jsonParam = JSONObject()
                selected.forEach { paymentMethod ->
                    paymentMethod.key?.let { key ->
                        jsonParam.put(key, paymentMethod.enable)
                    }
                }
                driver.paymentMethods = jsonParam
                if (driver.save() == DriverRepository.ResultCode.SUCCESS) {
                    // The in-memory active list is updated only when the save succeeds,
                    // so the next unchanged check compares against what was accepted.
                    activePaymentMethods = selected
                    runOnMainDispatcher {
                        view.updatePaymentMethods(selected)
                        // showEmptyState is called after every successful save, whatever the
                        // showEmptyState argument was.
                        view.showEmptyState()
                    }
                } else {
                    runOnMainDispatcher {
                        view.showSaveMessage(R.string.error_save_payment_method)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showSaveMessage(R.string.error_save_payment_method)
                }
            }
        }
    }

    /**
     * Only the validator matching keyType runs. A keyType equal to none of the five constants
     * passes every check and is saved through the digit-stripping branch.
     */
    fun validateAndSaveKey(key: String, keyType: String) {
        if (keyType == CPF_KEY_TYPE && !InputValidator.isValidCpf(key)) {
            view.showPixMessage(R.string.invalid_cpf)
            return
        } else if (keyType == CNPJ_KEY_TYPE && !InputValidator.isValidCnpj(key)) {
            view.showPixMessage(R.string.invalid_cnpj)
            return
        } else if (keyType == EMAIL_KEY_TYPE && InputValidator.isInvalidEmail(key)) {
            view.showPixMessage(R.string.invalid_email)
            return
        } else if (keyType == PHONE_KEY_TYPE && !InputValidator.isValidPhone( sessionManager.countryConfig.countryCodeOne, key)) {
            view.showPixMessage(R.string.invalid_phone_pix)
            return
        } else if (keyType == RANDOM_KEY_TYPE && !InputValidator.isValidUuid(key)) {
            view.showPixMessage(R.string.invalid_uuid)
            return
        }
        launch {
            try {
                val driver = DriverRepository.ensureInitialized()
                // Email and random keys are stored exactly as entered. CPF, CNPJ and phone keys go
                // through MaskUtils.stripNonDigits first.
                driver.pixKey = if (keyType == EMAIL_KEY_TYPE || keyType == RANDOM_KEY_TYPE) {
                    key
                } else {
                    MaskUtils.stripNonDigits(key)
                }
                if (driver.save() == DriverRepository.ResultCode.SUCCESS) {
                    runOnMainDispatcher {
                        view.showPixKeySaved()
                        view.showPixMessage(R.string.pix_saved_successfully)
                    }
                    return@launch
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This error is reached both when the save fails and when an exception is
            // thrown, because only success returns early.
            runOnMainDispatcher {
                view.showPixMessage(R.string.error_save_pix)
            }
        }
    }
}
