/*
 * Turns a Parse configuration object into a flat set of driver-app settings, with all parsing done
 * once by load from the constructor. load reads top-level keys first, then passes the
 * general-config JSON to destructuringJsonConfig, which can override several of those earlier
 * values, and reads the timing and social keys afterwards. It also writes update-version data into
 * the SessionManager singleton as a side effect. Billing fees are worked out later from JSON
 * handed in through the two billing setters, with per-city entries checked before general ones.
 * Document lists, the boarding fee and country data are mapped by Gson into the nested classes.
 */
package com.quaderio.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.quaderio.core.SessionManager
import com.quaderio.utils.ConfigKeys
import com.parse.ParseObject
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

@Deprecated("Rewrite this")
class AppConfig(config: ParseObject) {
    /**
     * Default true; within this class only the general config's showSpotLight key, spelled with a
     * capital L, changes it.
     */
    var showSpotlight = true
        private set

    /**
     * Replaced as a whole by a Gson-mapped object when the general config holds boardingFee;
     * otherwise it keeps this inactive, zero-valued default.
     */
    var boardingFee = BoardingFee()
        private set

    /**
     * This is a floor as well as a default: load raises any smaller server value to this one, so
     * 8000 becomes 12000 while 20000 is kept.
     */
    var timeAccept: Int = 12 * 1000
        private set
    /**
     * Each of the three interval defaults stays in force unless the matching top-level key holds a
     * number; load copies those numbers without clamping them.
     */
    var updateIntervaloOcioso: Long = 7 * 60000
        private set
    var updateIntervaloPadrao: Long = 3 * 60000
        private set
    var updateIntervaloTempoReal: Long = 12 * 1000
        private set
    /**
     * Starts null, but load always assigns the Parse getDouble result, which is 0.0 when the key
     * is absent.
     */
    var corridaLongaDistancia: Double? = null
        private set
    var isBannerRandomico = false
        private set
    var isEsconderCadastroApp = false
        private set
    var isOpcaoEditarPreco = false
        private set
    var isExibirPrecoAntes = false
        private set
    var isEsconderTarifas = false
        private set
    var isExibirDestinoAntes = false
        private set
    var isEsconderMetodoPagamento = false
        private set
    var isEsconderCancelarCorrida = false
        private set
    var isEsconderChat = false
        private set
    var isExibirCancelarNovaCorrida = true
        private set
    var isEsconderNumeroPassageiro = false
        private set
    var isTaximeterAvailable = false
        private set
    /**
     * Null until the general config supplies a documents array; while it is null,
     * allDocumentsRequired uses driverDocuments instead.
     */
    var documents: Array<Documents>? = null
        private set
    var mensagemRegistroCondutor: String? = null
        private set
    var isBloquearEdicaoDadosVeiculo = false
        private set
    var telefoneContato: String? = null
        private set
    var forceBankRegistration = false
        private set
    var blockRegisterOldVehicles = false
    /**
     * isMapBoxEnabled compares this exactly with the lowercase string mapbox, so a null or
     * differently cased value means false.
     */
    var matrixMode: String? = ""
        private set
    var driverDocuments: ArrayList<String> = arrayListOf()
        private set
    var remoteLogEnableForAll = false
        private set
    /**
     * Filled only when the general config's remoteLog block is active; remoteLogIsEnable then
     * turns true if this list is non-empty or enableForAll is true.
     */
    var remoteLogEnableFor: ArrayList<String> = arrayListOf()
        private set
    var remoteLogIsEnable = false
        private set
    var requestGender = false
        private set
    /**
     * Read from the top-level disablePaymentMethods array; a malformed array leaves the empty
     * list, and the error is only printed.
     */
    var paymentMethodsCannotBeDisabled: ArrayList<String> = arrayListOf()
        private set
    var retrospectiveIsActive = false
        private set
    var secondRaceIsAllowed = false
        private set
    var showAdditionalNote = false
        private set
    var forceOfflineRideDestiny = false
        private set
    var isNotAllowedPhonePix = false
        private set
    /**
     * Both term objects come from the general config's termLink object and stay null when termLink
     * is absent or JSON null.
     */
    var termsPrivacy: JSONObject? = null
        private set
    var termsUse: JSONObject? = null
        private set
    var realTimeIsEnable = true
        private set
    /**
     * Read only while realTimeIsEnable is still true after the active flag is applied, so an
     * inactive realTime block leaves this null.
     */
    var urlRealTimeAlternative: String? = null
        private set
    var inDriveProposalTime: Long = 10 * 1000
        private set
    var facebookApiKey: String? = null
    /**
     * Set first from the top-level raio_busca key, which gives 0.0 when it is missing. The general
     * config's value then overwrites it when that value parses as a double.
     */
    var radiusDistance: Double? = null
        private set
    /**
     * Each of these three defaults survives on its own: it is replaced only when
     * searchApi.driverConfig has that exact key.
     */
    var searchApi: String? = "HERE_MAPS"
        private set
    var searchType: String? = "SAMPLE"
        private set
    var searchToken: String? = "YOUR_HERE_API_KEY"
        private set
    var showSpecificDestination: Boolean = true
        private set
    var enableEmbarkOutArea = false
        private set
    var reportIncidentMessage: String = ""
        private set
    var showReasonOfCancel = false
        private set
    var showRideRadar = false
        private set
    var needReceiverInfo = false
        private set
    var needSignatureDelivery = false
        private set
    var showReceiverForm = false
        private set
    var hiddenVehicleOnRegister: Boolean = false
        private set
    var percetageSystem: Boolean = false
        private set
    var fixedSystem: Boolean = false
        private set
    var standardEmail: String? = null
    var phoneContact: String? = null
    var isWhatsapp: Boolean = false
    var isEnableTrackAnalytic: Boolean = false
        private set
    var creditsService: Boolean = false

