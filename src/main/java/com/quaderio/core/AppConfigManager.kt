/*
 * Keeps one process-wide AppConfig cached in a singleton and fills it from the Parse backend.
 * loadConfig fetches the global settings object, then layers the current city's driver, general
 * and billing overrides onto that same instance, while initialize fetches only the global part off
 * the main thread. loadIntegrationsConfig, loadPayAppConfig and setBillingSystemConfig then change
 * the cached instance and the SessionManager flags. If no config has been loaded they leave it
 * untouched, so they must run after initialize or loadConfig. The suspend entry points switch to
 * Dispatchers.IO because the Parse calls block, while loadConfig and getConfig block their caller.
 */
package com.quaderio.core

import android.util.Log
import com.google.gson.Gson
import com.quaderio.data.AppConfig
import com.quaderio.data.AppConfig.CountryConfig
import com.quaderio.data.BillingSystem
import com.quaderio.data.City
import com.parse.ParseCloud
import com.parse.ParseObject
import com.parse.ParseQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object AppConfigManager {

    private const val TAG = "AppConfigManager"

    private var config: AppConfig? = null
        private set(value) {
            field = value
        }

    /**
     * Blocks the calling thread on a query for the first ConfiguracoesApp object and replaces the
     * cached instance, so values set on the previous instance by the other methods stay on that
     * old object.
     */
    private fun fetchAppConfig() {

        val configsApp: ParseObject =
            ParseQuery<ParseObject>("ConfiguracoesApp").first

        config = AppConfig(configsApp)
    }

    // City-specific settings are merged into the global app config
    private fun loadCityConfig() {
        // With no city in the session nothing is merged and the global values stand.
        val cityId = SessionManager.getInstance().cityId
        if(cityId != null) {
            val c = City.getCityById(cityId, null, null, arrayListOf("objectId", "nome", "servicos", "configsDriver", "configGeneral", "driverBillingSystem"))
            if(c != null) {
                // The lookup result only gates this block; the overrides themselves are read from
                // City.city.
                val city = City.city
                if(city != null) {
                    if(city.has("configsDriver")) {
                        val config_ = city.getJSONObject("configsDriver")
                        if(config_ != null) {
                            // config is already non-null here because fetchAppConfig ran first, so
                            // loadConfig returns the cached instance without fetching again and
                            // the overrides change it in place.
                            val tempConfig: AppConfig = loadConfig()
                            tempConfig.destructuringJsonConfig(config_)
                        }
                    }

                    if (city.has("configGeneral")) {

                        val generalConfig = city.getJSONObject("configGeneral")
                        if(generalConfig != null) {
                            val tempConfig: AppConfig = loadConfig()
                            tempConfig.destructuringJsonConfig(generalConfig)
                        }
                    }

                    if (city.has("driverBillingSystem")) {
                        val driverBillingSystem = city.getJSONObject("driverBillingSystem")
                        if(driverBillingSystem != null) {
                            val tempConfig: AppConfig = loadConfig()
                            tempConfig.setDriverBillingSystemConfigByCity(driverBillingSystem)
                        }
                    }

                    val sessionManager = SessionManager.getInstance()
                    // The session is updated only when the city JSON was found; the services array
                    // is stored as its JSON string, or null when the key is absent.
                    sessionManager.cityId = c
                    sessionManager.cityServices = city.getJSONArray("servicos")?.toString()
                }
            }
        }
    }

    /**
     * Fetches on the first call or when reload is true, always global first and city second so the
     * city values land on the fresh global ones.
     */
    fun loadConfig(reload: Boolean = false): AppConfig {

        if (config == null || reload) {
            fetchAppConfig()
            loadCityConfig()
        }

        return config!!
    }

    /**
     * The config already loaded by the splash (initialize or loadConfig). A process restored
     * straight into a later screen, such as a half-done sign-up, has none yet: it is loaded then,
     * on the calling thread.
     */
    fun getConfig(): AppConfig = config ?: loadConfig()

    /**
     * Set once the integrations call has returned, so later loadIntegrationsConfig calls skip the
     * network; reset on any failure so the next call retries.
     */
    private var initialized = false

    /**
     * Fetches only the global settings, without city overrides, and keeps a config that is already
     * loaded.
     */
    suspend fun initialize() = withContext(Dispatchers.IO) {
        Log.d(TAG, "initialize: ")
        if (config == null) {
            fetchAppConfig()
        }
        Log.d(TAG, "initialize: config=$config")
    }

    /**
     * An empty key, or one that BillingSystem.get does not know, leaves the config unchanged;
     * otherwise the gateway's config is wrapped under its own key, so "k" becomes {"k": config}.
     */
    suspend fun setBillingSystemConfig(v7Gateway: String) = withContext(Dispatchers.IO) {
        if (v7Gateway.isEmpty()) {
            return@withContext
        }

        val gateway: BillingSystem =
            BillingSystem.get(v7Gateway) ?: return@withContext
        val o = JSONObject()
        o.put(v7Gateway, gateway.config)
        config?.setDriverBillingSystemConfig(o)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun loadIntegrationsConfig(sha1: String?) {
        return withContext(Dispatchers.IO) {
            Log.d(TAG, "loadIntegrationsConfig: sha1:$sha1")
            // A null or blank hash, or an earlier call that returned, skips everything.
            if (sha1 != null && sha1.isNotBlank() && !initialized) {
                val params: Map<String, String> = mapOf(
                    "pacote" to "com.mobapps.driver.valedriver",
                    "hashkey" to sha1
                )
                try {
                    val integrations: HashMap<String, Any?>? =
                        ParseCloud.callFunction("getIntegrationsConfig", params)
                    initialized = true
                    // A null result leaves initialized true with nothing applied.
                    if (integrations != null) {
                        if (integrations.containsKey("smsAPI")) {
                            val sms: HashMap<String, Any?> =
                                integrations["smsAPI"] as HashMap<String, Any?>
                            // The SMS and number masking flags fall back to false when their key
                            // or the active field is missing, so a stale true is cleared.
                            if (sms.containsKey("active")) {
                                SessionManager.getInstance()
                                    .isSmsIntegrationActive = sms["active"] as Boolean
                            } else {
                                SessionManager.getInstance().isSmsIntegrationActive = false
                            }
                        } else {
                            SessionManager.getInstance().isSmsIntegrationActive = false
                        }

                        if (integrations.containsKey("numberMaskingApi")) {
                            SessionManager.getInstance()
                                .isNumberMaskingApiIsActive = integrations["numberMaskingApi"] as Boolean
                        } else {
                            SessionManager.getInstance().isNumberMaskingApiIsActive = false
                        }

                        if (integrations.containsKey("integrations")) {
                            val integration: HashMap<String, Any?> =
                                integrations["integrations"] as HashMap<String, Any?>
                            if (integration.containsKey("facebook")) {
                                val facebook: HashMap<String, Any?>? =
                                    integration["facebook"] as HashMap<String, Any?>?
                                if (facebook != null && facebook.containsKey("facebookApiKey") && facebook["facebookApiKey"] != null) {
                                    config?.facebookApiKey = facebook["facebookApiKey"].toString()
                                }
                            }
                        }

                        if (integrations.containsKey("dashboardSettings")) {
                            val dashboardSettings: HashMap<String, Any?> =
                                integrations["dashboardSettings"] as HashMap<String, Any?>
                            if (dashboardSettings.containsKey("modules")) {
                                config?.modules =
                                    dashboardSettings["modules"] as ArrayList<String>
                            }
                        }

                        if (integrations.containsKey("countriesPresent")) {
                            val listCountry = (integrations["countriesPresent"] as ArrayList<*>)
                                .toTypedArray()

                            // An empty list adds one default CountryConfig and returns; this is
                            // the last block, so nothing else is skipped.
                            if (listCountry.size == 0) {
                                config?.countryConfig?.add(CountryConfig())
                                return@withContext
                            }

                            for (o in listCountry) {
                                // Each entry arrives as a map, so Gson turns it into JSON and
                                // parses it back as a typed CountryConfig.
                                val country = Gson().toJsonTree(o as HashMap<String, Any?>).toString()
                                val countryConfig: CountryConfig = Gson().fromJson(country, CountryConfig::class.java)

                                // Masks are ordered shortest first, so lengths 8, 7, 9 become 7,
                                // 8, 9.
                                val sortedPlate = countryConfig.maskVehiclePlate.sortedBy { it.length }
                                countryConfig.maskVehiclePlate = sortedPlate

                                config?.countryConfig?.add(countryConfig)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure lands here, including a cast on a value of an unexpected type;
                    // settings written before the failure remain.
                    initialized = false
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns true only when every step ran; on failure it returns false and keeps whatever was
     * assigned before the exception.
     */
    suspend fun loadPayAppConfig(): Boolean = withContext(Dispatchers.IO) {
        try {
            val payInAppConfig: HashMap<String, Any> =
                ParseCloud.callFunction("getPayAppConfig", emptyMap<String, Any>())
            // splitEnabled is required: if it is missing, the cast of null throws and nothing is
            // changed.
            config?.isPayInAppEnabled = payInAppConfig["splitEnabled"] as Boolean
            // walletEnabled and withdrawTax are optional and keep their previous values when
            // absent, while splitGeneral resets to false.
            if (payInAppConfig.containsKey("walletEnabled")) {
                config?.isWalletEnabled = payInAppConfig["walletEnabled"] as Boolean
            }
            if (payInAppConfig.containsKey("withdrawTax")) {
                config?.withdrawTax = payInAppConfig["withdrawTax"] as Double
            }
            config?.splitGeneral = if (payInAppConfig.containsKey("splitGeneral"))
                payInAppConfig["splitGeneral"] as Boolean
            else
                false

            // A missing player key gives the string "null", since toString is called on a nullable
            // value.
            config?.payinAppPlayer = payInAppConfig["player"].toString()

            return@withContext true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext false
    }
}
