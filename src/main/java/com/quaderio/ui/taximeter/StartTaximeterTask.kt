/*
 * Starts a taximeter ride when run as a suspend function in a coroutine scope. It maps the payment
 * index, then validates and normalizes the optional client data, changing clientInfo in place. It
 * checks the destination and service, has RideManager start the ride, and passes the resulting
 * current ride to ShowRideDetailsAction on the main dispatcher. Every check fails by throwing, so
 * one catch block handles all errors.
 */
package com.quaderio.ui.taximeter

import com.quaderio.core.AppConfigManager
import com.quaderio.core.RideManager
import com.quaderio.data.ParseRide
import com.quaderio.services.models.CompanyModels
import com.quaderio.utils.InputValidator
import com.quaderio.utils.MaskUtils
import com.quaderio.utils.TextHelper
import com.quaderio.utils.runOnMainDispatcher
import com.quaderio.ui.taximeter.TaximeterPresenter.ShowRideDetailsAction
import com.quaderio.ui.taximeter.TaximeterPresenter.ShowRideErrorAction
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Validates the driver's input, starts a taximeter ride and shows its details. Any exception,
 * including a JSON or index error, clears the ride state and shows an error on the main
 * dispatcher.
 */
class StartTaximeterTask(private val paymentIndex: Int, private val skipClientInfo: Boolean, private val clientInfo: JSONObject?, private val requireCompany: Boolean, private val presenter: TaximeterPresenter, private val serviceIndex: Int) : suspend (CoroutineScope) -> Unit {override suspend fun invoke(scope: CoroutineScope) {
            try {
                // An unknown payment index falls back to Money rather than failing.
                val paymentMethod = when (paymentIndex) {
                    // The indexes map to Money, CreditMachine, DebitMachine and PIX in that order.
                    0 -> ParseRide.RidePaymentMethod.Money()
                    1 -> ParseRide.RidePaymentMethod.CreditMachine()
                    2 -> ParseRide.RidePaymentMethod.DebitMachine()
                    3 -> ParseRide.RidePaymentMethod.PIX()
                    else -> ParseRide.RidePaymentMethod.Money()
                }
                var userInfoToSend: JSONObject? = null
                val config = AppConfigManager.getConfig()
                // Client data is only checked when it is not skipped and the config asks for it.
                // Otherwise an empty object is sent.
                if (!skipClientInfo && config.taximeterUserInformation) {

                    // A null clientInfo fails like an empty one.
                    if(clientInfo == null) throw Exception("No client info")
                    // getString throws when the key is absent, which lands in the same error path
                    // as an empty value.
                    if (clientInfo.getString("name")
                            .isNullOrEmpty()
                    ) throw Exception("No client info")
                    if (clientInfo.getString("phoneNumber")
                            .isNullOrEmpty()
                    ) throw Exception("No client info")
                    // A company name is only mandatory when requireCompany is set.
                    if (clientInfo.getString("company")
                            .isNullOrEmpty() && requireCompany
                    ) throw Exception("No client info")

                    // The phone is validated against the country code of the driver's preferences,
                    // while still in its typed form.
                    if (clientInfo.has("phoneNumber") && !InputValidator.isValidPhone(
                            presenter.preferences.countryConfig.countryCodeOne,
                            clientInfo.getString("phoneNumber")
                        )
                    )
                        throw Exception("Invalid client phone number")

                    // A cpf is checked only when it is present and non-empty, so an empty string
                    // passes.
                    if(clientInfo.has("cpf") && !clientInfo.getString("cpf")
                            .isNullOrEmpty() && !InputValidator.isValidCpf(
                            clientInfo.getString(
                                "cpf"
                            )
                        )
                    )
                        throw Exception("Invalid client cpf")

                    // Only digits are stored, after validation has run on the typed text.
                    clientInfo.put("phoneNumber", MaskUtils.stripNonDigits(clientInfo.getString("phoneNumber")))
                    // This getString needs the cpf key, so client data without one ends in the
                    // error path.
                    clientInfo.put("cpf", MaskUtils.stripNonDigits(clientInfo.getString("cpf")))

                    if (requireCompany) {
                        // Replace the typed company name with the matching company's id
                        val inputUsername = TextHelper.removeAccents(
                            clientInfo.getString("company").lowercase()
                        )
                        // The lookup uses the name in lower case with accents removed, so a typed
                        // "Émpresa" and "empresa" search the same way.
                        val companyInfo = CompanyModels.getCompanyInfo(inputUsername)
                        // When no company matches, the value is null, and put with null removes
                        // the "company" key.
                        clientInfo.put("company", companyInfo?.id)
                    }

                    // The caller's object is sent, with the changes above already applied to it.
                    userInfoToSend = clientInfo
                }else{
                    userInfoToSend = JSONObject()
                }

                // When the config forces a destination, a ride cannot start without a selected
                // place.
                if (config.forceOfflineRideDestiny && presenter.selectedPlace == null) throw Exception("No address")

                // An out-of-range serviceIndex throws here and is reported as a ride error.
                val selectedService = presenter.services[serviceIndex]

                // RideManager starts the ride; the task then reads the ride back instead of taking
                // a return value.
                RideManager.startRideTaximeter(
                    paymentMethod,
                    selectedService,
                    userInfoToSend,
                    presenter.locationManager
                )

                val isSimpleMode = config.simpleRideButton
                val ride = RideManager.getCurrentRide()

                // If no current ride exists after the start, nothing is shown and no error is
                // raised.
                if(ride != null) {
                    // The selected place becomes the ride's address only after the start has
                    // succeeded.
                    presenter.selectedPlace?.let { presenter.setAddress(it) }
                    runOnMainDispatcher(ShowRideDetailsAction(skipClientInfo, presenter, ride, isSimpleMode, config))
                }

            } catch (e: Exception) {
                // The ride state is reset so a half-started ride does not remain after a failure.
                RideManager.clearRideState()
                // The config is read again under its own try, since the failure may have come from
                // the config; false is the fallback.
                val simplifiedButton = try {
                    AppConfigManager.getConfig().simpleRideButton
                } catch (configError: Exception) {
                    configError.printStackTrace()
                    false
                }
                runOnMainDispatcher(ShowRideErrorAction(e, presenter, simplifiedButton))
            }
        }}