    var showGPSTimeInfo = false
        private set

    var showQRCODEOfflineRide = false
    /**
     * True as soon as any one of the three delivery options is on; it is recomputed on each read,
     * so a later destructuringJsonConfig call shows up at once.
     */
    val needDeliveryConfirmation: Boolean
        get() = showReceiverForm || needSignatureDelivery || needReceiverInfo
    var linkToFacebook: String = ""
    var linkToInstagram: String = ""
    var modules: ArrayList<String> = arrayListOf()
    var showPartnerSession = false
        private set

    var defaultDriverBillingSystem: String? = null
        private set
    var showScheduleSession: Boolean = false
        private set

    var showDriversOnline = false
    var splitGeneral = false
    var showNumberRidesRequestedByPassenger = false

    var showClientPhoto = false
        private set
    var showCompanyOnRegister = false
        private set
    var hideRatingPassenger = false
        private set
    var hideTimeAndDistanceOrigin = false
    var hideHeatMap = false
        private set
    var enableIdentityCard = false
    var enableVehicleRegistration = false
    var showPassengerName = false

    /**
     * Neither load nor destructuringJsonConfig adds entries here, so the list holds only what
     * other code puts in.
     */
    var countryConfig: MutableList<CountryConfig> = arrayListOf()

    var removeEmailOnRegister = false

    /**
     * Set only through the two setters below. While both are null, getBillingSystemConfig falls
     * back to an empty JSONObject.
     */
    private var driverBillingSystemCityConfig: JSONObject? = null
    private var driverBillingSystemGeneralConfig: JSONObject? = null

    var showCPFOfflineRide = false
    var withdrawTax: Double? = null
    var showProductPrice: Boolean = false
        private set
    var simpleRideButton = false
        private set

    var showEstimatedDistance = false
        private set

    var hiddenBlockMessageRides = false
        private set

    var showLiquidValue = false
        private set

    var showLiquidValueAsTotal = false
        private set

    var referrerIsEnabled: Boolean = false
        private set

    var taximeterUserInformation: Boolean = false
        private set
    var payinAppPlayer: String? = null
    var showAddWaypointOnlineRide = false
    var showAddWaypointOnTaximeter = false
    var skipRidePrice = false
        private set
    var showIncomeReport = false

    var showPerformanceSession = false

    var showPriceByKM = false

    /**
     * Default 2; load also turns a zero server value, which is what Parse getInt returns for a
     * missing key, back into 2.
     */
    var ridePreferenceCountLimit: Int = 2

    var showPromotionalCodeOnRequest = false
        private set

    var isPayInAppEnabled = false
    var isWalletEnabled = false
    var isRoundPrice = false

    init {
        // All parsing happens here. Gson or other non-JSON exceptions from the general config are
        // not caught and escape the constructor.
        load(config)
    }

    /**
     * Replaces the whole general billing object. Its shape maps a billing-system id straight to
     * that system's settings, e.g. {id: {appPercent: 10}}.
     */
    fun setDriverBillingSystemConfig(json: JSONObject) {
        driverBillingSystemGeneralConfig = json
    }

    /**
     * Replaces the city billing object, which is nested one level deeper than the general one, as
     * {id: {config: {...}}}; only the inner config object is used.
     */
    fun setDriverBillingSystemConfigByCity(json: JSONObject) {
        driverBillingSystemCityConfig = json
    }

    // The city-specific config takes precedence over the general one
    private fun getBillingSystemConfig(billingSystemId: String): JSONObject {

        // A city entry without a config key does not end the lookup; control falls through to the
        // general entry. getJSONObject throws JSONException if the id maps to a non-object, and
        // nothing here catches it.
        if (driverBillingSystemCityConfig != null && driverBillingSystemCityConfig!!.has(billingSystemId)) {
            val driverBillingSystemJson = driverBillingSystemCityConfig!!.getJSONObject(billingSystemId)

            if (driverBillingSystemJson.has("config")) {
                return driverBillingSystemJson.getJSONObject("config")
            }
        }

        if (driverBillingSystemGeneralConfig != null && driverBillingSystemGeneralConfig!!.has(billingSystemId)) {
            return driverBillingSystemGeneralConfig!!.getJSONObject(billingSystemId)
        }

        // Neither source has the id, so the empty object makes both callers below return their
        // defaults.
        return JSONObject()
    }

    /**
     * Gives a percentage of value for the first hard-coded id, a flat amount for the second, and
     * 0.0 for any other id or a missing key. Example: appPercent 10 on a value of 50 gives 50 *
     * (10 / 100) = 5.0.
     */
    fun calculateBillingSystemFee(systemId: String, value: Double): Double {

        val billingSystemConfig = getBillingSystemConfig(systemId)

        if (systemId == "iLtPHjT9Rt" && billingSystemConfig.has("appPercent")) {

            val percentAmount = billingSystemConfig.getDouble("appPercent")

            return value * (percentAmount / 100)
        } else if (systemId == "JAtgHaT10t" && billingSystemConfig.has("appFix")) {
            // The flat fee ignores value, so a ride of 10 and a ride of 100 pay the same appFix.
            return billingSystemConfig.getDouble("appFix")
        }

        return 0.0
    }

    /**
     * Adds a fixed margin of 5 to the configured ceiling: maxBalanceDue 100 yields 105.0, and a
     * missing or JSON-null entry yields just 5.0.
     */
    fun getMaxBalanceDue(systemId: String): Double {

        val billingSystemConfig = getBillingSystemConfig(systemId)

        if (billingSystemConfig.has("maxBalanceDue") && !billingSystemConfig.isNull("maxBalanceDue")) {

            return billingSystemConfig.getDouble("maxBalanceDue") + 5
        }

        return 5.0
    }

    /**
     * Returns true only when the key is present, not JSON null, and accepted by getDouble.
     * org.json also accepts numeric strings such as "3.5"; text such as "abc" throws, which gives
     * false.
     */
    private fun isValidDouble(jsonObject: JSONObject, key: String): Boolean {

        try {
            // isNull is also true for a missing key, so absent keys fall through to the final
            // false.
            if (!jsonObject.isNull(key)) {
                // Called only for its exception; the parsed value is thrown away.
                jsonObject.getDouble(key)
                return true
            }
        } catch (e: Exception) {
            return false
        }

        return false
    }

    /**
     * Reads the top-level keys in an order that matters. Values set before generalConfig is handed
     * on can be overridden by it, while the timing and social keys read afterwards are not touched
     * by it. The plain getBoolean, getInt and getDouble reads fall back to the Parse defaults of
     * false or zero when a key is absent.
     */
    private fun load(config: ParseObject) {

        // getString yields null for an absent key, so telefoneContato can stay null.
        this.telefoneContato = config.getString(ConfigKeys.PHONE_CONTACT)

        try {
            // If this fails, driverDocuments stays an empty list. allDocumentsRequired reads
            // this list only when documents is null.
            if (config.has(ConfigKeys.DRIVER_DOCUMENTS)) {
                val mGson = Gson()

                // The TypeToken keeps the generic element type, so Gson builds an ArrayList of
                // String rather than a raw list.
                val types = object : TypeToken<ArrayList<String>>() {}.type

                val json = config.getJSONArray(ConfigKeys.DRIVER_DOCUMENTS)

                if (json != null) {
                    this.driverDocuments = mGson.fromJson(json.toString(), types)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // A missing key keeps the 10 * 1000 default.
        if (config.has(IN_DRIVE_PROPOSAL_TIME_KEY)) {
            inDriveProposalTime = config.getLong(IN_DRIVE_PROPOSAL_TIME_KEY)
        }

        if (config.has(RETROSPECTIVE_IS_ACTIVE)) {
            retrospectiveIsActive = config.getBoolean(RETROSPECTIVE_IS_ACTIVE)
        }

        // A failure part way through is caught, so keys already copied keep their new values and
        // the rest keep their defaults.
        try {

            if (config.has("searchApi")) {

                val searchApiJson = config.getJSONObject("searchApi")

                if (searchApiJson != null && searchApiJson.has("driverConfig")) {
                    val driverConfig = searchApiJson.getJSONObject("driverConfig")

                    if (driverConfig.has("api")) {
                        searchApi = driverConfig.getString("api")
                    }

                    if (driverConfig.has("token")) {
                        searchToken = driverConfig.getString("token")
                    }

                    if (driverConfig.has("type")) {
                        searchType = driverConfig.getString("type")
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // These unconditional reads set false when a key is absent. The general config can still
        // override all of them except HIDE_CHAT later on.
        isOpcaoEditarPreco = config.getBoolean(ConfigKeys.OPTION_EDIT_PRICE)

        isExibirPrecoAntes = config.getBoolean(ConfigKeys.SHOW_PRICE_BEFORE)

        isExibirDestinoAntes = config.getBoolean(ConfigKeys.SHOW_DESTINATION_BEFORE)

        isEsconderMetodoPagamento = config.getBoolean(ConfigKeys.HIDE_PAYMENT_METHOD)

        isEsconderCancelarCorrida = config.getBoolean(ConfigKeys.HIDE_CANCEL_RIDE)

        isEsconderChat = config.getBoolean(ConfigKeys.HIDE_CHAT)

        val ridePreferenceCountLimitAux = config.getInt("ridePreferenceCountLimit")
        ridePreferenceCountLimit = if (ridePreferenceCountLimitAux == 0) 2 else ridePreferenceCountLimitAux

        // The general config's creditsService key can override this value later.
        creditsService = config.getBoolean("creditsService")

        corridaLongaDistancia = config.getDouble("corridaLongaDistancia")

        // Feeds the radius fallback; see radiusDistance.
        radiusDistance = config.getDouble(SEARCH_RADIUS_KEY)

        forceOfflineRideDestiny = config.getBoolean("forceOfflineRideDestiny")

        try {
            if (config.has("disablePaymentMethods")) {

                val json = config.getJSONArray("disablePaymentMethods")

                val typeList = object : TypeToken<ArrayList<String>>() {}.type

                if (json != null) {
                    paymentMethodsCannotBeDisabled = Gson().fromJson(json.toString(), typeList)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        try {
            if (config.containsKey("realTime")) {
                val obj = config.getJSONObject("realTime")

                if (obj != null && obj.has("active")) {
                    realTimeIsEnable = obj.getBoolean("active")
                }

                if (realTimeIsEnable && obj != null && obj.has("url")) {
                    urlRealTimeAlternative = obj.getString("url")
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        try {

            // Both version and type must be present. The result goes into the shared
            // SessionManager, so building an AppConfig also changes session state.
            if (config.containsKey("updateApp")) {

                val updateAppJson = config.getJSONObject("updateApp")

                if (updateAppJson != null && updateAppJson.has("driver")) {

                    val driver = updateAppJson.getJSONObject("driver")

                    if (driver.has("version") && driver.has("type")) {
                        SessionManager.getInstance().newerVersionCode = driver.getInt("version")

                        // Any type other than the exact lowercase force, including other casings,
                        // is stored as reminder.
                        if ("force" == driver.getString("type")) {
                            SessionManager.getInstance().updateBlockIntensity = "force"
                        } else {
                            SessionManager.getInstance().updateBlockIntensity = "reminder"
                        }
                    }
                }
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        if (config.has(ConfigKeys.MATRIX_MODE)) {
            matrixMode = config.getString(ConfigKeys.MATRIX_MODE)
        }

        // The general config may overwrite this with its own disparo_segunda_corrida value.
        if (config.has("disparo_segunda_corrida")) {
            secondRaceIsAllowed = config.getBoolean("disparo_segunda_corrida")
        }

        // This sits after the top-level flags and before the timing keys, so the general config
        // wins only over the earlier flags.
        val generalConfig = config.getJSONObject(ConfigKeys.GENERAL_CONFIG)

        if (generalConfig != null) {
            destructuringJsonConfig(generalConfig)
        }

        // getNumber confirms the value is numeric before getInt reads it, so a missing or
        // non-numeric key keeps the current value.
        if (config.getNumber(ConfigKeys.TIME_ACCEPT) != null) {
            timeAccept = config.getInt(ConfigKeys.TIME_ACCEPT).coerceAtLeast(timeAccept)
        }

        if (config.has("showReasonOfCancel")) {
            showReasonOfCancel = config.getBoolean("showReasonOfCancel")
        }

        if (config.getNumber(ConfigKeys.UPDATE_INTERVAL_IDLE) != null) {
            updateIntervaloOcioso = config.getLong(ConfigKeys.UPDATE_INTERVAL_IDLE)
        }

        if (config.getNumber(ConfigKeys.UPDATE_INTERVAL_DEFAULT) != null) {
            updateIntervaloPadrao = config.getLong(ConfigKeys.UPDATE_INTERVAL_DEFAULT)
        }

        if (config.getNumber(ConfigKeys.UPDATE_INTERVAL_REAL_TIME) != null) {
            updateIntervaloTempoReal = config.getLong(ConfigKeys.UPDATE_INTERVAL_REAL_TIME)
        }

        if (config.has("showQRCODEOfflineRide")) {
            showQRCODEOfflineRide = config.getBoolean("showQRCODEOfflineRide")
        }

        if (config.has("skipRidePrice")) {
            skipRidePrice = config.getBoolean("skipRidePrice")
        }

        if (config.has("socialNetworks")) {
            val socialNetworksObj = config.getJSONObject("socialNetworks")

            if (socialNetworksObj != null) {
                // A missing key falls back to an empty link.
                this.linkToFacebook = socialNetworksObj.optString("facebook", "")
                this.linkToInstagram = socialNetworksObj.optString("instagram", "")
            }
        }

        // A missing key leaves isRoundPrice false.
        if (config.has("isRoundPrice")) {
            isRoundPrice = config.getBoolean("isRoundPrice")
        }
    }

    /**
     * Public, so it can run again on an existing config; it changes only fields whose keys are
     * present and leaves the rest alone. All reads share one try: the first JSONException, such as
     * a boolean key holding other text, stops the method, leaves later keys unread and keeps
     * earlier assignments. Gson failures are not JSONException and escape to the caller.
     */
    fun destructuringJsonConfig(jsonObject: JSONObject) {
        try {
            if (jsonObject.has(TRACK_ANALYTIC_FIELD_KEY)) {
                isEnableTrackAnalytic = jsonObject.getBoolean(TRACK_ANALYTIC_FIELD_KEY)
            }

            // isValidDouble rejects JSON null and non-numeric values, so in those cases the
            // top-level radius is kept.
            if (jsonObject.has(SEARCH_RADIUS_KEY) && isValidDouble(jsonObject, SEARCH_RADIUS_KEY)) {
                radiusDistance = jsonObject.getDouble(SEARCH_RADIUS_KEY)
            }

            if (jsonObject.has("needReceiverInfo")) {
                needReceiverInfo = jsonObject.getBoolean("needReceiverInfo")
            }

            if (jsonObject.has("showRideRadar")) {
                showRideRadar = jsonObject.getBoolean("showRideRadar")
            }

            if (jsonObject.has(SHOW_RIDE_LIQUID_VALUE)) {
                showLiquidValue = jsonObject.getBoolean(SHOW_RIDE_LIQUID_VALUE)
            }

            if (jsonObject.has("needSignatureDelivery")) {
                needSignatureDelivery = jsonObject.getBoolean("needSignatureDelivery")
            }

            if (jsonObject.has("showReceiverForm")) {
                showReceiverForm = jsonObject.getBoolean("showReceiverForm")
            }

            if (jsonObject.has("showScheduleSession")) {
                showScheduleSession = jsonObject.getBoolean("showScheduleSession")
            }

            if (jsonObject.has("hideRatingPassenger")) {
                hideRatingPassenger = jsonObject.getBoolean("hideRatingPassenger")
            }

            if (jsonObject.has(FIELD_HIDDEN_VEHICLE_ON_REGISTER)) {
                hiddenVehicleOnRegister = jsonObject.getBoolean(FIELD_HIDDEN_VEHICLE_ON_REGISTER)
            }

            if (jsonObject.has(FIELD_PERCETAGE_SYSTEM)) {
                percetageSystem = jsonObject.getBoolean(FIELD_PERCETAGE_SYSTEM)
            }

            if (jsonObject.has(FIELD_FIXED_SYSTEM)) {
                fixedSystem = jsonObject.getBoolean(FIELD_FIXED_SYSTEM)
            }

            if (jsonObject.has(ConfigKeys.RANDOM_BANNER)) {
                isBannerRandomico = jsonObject.getBoolean(ConfigKeys.RANDOM_BANNER)
            }

            if (jsonObject.has(ConfigKeys.HIDE_APP_REGISTER)) {
                isEsconderCadastroApp = jsonObject.getBoolean(ConfigKeys.HIDE_APP_REGISTER)
            }

            if (jsonObject.has(ConfigKeys.OPTION_EDIT_PRICE)) {
                isOpcaoEditarPreco = jsonObject.getBoolean(ConfigKeys.OPTION_EDIT_PRICE)
            }

            if (jsonObject.has(ConfigKeys.SHOW_PRICE_BEFORE)) {
                isExibirPrecoAntes = jsonObject.getBoolean(ConfigKeys.SHOW_PRICE_BEFORE)
            }

            if (jsonObject.has(ConfigKeys.SHOW_DESTINATION_BEFORE)) {
                isExibirDestinoAntes = jsonObject.getBoolean(ConfigKeys.SHOW_DESTINATION_BEFORE)
            }

            if (jsonObject.has(ConfigKeys.HIDE_PAYMENT_METHOD)) {
                isEsconderMetodoPagamento = jsonObject.getBoolean(ConfigKeys.HIDE_PAYMENT_METHOD)
            }

            if (jsonObject.has(ConfigKeys.HIDE_FARES)) {
                isEsconderTarifas = jsonObject.getBoolean(ConfigKeys.HIDE_FARES)
            }

            if (jsonObject.has(ConfigKeys.HIDE_CANCEL_RIDE)) {
                isEsconderCancelarCorrida = jsonObject.getBoolean(ConfigKeys.HIDE_CANCEL_RIDE)
            }

            if (jsonObject.has(ConfigKeys.HIDE_PASSENGER_NUMBER)) {
                isEsconderNumeroPassageiro = jsonObject.getBoolean(ConfigKeys.HIDE_PASSENGER_NUMBER)
            }

            if (jsonObject.has(ConfigKeys.TAXIMETER_AVAILABLE)) {
                isTaximeterAvailable = jsonObject.getBoolean(ConfigKeys.TAXIMETER_AVAILABLE)
            }

            if (jsonObject.has(ConfigKeys.DOCUMENTS)) {
                // getString hands Gson the array's JSON text, and Gson builds one Documents per
                // element.
                documents = Gson().fromJson(jsonObject.getString(ConfigKeys.DOCUMENTS), Array<Documents>::class.java)
            }

            if (jsonObject.has(ConfigKeys.DRIVER_REGISTER_MESSAGE)) {
                mensagemRegistroCondutor = jsonObject.getString(ConfigKeys.DRIVER_REGISTER_MESSAGE)
            }

            if (jsonObject.has(ConfigKeys.SHOW_CANCEL_NEW_RIDE)) {
                isExibirCancelarNovaCorrida = jsonObject.getBoolean(ConfigKeys.SHOW_CANCEL_NEW_RIDE)
            }

            if (jsonObject.has(ConfigKeys.BLOCK_VEHICLE_DATA_EDIT)) {
                isBloquearEdicaoDadosVeiculo = jsonObject.getBoolean(ConfigKeys.BLOCK_VEHICLE_DATA_EDIT)
            }

            if (jsonObject.has("hideHeatMap")) {
                hideHeatMap = jsonObject.getBoolean("hideHeatMap")
            }

            if (jsonObject.has("forceBankRegistration")) {
                forceBankRegistration = jsonObject.getBoolean("forceBankRegistration")
            }

            if (jsonObject.has("simpleRideButton")) {
                simpleRideButton = jsonObject.getBoolean("simpleRideButton")
            }

            if (jsonObject.has("solicitar_genero")) {
                requestGender = jsonObject.getBoolean("solicitar_genero")
            }

            if (jsonObject.has("showPromotionalCodeOnRequest")) {
                showPromotionalCodeOnRequest = jsonObject.getBoolean("showPromotionalCodeOnRequest")
            }

            if (jsonObject.has("taximeterUserInformation")) {
                taximeterUserInformation = jsonObject.getBoolean("taximeterUserInformation")
            }

            if (jsonObject.has("disparo_segunda_corrida")) {
                secondRaceIsAllowed = jsonObject.getBoolean("disparo_segunda_corrida")
            }

            // JSONObject.NULL prints as the text null, so an explicit JSON null termLink is
            // skipped instead of failing in getJSONObject.
            if (jsonObject.has("termLink") && jsonObject.get("termLink").toString() != "null") {
                val termLink = jsonObject.getJSONObject("termLink")

                if (termLink.has("privacy")) {
                    termsPrivacy = termLink.getJSONObject("privacy")
                }

                if (termLink.has("use")) {
                    termsUse = termLink.getJSONObject("use")
                }
            }

            if (jsonObject.has("creditsService")) {
                creditsService = jsonObject.getBoolean("creditsService")
            }

            if (jsonObject.has("showAdditionalNote")) {
                showAdditionalNote = jsonObject.getBoolean("showAdditionalNote")
            }

            if (jsonObject.has("showProductPriceInPaymentDetails")) {
                showProductPrice = jsonObject.getBoolean("showProductPriceInPaymentDetails")
            }

            if (jsonObject.has("isShowEstimatedDistance")) {
                showEstimatedDistance = jsonObject.getBoolean("isShowEstimatedDistance")
            }

            if (jsonObject.has("showGPSTimeInfo")) {
                showGPSTimeInfo = jsonObject.getBoolean("showGPSTimeInfo")
            }

            if (jsonObject.has("showSpecificDestination")) {
                showSpecificDestination = jsonObject.getBoolean("showSpecificDestination")
            }

            if (jsonObject.has(ConfigKeys.HIDE_PAYMENT_METHOD)) {
                isEsconderMetodoPagamento = jsonObject.getBoolean(ConfigKeys.HIDE_PAYMENT_METHOD)
            }

            if (jsonObject.has("enableEmbarkOutArea")) {
                enableEmbarkOutArea = jsonObject.getBoolean("enableEmbarkOutArea")
            }

            if (jsonObject.has("reportIncidentMessage")) {
                reportIncidentMessage = jsonObject.getString("reportIncidentMessage")
            }

            if (jsonObject.has("showDriversOnline")) {
                showDriversOnline = jsonObject.getBoolean("showDriversOnline")
            }

            if (jsonObject.has("hideTimeAndDistanceOrigin")) {
                hideTimeAndDistanceOrigin = jsonObject.getBoolean("hideTimeAndDistanceOrigin")
            }

            if (jsonObject.has("showSpotLight")) {
                showSpotlight = jsonObject.getBoolean("showSpotLight")
            }

            if (jsonObject.has("showPartnerSession")) {
                showPartnerSession = jsonObject.getBoolean("showPartnerSession")
            }

            // The raw JSON text of boardingFee is parsed again by Gson, which matches fields by
            // their SerializedName values.
            if (jsonObject.has("boardingFee")) {
                boardingFee = Gson().fromJson(jsonObject.get("boardingFee").toString(), BoardingFee::class.java)
            }

            if (jsonObject.has("remoteLog")) {
                val remoteLog = jsonObject.getJSONObject("remoteLog")

                // Nothing is enabled unless active is true. remoteLogIsEnable is only ever set to
                // true in this class, never back to false by a later call.
                if (remoteLog.has("active") && remoteLog.getBoolean("active")) {

                    if (remoteLog.has("enableFor")) {
                        val enableFor = remoteLog.getJSONArray("enableFor")

                        val typeList = object : TypeToken<ArrayList<String>>() {}.type

                        remoteLogEnableFor = Gson().fromJson(enableFor.toString(), typeList)

                        // An empty enableFor list still replaces the previous list but does not
                        // turn logging on by itself.
                        if (remoteLogEnableFor.isNotEmpty()) {
                            remoteLogIsEnable = true
                        }
                    }

                    // enableForAll is stored only when it is true, so a later false value leaves
                    // an earlier true in place.
                    if (remoteLog.has("enableForAll") && remoteLog.getBoolean("enableForAll")) {
                        remoteLogEnableForAll = remoteLog.getBoolean("enableForAll")
                        remoteLogIsEnable = true
                    }
                }
            }

            if (jsonObject.has("contactInfo")) {
                val contactInfo = jsonObject.getJSONObject("contactInfo")

                if (contactInfo.has("email")) {
                    val email = contactInfo.getString("email")

                    // Empty strings are ignored, so the previous email or phone is kept rather
                    // than blanked.
                    if (email.isNotEmpty()) {
                        standardEmail = email
                    }
                }

                if (contactInfo.has("phoneNumber")) {
                    val phoneNumber = contactInfo.getString("phoneNumber")

                    if (phoneNumber.isNotEmpty()) {
                        phoneContact = phoneNumber
                    }
                }

                if (contactInfo.has("isWhatsapp")) {
                    isWhatsapp = contactInfo.getBoolean("isWhatsapp")
                }
            }

            if (jsonObject.has("showPerformanceSession")) {
                showPerformanceSession = jsonObject.getBoolean("showPerformanceSession")
            }

            if (jsonObject.has("removeEmailOnRegister")) {
                removeEmailOnRegister = jsonObject.getBoolean("removeEmailOnRegister")
            }

            if (jsonObject.has("enableIdentityCard")) {
                enableIdentityCard = jsonObject.getBoolean("enableIdentityCard")
            }

            if (jsonObject.has("enableVehicleRegistration")) {
                enableVehicleRegistration = jsonObject.getBoolean("enableVehicleRegistration")
            }

            if (jsonObject.has("showCompanyOnRegister")) {
                showCompanyOnRegister = jsonObject.getBoolean("showCompanyOnRegister")
            }

            if (jsonObject.has("showAddWaypointOnlineRide")) {
                showAddWaypointOnlineRide = jsonObject.getBoolean("showAddWaypointOnlineRide")
            }

            if (jsonObject.has("showAddWaypointOnTaximeter")) {
                showAddWaypointOnTaximeter = jsonObject.getBoolean("showAddWaypointOnTaximeter")
            }

            if (jsonObject.has("showPassengerName")) {
                showPassengerName = jsonObject.getBoolean("showPassengerName")
            }

            if (jsonObject.has("showNumberRidesRequestedByPassenger")) {
                showNumberRidesRequestedByPassenger = jsonObject.getBoolean("showNumberRidesRequestedByPassenger")
            }

            if (jsonObject.has("showCPFOfflineRide")) {
                showCPFOfflineRide = jsonObject.getBoolean("showCPFOfflineRide")
            }

            if (jsonObject.has("isNotAllowedPhonePix")) {
                isNotAllowedPhonePix = jsonObject.getBoolean("isNotAllowedPhonePix")
            }

            if (jsonObject.has("showCPFOfflineRide")) {
                showCPFOfflineRide = jsonObject.getBoolean("showCPFOfflineRide")
            }

            if (jsonObject.has("showPriceByKM")) {
                showPriceByKM = jsonObject.getBoolean("showPriceByKM")
            }

            if (jsonObject.has("showIncomeReport")) {
                showIncomeReport = jsonObject.getBoolean("showIncomeReport")
            }

            if (jsonObject.has("blockRegisterOldVehicles")) {
                blockRegisterOldVehicles = jsonObject.getBoolean("blockRegisterOldVehicles")
            }

            if (jsonObject.has("hiddenBlockMessageRides")) {
                hiddenBlockMessageRides = jsonObject.getBoolean("hiddenBlockMessageRides")
            }

            if (jsonObject.has("referrerIsEnabled")) {
                referrerIsEnabled = jsonObject.getBoolean("referrerIsEnabled")
            }

            if (jsonObject.has("defaultDriverBillingSystem")) {
                defaultDriverBillingSystem = jsonObject.getString("defaultDriverBillingSystem")
            }

            if (jsonObject.has("showClientPhoto")) {
                showClientPhoto = jsonObject.getBoolean("showClientPhoto")
            }

            if (jsonObject.has(SHOW_RIDE_LIQUID_VALUE_AS_TOTAL)) {
                showLiquidValueAsTotal = jsonObject.getBoolean(SHOW_RIDE_LIQUID_VALUE_AS_TOTAL)
            }
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * Builds a fresh list on each read: FOTO first, then either every document title or every
     * driverDocuments entry, upper-cased with the default locale. Example: documents null and
     * driverDocuments [license, plate] give [FOTO, LICENSE, PLATE]. A non-null but empty documents
     * array yields just [FOTO] and ignores driverDocuments, and duplicates are kept.
     */
    val allDocumentsRequired: ArrayList<String> get() {
        val documentosRequisitados = ArrayList<String>()
        documentosRequisitados.add("FOTO")

        if (documents != null) {
            // Upper-casing depends on the locale: under a Turkish default locale, i becomes a
            // dotted capital İ, so the keys can differ from device to device.
            val documentKeys = documents!!.map { it.title.uppercase(Locale.getDefault()) }
            documentosRequisitados.addAll(documentKeys)
        } else {
            val driverKeys = driverDocuments.map { it.uppercase(Locale.getDefault()) }
            documentosRequisitados.addAll(driverKeys)
        }

        return documentosRequisitados
    }

    /**
     * Exact, case-sensitive membership test; the isEmpty branch gives the same result indexOf
     * would, so an empty list returns false either way.
     */
    fun hasModule(module: String): Boolean {
        return if (modules.isEmpty()) {
            false
        } else {
            modules.indexOf(module) != -1
        }
    }

    val isMapBoxEnabled: Boolean
        get() = "mapbox" == matrixMode

    /**
     * Filled by Gson from the general config's documents array. Both fields are lateinit, so
     * reading a title the JSON left out throws UninitializedPropertyAccessException, for example
     * inside allDocumentsRequired.
     */
    inner class Documents {
        lateinit var title: String
        lateinit var key: String
    }

    /**
     * Lists only some of the fields, contact details included; the billing, search, remote-log and
     * most display flags are left out.
     */
    override fun toString(): String {
        return "AppConfig{" +
                "timeAccept=" + timeAccept +
                ", updateIntervaloOcioso=" + updateIntervaloOcioso +
                ", updateIntervaloPadrao=" + updateIntervaloPadrao +
                ", updateIntervaloTempoReal=" + updateIntervaloTempoReal +
                ", bannerRandomico=" + isBannerRandomico +
                ", esconderCancelarCorrida=" + isEsconderCancelarCorrida +
                ", exibirPrecoAntes=" + isExibirPrecoAntes +
                ", esconderTarifas=" + isEsconderTarifas +
                ", exibirDestinoAntes=" + isExibirDestinoAntes +
                ", esconderMetodoPagamento=" + isEsconderMetodoPagamento +
                ", esconderCadastroApp=" + isEsconderCadastroApp +
                ", taximetroDisponivel=" + isTaximeterAvailable +
                ", opcaoEditarPreco=" + isOpcaoEditarPreco +
                ", exibirCancelarNovaCorrida=" + isExibirCancelarNovaCorrida +
                ", esconderNumeroPassageiro=" + isEsconderNumeroPassageiro +
                ", bloquearEdicaoDadosVeiculo=" + isBloquearEdicaoDadosVeiculo +
                ", esconderChat=" + isEsconderChat +
                ", mensagemRegistroCondutor='" + mensagemRegistroCondutor + '\'' +
                ", telefoneContato='" + telefoneContato + '\'' +
                ", matrixMode='" + matrixMode + '\'' +
                ", driverDocuments=" + driverDocuments +
                ", standardEmail=" + standardEmail +
                ", phoneContact=" + phoneContact +
                ", isWhatsapp=" + isWhatsapp +
                '}'
    }

    /**
     * Gson target for boardingFee; active, value and time map to JSON keys of the same names.
     * Without a boardingFee key the field keeps its all-default instance.
     */
    inner class BoardingFee(
        @SerializedName("active")
        val active: Boolean = false,

        @SerializedName("value")
        val value: Double = 0.0,

        @SerializedName("time")
        val time: Int = 0
    )

    /**
     * Formatting and validation data for a country, with pt-BR defaults in each field.
     * SerializedName maps countryIso2Code and countryIso3Code onto countryCodeOne and
     * countryCodeTwo. The default plate regex accepts three letters followed either by digit,
     * letter and two digits or by four digits. maskVehiclePlate defaults to a one-element list
     * because its source string has no comma.
     */
    data class CountryConfig(
        @SerializedName("locale")
        val locale: String = "pt-BR",
        @SerializedName("countryIso2Code")
        val countryCodeOne: String = "BR",
        @SerializedName("countryIso3Code")
        val countryCodeTwo: String = "BRA",
        @SerializedName("phoneCode")
        var phoneCode: String = "\uD83C\uDDE7\uD83C\uDDF7 +55",
        @SerializedName("maskPhone")
        val maskPhone: String = "(##)#####-####",
        @SerializedName("maskIndividualTaxpayer")
        val maskIndividualTaxpayer: String = "###.###.###-##",
        @SerializedName("maskBusinessTaxpayer")
        val maskBusinessTaxpayer: String = "##.###.###/####-##",
        @SerializedName("currency")
        val currency: String = "R\$",
        @SerializedName("maskVehiclePlate")
        var maskVehiclePlate: List<String> = "#######".split(","),
        @SerializedName("vehiclePlateValidationRegex")
        val vehiclePlateValidationRegex: String = "^[A-Z]{3}[0-9]{1}[A-Z]{1}[0-9]{2}\$|^[A-Z]{3}[0-9]{4}\$",
        @SerializedName("disableValidator")
        val disableValidator: Boolean = false
    ) {
        // Keeps only the dialing code, dropping the flag in front of it
        fun sanitizedPhoneCode(): String {
            // Takes the text after the last space: a phoneCode ending in " +55" gives +55, and a
            // value with no space comes back whole.
            return phoneCode.split(" ").last()
        }
    }

    /**
     * Server key names that must match the backend spelling exactly; FIELD_FIXED_SYSTEM reads
     * fixSystem even though the field is called fixedSystem.
     */
    companion object {
        private const val FIELD_FIXED_SYSTEM = "fixSystem"
        private const val FIELD_HIDDEN_VEHICLE_ON_REGISTER = "hiddenVehicleOnRegister"
        private const val FIELD_PERCETAGE_SYSTEM = "percetageSystem"
        private const val RETROSPECTIVE_IS_ACTIVE = "retrospectiveDriver"
        private const val IN_DRIVE_PROPOSAL_TIME_KEY = "timeToAcceptProposal"
        private const val SEARCH_RADIUS_KEY = "raio_busca"
        private const val SHOW_RIDE_LIQUID_VALUE = "showLiquidValue"
        private const val SHOW_RIDE_LIQUID_VALUE_AS_TOTAL = "showLiquidValueAsTotal"
        private const val TRACK_ANALYTIC_FIELD_KEY = "isEnableTrackAnalytic"
        /**
         * The only public constant here; the others are private key names used by load and
         * destructuringJsonConfig.
         */
        const val TOW_MODULE = "tow"
    }
}
