/*
 * Keeps one Parse object of class "Taxista" for the signed-in user in memory and exposes its
 * columns as typed Kotlin properties. Screens read and change the driver through this object and
 * then persist it with save, saveAsync or saveFields. loadCurrentDriver, initialize,
 * loadFromLocalStore and createInstance assign the shared parseInstance, and almost every other
 * member reads it, so callers first go through ensureInitialized, awaitInstance or hasInstance.
 * Property setters only change the in-memory object, and nothing reaches the server until a save
 * runs. Successful saves record their time in SessionManager, which onLocationChanged uses to
 * decide when to send a background save, while toggleStatus pairs status saves with the driver log
 * manager.
 */
package com.quaderio.core

import android.os.Build
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.quaderio.data.BankAccount
import com.quaderio.data.DriverLog
import com.quaderio.data.LocaleInfo
import com.quaderio.data.LocationInfo
import com.quaderio.data.PerformanceInfo
import com.quaderio.data.RidePreference
import com.quaderio.data.Service
import com.quaderio.core.driverlog.DriverLogManagerImpl
import com.quaderio.utils.DateUtils
import com.quaderio.utils.FieldNameMapper
import com.quaderio.utils.isTimeoutElapsed
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseFile
import com.parse.ParseGeoPoint
import com.parse.ParseInstallation
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseSession
import com.parse.ParseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

object DriverRepository {
    private const val TAG = "ParseDriver"

    const val OTHER_PLAN_ID = "UFq2OCmG6P"
    /**
     * Object ids of billing-system rows, compared with billingSystemId in isFixPlan and
     * isAppPercentPlan and with billingSystem.objectId in calculateAppFee.
     */
    const val APP_FIX_ID = "JAtgHaT10t"
    const val APP_PERCENT_ID = "iLtPHjT9Rt"
    /**
     * Returned by the gender getter when no usable value is stored; the setter turns it into the
     * stored text "0", which reads back as this value again.
     */
    const val GENDER_UNSET = -1
    /**
     * The single driver row shared by every member. It is lateinit, so reading it before one of
     * the loaders has run throws UninitializedPropertyAccessException, and each loader replaces it
     * as a whole.
     */
    private lateinit var parseInstance: ParseObject
    /**
     * A device token that arrived while no driver was held; loadCurrentDriver or initialize writes
     * it to the row and then clears it.
     */
    private var pendingDeviceToken: String? = null

    /**
     * Reports only whether parseInstance was assigned, not whether the row exists on the server:
     * it is also true right after createInstance.
     */
    val hasInstance: Boolean
        get() = ::parseInstance.isInitialized

    /**
     * Loads only when nothing is held. loadCurrentDriver swallows most errors, so hasInstance can
     * still be false when this returns; returning the object lets calls chain.
     */
    suspend fun ensureInitialized(): DriverRepository {
        if (!hasInstance) {
            loadCurrentDriver()
        }
        return this
    }

    /**
     * Looks up the driver row that belongs to the current user. A device token that arrived before
     * the row existed is applied and saved here. A user with no driver row is reported as
     * OBJECT_NOT_FOUND, which the splash answers by logging out; any other failure is swallowed, so
     * parseInstance may still be uninitialized afterwards.
     */
    suspend fun loadCurrentDriver(): Unit = withContext(Dispatchers.IO) {
        try {
            // getFirst throws a ParseException with OBJECT_NOT_FOUND when no row matches, which is
            // the case the catch block lets through.
            val driver = ParseQuery<ParseObject>("Taxista")
                .whereEqualTo("user", ParseUser.getCurrentUser())
                .first
            parseInstance = driver
            // The cached token is written only after parseInstance is set, because saveAsync needs
            // it; that background save reports its result only to the log.
            pendingDeviceToken?.let {
                parseInstance.put("device_token", it)
                saveAsync()
            }
            pendingDeviceToken = null
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is ParseException && e.code == ParseException.OBJECT_NOT_FOUND) throw e
        }
    }

    /**
     * Restores the driver that pinLocally stored in the local datastore. If nothing is pinned, the
     * query or the !! throws, and only then is function run on the main dispatcher; on success it
     * is not called.
     */
    suspend fun loadFromLocalStore(function: () -> Unit) {
        try {
            parseInstance = ParseQuery.getQuery<ParseObject>("Taxista").fromLocalDatastore().first!!
            // Only the local datastore copy is removed, so the restored object is used once; the
            // in-memory parseInstance stays.
            parseInstance.unpin()
        } catch (e: Exception) {
            e.printStackTrace()
            runOnMainDispatcher {
                function()
            }
        }
    }

    /**
     * Creates an unsaved row with no objectId; it gets one only after its first successful save.
     */
    fun createInstance() {
        parseInstance = ParseObject("Taxista")
    }

    /**
     * fetchIfNeeded contacts the server only when the object holds no data yet; otherwise the held
     * object is returned as it is.
     */
    suspend fun fetchInstance(): ParseObject = withContext(Dispatchers.IO) {
        parseInstance.fetchIfNeeded<ParseObject>()
    }

    /**
     * Reloads the driver from the server. Returns null until a driver has been loaded, so there
     * is nothing to reload yet.
     */
    suspend fun loadInstance(): ParseObject? = withContext(Dispatchers.IO) {
        if (hasInstance) parseInstance.fetch<ParseObject>() else null
    }

    /**
     * Fetches the current user from the server. With no current user the token is null and the
     * result is INVALID_SESSION_TOKEN. ParseException codes are mapped below, and other exceptions
     * reach the caller.
     */
    suspend fun refreshSessionStatus(): ResultCode = withContext(Dispatchers.IO) {
        try {
            val user = ParseUser.getCurrentUser()?.fetch()
            val sessionToken = user?.sessionToken
            if (sessionToken.isNullOrEmpty()) ResultCode.INVALID_SESSION_TOKEN
            else ResultCode.SUCCESS
        } catch (e: ParseException) {
            when (e.code) {
                ParseException.CONNECTION_FAILED -> ResultCode.IO_EXCEPTION
                ParseException.INVALID_SESSION_TOKEN -> ResultCode.INVALID_SESSION_TOKEN
                else -> ResultCode.GLOBAL_ERROR
            }
        }
    }

    /**
     * Saves the driver and reports how it went: callers change fields and then branch on this.
     * The save time is recorded only after the save succeeds. Parse error code 268 is
     * reported as an invalid referrer; every other failure becomes the plain ERROR.
     */
    suspend fun save(): ResultCode = withContext(Dispatchers.IO) {
        try {
            parseInstance.save()
            saveLastSaveTime(System.currentTimeMillis())
            ResultCode.SUCCESS
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is ParseException && e.code == 268) ResultCode.ERROR_INVALID_REFERRER
            else ResultCode.ERROR
        }
    }

    /**
     * Every entry is put before the blocking save. Values stay on the object when the save fails,
     * so a later save sends them. Unlike save, this records no lastSaveTime, and only
     * ParseException is caught.
     */
    suspend fun saveFields(map: HashMap<String, Any>): Boolean = withContext(Dispatchers.IO) {
        try {
            map.forEach { (key, value) -> parseInstance.put(key, value) }
            parseInstance.save()
            true
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * A null info still saves the object unchanged. The Boolean result is typed as Any, and no
     * lastSaveTime is recorded here.
     */
    suspend fun updateLocation(info: LocationInfo?): Any = withContext(Dispatchers.IO) {
        info?.let {
            location = ParseGeoPoint(it.latitude, it.longitude)
            lastUpdateActive = Date()
        }
        try {
            parseInstance.save()
            true
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Only the 100 newest credit logs are returned, newest first. Missing relations become empty
     * ids and a missing log becomes an empty JSONObject, so callers never see null fields.
     */
    suspend fun loadCreditLogs(): List<CreditLog> {
        // The query is built on the caller's context; awaitInstance may first load the driver,
        // which switches to IO on its own.
        val query = ParseQuery.getQuery<ParseObject>("LogCreditos").apply {
            orderByDescending("createdAt")
            whereEqualTo("condutor", awaitInstance())
            // Including status_credito loads the related row, so its "nome" can be read without
            // another query; the other pointers only provide their ids.
            include("status_credito")
            limit = 100
        }
        return withContext(Dispatchers.IO) {
            query.find()
                .map { obj ->
                    CreditLog(
                        obj.objectId,
                        obj.getJSONObject("log") ?: JSONObject(),
                        obj.createdAt,
                        obj.getParseObject("status_credito")?.objectId ?: "",
                        obj.getParseObject("corrida")?.objectId ?: "",
                        obj.getParseObject("corrida_offline")?.objectId ?: "",
                        obj.getParseObject("status_credito")?.getString("nome") ?: "",
                    )
                }
        }
    }

    fun checkSession(callback: (result: ResultCode) -> Unit) {
        // A current user that is not authenticated is reported as INVALID_SESSION_TOKEN at once;
        // the background session lookup below reports through handleSessionResult.
        if (ParseUser.getCurrentUser() != null && !ParseUser.getCurrentUser().isAuthenticated) {
            callback(ResultCode.INVALID_SESSION_TOKEN)
        }
        ParseSession.getCurrentSessionInBackground { session, e ->
            handleSessionResult(callback, session, e)
        }
    }

    /**
     * Without a loaded driver the token is only kept in memory. loadCurrentDriver writes it once the
     * instance exists, and it is lost if the process ends first.
     */
    fun updateDeviceToken(token: String) {
        Log.d(TAG, "updateDeviceToken: token=$token")
        if (hasInstance) {
            parseInstance.put("device_token", token)
            saveAsync()
        } else {
            Log.d(TAG, "updateDeviceToken: token cached to save later")
            pendingDeviceToken = token
        }
    }

    /**
     * The pinned copy is what loadFromLocalStore later reads. The catch only sees synchronous
     * errors, such as an unassigned parseInstance, and no callback is passed, so the result of the
     * background pin is not reported.
     */
    fun pinLocally() {
        try {
            parseInstance.pinInBackground()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unpinLocally() {
        try {
            parseInstance.unpinInBackground()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Empty when no token is stored.
     */
    val deviceToken: String
        get() = parseInstance.getString("device_token") ?: ""

    /**
     * Returns at once; the result arrives later in handleSaveResult, which records the save time
     * and then calls the optional callback.
     */
    fun saveAsync(callback: ResultCallback? = null) {
        Log.d(TAG, "saveAsync: callback=$callback")
        parseInstance.saveInBackground { error ->
            handleSaveResult(callback, error)
        }
    }

    /**
     * Only puts the pointer; a later save sends it, as handleInstallationSaved does.
     */
    fun updateInstallation(installation: ParseObject) {
        parseInstance.put("installation", installation)
    }

    /**
     * location and lastUpdateActive are written in memory on every call, and shouldUpdateLocation
     * decides whether a background save follows. Changes that are not saved here are sent with the
     * next save.
     */
    fun onLocationChanged(actualLocation: LocationInfo, callback: ResultCallback? = null) {
        Log.d(
            TAG,
            "onLocationChanged: latitude=${actualLocation.latitude} longitude=${actualLocation.longitude} rotation=${actualLocation.rotation}"
        )
        location = ParseGeoPoint(actualLocation.latitude, actualLocation.longitude)
        lastUpdateActive = Date()
        if (shouldUpdateLocation(actualLocation.latitude, actualLocation.longitude)) {
            Log.d(TAG, "onLocationChanged-->Update Location!")
            saveAsync(callback)
        }
    }

    /**
     * Copies the driver's device token, the device details and the driver objectId onto the
     * current installation and saves it in the background. On success, handleInstallationSaved
     * links that installation to the driver and saves the driver. Only JSONException is caught.
     */
    fun updateInstallationInfo() {
        Log.d(TAG, "updateDeviceInfoInstallation: ")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("android_version", Build.VERSION.SDK_INT)
            jsonObject.put("manufacturer", Build.MANUFACTURER)
            jsonObject.put("model", Build.MODEL)

            ParseInstallation.getCurrentInstallation().deviceToken = parseInstance.getString("device_token")
            ParseInstallation.getCurrentInstallation().put("appVersionName", "3.26.13")
            ParseInstallation.getCurrentInstallation().put("deviceInfo", jsonObject)
            ParseInstallation.getCurrentInstallation().put("taxistaId", objectId)
            ParseInstallation.getCurrentInstallation().saveInBackground { e ->
                handleInstallationSaved(e)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * False when "block" is missing or has no "isBlocked" key.
     */
    private fun isBlocked(): Boolean {
        return block.run { if (has("isBlocked")) getBoolean("isBlocked") else false }
    }

    /**
     * Returns a new empty JSONObject when the column is missing, so changes made to that object
     * are not stored on the row.
     */
    private val customBillingSystem: JSONObject
        get() = parseInstance.getJSONObject("customBillingSystem") ?: JSONObject()

    private val block: JSONObject
        get() = parseInstance.getJSONObject("block") ?: JSONObject()

    var diagnosticInfo: JSONObject
        get() = parseInstance.getJSONObject("diagnosticInfo") ?: JSONObject()
        set(value) {
            parseInstance.put("diagnosticInfo", value)
        }

    var lastRideId: String
        get() = parseInstance.getString("lastRideId") ?: ""
        set(value) {
            parseInstance.put("lastRideId", value)
        }

    var email: String?
        get() = parseInstance.getString("email")
        set(value) {
            parseInstance.put("email", value ?: "")
        }

    /**
     * The value goes through toString before toInt, so both a stored number and numeric text are
     * read; text that is not a whole number throws NumberFormatException, and a missing value
     * gives 0.
     */
    val finishedRides: Int
        get() = ratingInfo?.run { if (has("finished")) get("finished")?.toString()?.toInt() else null } ?: 0

    /**
     * Without rating info or an "averageDriver" key the driver counts as rated 5.0.
     */
    val averageRating: Double
        get() = ratingInfo?.run { if (has("averageDriver")) get("averageDriver")?.toString()?.toDouble() else null } ?: 5.0

    val objectId: String
        get() = parseInstance.objectId

    /**
     * All six fields must be non-blank. Setters store "" for null, so a cleared field counts as
     * blank.
     */
    suspend fun hasCompleteProfile(): Boolean = withContext(Dispatchers.IO) {
        (!cpf.isNullOrBlank()
                && !name.isNullOrBlank()
                && !phoneNumber.isNullOrBlank()
                && !email.isNullOrBlank()
                && !licensePlate.isNullOrBlank()
                && !motorcycleModel.isNullOrBlank())
    }

    /**
     * Read by converting the stored JSON to text and parsing it with Gson. The result is null when
     * the key is absent or its value is not a JSON object.
     */
    var destination: RidePreference?
        get() {
            var destination: RidePreference? = null
            if (parseInstance.has("destination")) {
                if (parseInstance.getJSONObject("destination") != null) {
                    destination = Gson().fromJson(parseInstance.getJSONObject("destination").toString(), RidePreference::class.java)
                }
            }
            return destination
        }
        set(preference) {
            parseInstance.put("destination", JSONObject(Gson().toJson(preference)))
        }

    /**
     * Converted with Gson in both directions, like destination.
     */
    var localeInfo: LocaleInfo?
        get() = if (parseInstance.has("localeInfo"))
            Gson().fromJson(parseInstance.getJSONObject("localeInfo").toString(), LocaleInfo::class.java)
        else null
        set(info) {
            parseInstance.put("localeInfo", JSONObject(Gson().toJson(info)))
        }

    /**
     * Only the first entry of "bank_accounts" is used; a missing or empty array gives null.
     */
    fun getBankAccount(): BankAccount? {
        val jsonArray = parseInstance.getJSONArray("bank_accounts")
        if ((jsonArray != null)) {
            if (jsonArray.length() > 0) {
                val jSONObject = jsonArray.getJSONObject(0)
                if (jSONObject != null) {
                    return BankAccount.fromJson(jSONObject)
                }
            }
        }
        return null
    }

    /**
     * Replaces entry 0 only when the array already has entries, and an empty array is put back
     * unchanged. A missing array or a null account leaves the row untouched, and nothing is saved
     * here.
     */
    fun updateBankAccount(account: BankAccount?) {
        account?.let {
            val jsonArray = parseInstance.getJSONArray("bank_accounts")
            if (jsonArray != null) {
                if (jsonArray.length() > 0) {
                    jsonArray.put(0, it.toJson())
                }
                parseInstance.put("bank_accounts", jsonArray)
            }
        }
    }

    /**
     * Only the presence of the key is checked; its value is ignored.
     */
    fun hasPaymentGateway(gateway: String): Boolean {
        return getOtherInfos().run { has(gateway) }
    }

    fun getOtherInfos(): JSONObject {
        return parseInstance.getJSONObject("otherInfos") ?: JSONObject()
    }

    /**
     * Each required name is mapped through FieldNameMapper to a column, and names whose column is
     * absent are kept in their given order. With no driver loaded the list is empty, so nothing is
     * reported as missing.
     */
    fun getMissingDocuments(docsRequired: ArrayList<String>): ArrayList<String> {
        val missingDocuments = ArrayList<String>()
        if (hasInstance) {
            for (doc in docsRequired) {
                if (!parseInstance.has(FieldNameMapper.toFieldName(doc))) {
                    missingDocuments.add(doc)
                }
            }
        }
        return missingDocuments
    }

    val isFixPlan: Boolean
        get() = billingSystemId == APP_FIX_ID

    val isAppPercentPlan: Boolean
        get() = billingSystemId == APP_PERCENT_ID

    /**
     * With the percent plan and appPercent 15, a payment of 20.0 gives 20.0 × 0.15 = 3.0. The
     * fixed plan returns appFix whatever the payment, and any other plan or missing key gives 0.0.
     * A customBillingSystem without "configuracoes" makes org.json's getJSONObject throw
     * JSONException.
     */
    fun calculateAppFee(localRidePayment: Double): Double {
        val configuration = customBillingSystem.getJSONObject("configuracoes") ?: JSONObject()
        return when {
            billingSystem.objectId == APP_PERCENT_ID && configuration.has("appPercent") ->
                localRidePayment * (configuration.getDouble("appPercent") / 100)

            billingSystem.objectId == APP_FIX_ID && configuration.has("appFix") ->
                configuration.getDouble("appFix")

            else -> 0.0
        }
    }

    /**
     * 0 means no end time is stored.
     */
    fun getBlockedUntil(): Long {
        return if (block.has("isBlockedUntil")) block.getLong("isBlockedUntil") else 0L
    }

    /**
     * The stored time is formatted as text and passed to DateUtils.isPast. The result is true only
     * while the driver is blocked with an end time that has not passed.
     */
    val isTemporarilyBlocked: Boolean
        get() {
            return if (isBlocked() && getBlockedUntil() > 0L) {
                val blockDate = DateUtils.formatDate(getBlockedUntil(), "dd/MM/yyyy HH:mm:ss")
                !DateUtils.isPast(blockDate)
            } else false
        }

    /**
     * An active driver who is not in the trash is operational when unblocked, and also when
     * blocked with an end time stored, whether or not it has passed; blocked with isBlockedUntil 0
     * gives false.
     */
    val isOperational: Boolean
        get() {
            return isActive && !isInTrash && (!isBlocked() || getBlockedUntil() != 0L)
        }

    fun getUser(): ParseUser? {
        return parseInstance.getParseUser("user")
    }

    fun setUser(user: ParseUser?) {
        // A null user is stored as "", as several setters below do with null.
        parseInstance.put("user", user ?: "")
    }

    /**
     * The stored array of service ids, or a new empty array when the column is missing.
     */
    var providedServices: JSONArray
        get() = parseInstance.getJSONArray("servicos_prestados") ?: JSONArray()
        set(value) {
            parseInstance.put("servicos_prestados", value)
        }

    /** Provided and available service ids together, without repetitions. */
    fun getAllServices(): Set<String> {
        // LinkedHashSet keeps provided ids first, in stored order, then the available ones not
        // seen yet.
        val services = LinkedHashSet<String>()
        for (i in 0 until providedServices.length()) {
            services.add(providedServices.getString(i))
        }
        for (i in 0 until availableServices.length()) {
            services.add(availableServices.getString(i))
        }
        return services
    }

    /**
     * The status pointer's id is mapped to a subclass; a missing pointer or an unknown id gives
     * UnknownStatus. The setter stores a pointer without data.
     */
    var driverStatus: DriverStatus
        get() = DriverStatus.fromId(parseInstance.getParseObject("status_condutor")?.objectId)
        set(s) {
            parseInstance.put("status_condutor", s.parseObject)
            Log.d(TAG, "setStatus: $driverStatus")
        }

    val isOnline: Boolean
        get() = driverStatus is DriverStatus.OnlineStatus

    val cityId: String?
        get() = parseInstance.getParseObject("cidade")?.objectId

    fun getCity(): ParseObject? {
        return parseInstance.getParseObject("cidade")
    }

    fun setCity(value: ParseObject?) {
        parseInstance.put("cidade", value ?: "")
    }

    /**
     * Null when the row has no "avaliacao" object; finishedRides and averageRating fall back to
     * defaults in that case.
     */
    val ratingInfo: JSONObject?
        get() = parseInstance.getJSONObject("avaliacao")

    /**
     * Null when the key is absent or holds no object; the setter stores "" for null.
     */
    var associationCompany: ParseObject?
        get() = if (parseInstance.has("associationCompany"))
            if (parseInstance.getParseObject("associationCompany") != null) parseInstance.getParseObject("associationCompany")
            else null
        else null
        set(value) {
            parseInstance.put("associationCompany", value ?: "")
        }

    /**
     * Parse's getBoolean gives false when the key is missing, so a row without "lixeira" is not in
     * the trash.
     */
    private val isInTrash: Boolean
        get() = parseInstance.getBoolean("lixeira")

    val shouldShowDialogOfBlock: Boolean
        get() = block.run { if (has("showDialogOfBlock")) getBoolean("showDialogOfBlock") else false }

    /**
     * Kept in SessionManager rather than on the row; save and handleSaveResult set it after
     * successful saves.
     */
    val lastSaveTime: Long
        get() = SessionManager.getInstance().lastTimeSaved

    fun saveLastSaveTime(value: Long) {
        SessionManager.getInstance().lastTimeSaved = value
    }

    /**
     * The setter ignores null, so a stored date is never cleared through it.
     */
    var lastUpdateActive: Date?
        get() = parseInstance.get("last_update_active") as Date?
        set(date) {
            if (date != null) {
                parseInstance.put("last_update_active", date)
            }
        }

    var birthDate: Date?
        get() = parseInstance.get("nascimento") as Date?
        set(date) {
            parseInstance.put("nascimento", date ?: "")
        }

    fun updatePerformance(
        totalRequestsShown: Int,
        totalTriedToAccept: Int,
        status: DriverLog.Status,
        vararg ridesIds: String
    ) {
        // Share of shown requests the driver tried to accept, as a whole percent, truncated. For
        // example, 7 tried of 9 shown gives 77.7…, stored as 77. No requests shown, or tried ≥
        // shown, counts as 100, which also avoids dividing by zero.
        val percent =
            if (totalRequestsShown == 0 || totalTriedToAccept >= totalRequestsShown) 100
            else ((totalTriedToAccept.toDouble() / totalRequestsShown) * 100).toInt()

        // The getter builds a new PerformanceInfo from JSON each time, so changing it alone would
        // not touch the row; it is written back through the private setter and then saved in the
        // background.
        val info = performanceInfo
        info.update(percent, status, *ridesIds)
        performanceInfo = info
        saveAsync()
    }

    var rg: String?
        get() = parseInstance.getString("rg")
        set(value) {
            parseInstance.put("rg", value ?: "")
        }

    /**
     * Parse's getInt gives 0 when the key is missing.
     */
    var year: Int
        get() = parseInstance.getInt("ano")
        set(value) {
            parseInstance.put("ano", value)
        }

    /**
     * A missing or non-object value gives a fresh PerformanceInfo. The setter is private, so only
     * updatePerformance changes this column.
     */
    var performanceInfo: PerformanceInfo
        get() = parseInstance.run {
            if (has("performanceInfo")) {
                getJSONObject("performanceInfo")?.let {
                    return PerformanceInfo.fromJson(it)
                }
            }
            PerformanceInfo()
        }
        private set(value) {
            parseInstance.put("performanceInfo", value.toJson())
        }

    var availableServices: JSONArray
        get() = parseInstance.getJSONArray("availableServices") ?: JSONArray()
        set(value) {
            parseInstance.put("availableServices", value)
        }

    /**
     * Stored as a two-element array of latitude then longitude. A missing array gives null, and a
     * JSONException from an unreadable entry is caught and also gives null. Setting null stores a
     * pair of nulls.
     */
    var currentRideDestination: LatLng?
        get() {
            return try {
                val jsonArray = parseInstance.getJSONArray("destino_corrida_atual")
                if (jsonArray != null) LatLng(jsonArray.getDouble(0), jsonArray.getDouble(1))
                else null
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        }
        set(value) {
            parseInstance.remove("destino_corrida_atual")
            parseInstance.put("destino_corrida_atual", listOf(value?.latitude, value?.longitude))
        }

    var carColor: String?
        get() = parseInstance.getString("cor_carro")
        set(value) {
            parseInstance.put("cor_carro", value ?: "")
        }

    var motorcycleModel: String?
        get() = parseInstance.getString("modeloMoto")
        set(value) {
            parseInstance.put("modeloMoto", value ?: "")
        }

    /**
     * Without a pointer a new unsaved object is returned; its objectId is null, so billingSystemId
     * is "" and neither plan check matches.
     */
    var billingSystem: ParseObject
        get() = parseInstance.getParseObject("sistema_cobranca") ?: ParseObject.create("SistemaCobrancaCondutor")
        set(value) {
            parseInstance.put("sistema_cobranca", value)
        }

    val billingSystemId: String
        get() = billingSystem.objectId ?: ""

    var description: String?
        get() = parseInstance.getString("description")
        set(value) {
            parseInstance.put("description", value ?: "")
        }

    var renavam: String?
        get() = parseInstance.getString("renavam")
        set(value) {
            parseInstance.put("renavam", value ?: "")
        }

    var licensePlate: String?
        get() = parseInstance.getString("placa")
        set(value) {
            parseInstance.put("placa", value ?: "")
        }

    var isActive: Boolean
        get() = parseInstance.getBoolean("ativo")
        set(value) {
            parseInstance.put("ativo", value)
        }

    var paymentMethods: JSONObject
        get() = parseInstance.getJSONObject("paymentMethods") ?: JSONObject()
        set(value) {
            parseInstance.put("paymentMethods", value)
        }

    /**
     * Defaults to 0,0 when unset, so distance checks in shouldUpdateLocation then measure from
     * that point.
     */
    var location: ParseGeoPoint
        get() = parseInstance.getParseGeoPoint("localizacao") ?: ParseGeoPoint(0.0, 0.0)
        set(pGeoPoint) {
            parseInstance.put("localizacao", pGeoPoint)
        }

    val currentInstallation: ParseObject
        get() = ParseInstallation.getCurrentInstallation()

    /**
     * Null when the row has no "foto" file.
     */
    val photoUrl: String?
        get() {
            var foto: ParseFile? = null
            if (parseInstance.containsKey("foto")) {
                foto = parseInstance.getParseFile("foto")
            }
            return foto?.run { url }
        }

    var cpf: String?
        get() = parseInstance.getString("cpf")
        set(value) {
            parseInstance.put("cpf", value ?: "")
        }

    var phoneNumber: String?
        get() = parseInstance.getString("celular")
        set(value) {
            parseInstance.put("celular", value ?: "")
        }

    var pixKey: String?
        get() = parseInstance.getString("pixKey")
        set(value) {
            parseInstance.put("pixKey", value ?: "")
        }

    var alvaraNumber: String?
        get() = parseInstance.getString("numero_alvara")
        set(value) {
            parseInstance.put("numero_alvara", value ?: "")
        }

    var numberDriverLicense: String
        get() = parseInstance.getString("numberDriverLicense") ?: ""
        set(value) {
            parseInstance.put("numberDriverLicense", value)
        }

    /**
     * Stored as 1-based text and exposed 0-based: "2" reads as 1, and a missing or blank value
     * reads as GENDER_UNSET. Non-numeric text throws NumberFormatException. The setter adds 1
     * again, so 1 is stored as "2".
     */
    var gender: Int
        get() {
            return if (parseInstance.has("gender")) {
                val gender = if (parseInstance.getString("gender").isNullOrBlank()) GENDER_UNSET
                else parseInstance.getString("gender")?.let { it.toInt() - 1 } ?: GENDER_UNSET
                gender
            } else GENDER_UNSET
        }
        set(value) {
            val genderId = (value + 1).toString()
            parseInstance.put("gender", genderId)
        }

    var name: String?
        get() = parseInstance.getString("nome")
        set(value) {
            parseInstance.put("nome", value ?: "")
        }

    /**
     * False unless customBillingSystem has "active" set to true.
     */
    val isSubscriptionActive: Boolean
        get() = if (customBillingSystem.has("active"))
            customBillingSystem.getBoolean("active") else false

    /**
     * Service ids as strings, in stored order; providedServices is read again on each pass.
     */
    val serviceList: List<String>
        get() {
            val services = ArrayList<String>()
            if (providedServices.length() > 0) {
                for (i in 0 until providedServices.length()) {
                    services.add(providedServices[i].toString())
                }
            }
            return services
        }

    var terms: JSONObject
        get() = parseInstance.getJSONObject("terms") ?: JSONObject()
        set(value) {
            parseInstance.put("terms", value)
        }

    var secondLastRideId: String
        get() = parseInstance.getString("secondLastRideId") ?: ""
        set(value) {
            parseInstance.put("secondLastRideId", value)
        }

    /**
     * Parse's getDouble gives 0.0 when the column is missing.
     */
    var credits: Double
        get() = parseInstance.getDouble("creditos")
        set(value) {
            parseInstance.put("creditos", value)
        }

    /**
     * False when paymentMethods is empty or has no "payInApp" key.
     */
    var isPayInApp: Boolean
        get() = if (paymentMethods.length() > 0 && paymentMethods.has("payInApp"))
            paymentMethods.getBoolean("payInApp") else false
        set(value) {
            paymentMethods.put("payInApp", value)
        }

    var referrer: JSONObject?
        get() = parseInstance.getJSONObject("referrer")
        set(referrer) {
            parseInstance.put("referrer", referrer ?: "")
        }

    /**
     * Refetches the row and then applies isOperational to the fresh data; any ParseException,
     * including a connection failure, gives false.
     */
    suspend fun isReadyWorking(): Boolean = withContext(Dispatchers.IO) {
        try {
            parseInstance.fetch<ParseObject>()
            isOperational
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * Counts the current user's rows on the server. A failing query also gives false, so a network
     * error looks the same as an unregistered user.
     */
    suspend fun isRegistered(): Boolean = withContext(Dispatchers.IO) {
        try {
            ParseQuery<ParseObject>("Taxista")
                .whereEqualTo("user", ParseUser.getCurrentUser())
                .count() > 0
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * Decides whether a location update is worth a save. UnknownStatus never saves. Online saves
     * once isTimeoutElapsed(150, lastSaveTime) holds or the point is at least 0.2 km from the
     * stored location, and any other status uses the same 0.2 km or isTimeoutElapsed(13,
     * lastSaveTime). For example, a point 0.25 km away saves under both rules.
     */
    private fun shouldUpdateLocation(
        latitude: Double = 0.0,
        longitude: Double = 0.0
    ): Boolean {
        val currentStatus = driverStatus
        return if (currentStatus is DriverStatus.UnknownStatus) false
        else if (currentStatus is DriverStatus.OnlineStatus) {
            // lastSaveTime is the last successful save time that handleSaveResult
            // records in SessionManager.
            isTimeoutElapsed(
                150,
                lastSaveTime
            ) || location.distanceInKilometersTo(
                ParseGeoPoint(
                    latitude,
                    longitude
                )
            ) >= 0.2
        } else {
            location.distanceInKilometersTo(
                ParseGeoPoint(
                    latitude,
                    longitude
                )
            ) >= 0.2 ||
                    isTimeoutElapsed(
                        13,
                        lastSaveTime
                    )
        }
    }

    /**
     * On success the installation pointer is put on the driver and the driver is saved in the
     * background; a failure is only logged.
     */
    private fun handleInstallationSaved(e1: ParseException?) {
        if (e1 == null) {
            updateInstallation(currentInstallation)
            Log.d(TAG, "updateInstallation: done: success")
            saveAsync()
        } else {
            Log.d(TAG, "updateInstallation: done: failure")
        }
    }

    /**
     * The save time is recorded before the callback runs, so a callback that reads lastSaveTime
     * sees the new value.
     */
    private fun handleSaveResult(callback: ResultCallback?, e1: ParseException?) {
        if (e1 == null) {
            saveLastSaveTime(System.currentTimeMillis())
            Log.d(TAG, "saveAsync: done: success")
            callback?.onSuccess()
        } else {
            Log.d(TAG, "saveAsync: done: failure")
            callback?.onError(e1)
        }
    }

    /**
     * A session with a null or empty token counts as INVALID_SESSION_TOKEN; errors are mapped the
     * same way as in refreshSessionStatus.
     */
    private fun handleSessionResult(
        callback: (result: ResultCode) -> Unit,
        session: ParseSession?,
        e1: ParseException?
    ) {
        if (e1 == null && session != null) {
            val token = session.sessionToken
            val status = if (token == null || token.isEmpty())
                ResultCode.INVALID_SESSION_TOKEN
            else
                ResultCode.SUCCESS
            callback(status)
        } else {
            when (e1!!.code) {
                ParseException.CONNECTION_FAILED ->
                    callback(ResultCode.IO_EXCEPTION)
                ParseException.INVALID_SESSION_TOKEN ->
                    callback(ResultCode.INVALID_SESSION_TOKEN)
                else -> // Unknown error
                    callback(ResultCode.GLOBAL_ERROR)
            }
        }
    }

    /**
     * Same lookup as ensureInitialized, but it returns the object. If loadCurrentDriver failed, reading
     * parseInstance throws.
     */
    suspend fun awaitInstance(): ParseObject {
        if (!hasInstance) loadCurrentDriver()
        return parseInstance
    }

    /**
     * Loads the driver that belongs to the current user. The held driver is replaced when it is
     * absent, has no "user" key or belongs to another user; otherwise it is only refreshed from
     * the server.
     */
    suspend fun initialize() {
        Log.d(TAG, "initialize: ")
        withContext(Dispatchers.IO) {
            val currentUser = ParseUser.getCurrentUser()
            if (!hasInstance || !parseInstance.containsKey("user") || parseInstance.getParseUser("user") != currentUser) {
                // getFirst throws when the user has no row. Unlike loadCurrentDriver, that is not
                // caught here, so the error reaches the caller and parseInstance keeps its earlier
                // value.
                parseInstance = ParseQuery.getQuery<ParseObject>("Taxista")
                    .whereEqualTo("user", currentUser)
                    .first
            } else {
                parseInstance.fetch<ParseObject>()
            }
        }

        // Skipped when not operational; when operational, a failed driver-log initialize aborts
        // initialization, so the pending device token below stays cached.
        if (isOperational) {
            val initializeResult = DriverLogManagerImpl.getInstance().initialize()
            if (initializeResult.isFailure) {
                throw Exception("Driver log initialize fail")
            }
        }

        pendingDeviceToken?.let {
            Log.d(TAG, "initialize: saving cached token")
            // By now a driver is held, so updateDeviceToken puts the token and saves it in the
            // background instead of caching it again.
            updateDeviceToken(it)
            pendingDeviceToken = null
        }
    }

    /**
     * Stores the date of the driver's first ride as SessionManager.firstYear, which the ride
     * history uses as its earliest year.
     */
    suspend fun loadFirstYear() {
        Log.d(TAG, "getFirstYear: ")

        // Ascending by createdAt, so the first result is the earliest ride; only createdAt is
        // fetched.
        val query = ParseQuery.getQuery<ParseObject>("Corrida").apply {
            orderByAscending("createdAt")
            whereEqualTo("taxista", awaitInstance())
            selectKeys(listOf("createdAt"))
        }

        val sessionManager = SessionManager.getInstance()

        val firstRide = try {
            withContext(Dispatchers.IO) { query.first }
        } catch (e: ParseException) {
            // A driver with no rides gets the current time; any other ParseException reaches the
            // caller.
            if (e.code == ParseException.OBJECT_NOT_FOUND) {
                sessionManager.firstYear = Calendar.getInstance().timeInMillis
                return
            }
            throw e
        }

        sessionManager.firstYear = firstRide?.createdAt?.time ?: Calendar.getInstance().timeInMillis
    }

    /**
     * True only when exactly one service is provided and Service.getById reports it as a bike; any
     * exception from the lookup gives false.
     */
    suspend fun isOnlyBike(): Boolean {
        Log.d(TAG, "isOnlyBike")
        return if (providedServices.length() == 1) {
            try {
                Service.getById(providedServices.getString(0)).isBike
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }

    suspend fun isOnlyDeliveryMan(): Boolean {
        Log.d(TAG, "isOnlyDeliveryMan")
        // Same rule as isOnlyBike, but it checks isDeliveryCompanies.
        return if (providedServices.length() == 1) {
            try {
                val serviceId = providedServices.getString(0)
                Service.getById(serviceId).isDeliveryCompanies
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }

    /**
     * Saves the UnknownStatus before ParseUser.logOut, while the session still exists. The
     * ResultCode of save is not checked, so logout goes ahead when the save fails, and the result
     * is always true.
     */
    suspend fun logOut(): Boolean {
        driverStatus = DriverStatus.UnknownStatus()
        save()
        ParseUser.logOut()
        return true
    }

    /** Hands the bank account (bank JSON, driverId, ip) to the cloud function that stores it. */
    suspend fun saveBankAccount(map: Map<String, Any?>): Boolean = withContext(Dispatchers.IO) {
        ParseCloud.callFunction<Boolean>("saveBankAccount", map)
    }

    /**
     * Goes online or offline. A driver already online is set back to the unknown status, and
     * anyone else goes online, which needs a location. The driver log records the start or the
     * end of the working period; when that fails, the previous status is put back and saved.
     */
    suspend fun toggleStatus(locationInfo: LocationInfo?) {
        Log.d(TAG, "toggleStatus:")
        if (driverStatus is DriverStatus.OnlineStatus) {
            driverStatus = DriverStatus.UnknownStatus()
            val result: ResultCode = save()
            // Only ERROR restores the status; ERROR_INVALID_REFERRER is not checked here. The
            // restore is only in memory because the save failed.
            if (result == ResultCode.ERROR) {
                driverStatus = DriverStatus.OnlineStatus()
                throw Exception("save fail")
            }
            val logResult = DriverLogManagerImpl.getInstance().onStopWorking()
            if (logResult.isFailure) {
                driverStatus = DriverStatus.OnlineStatus()
                // The status was already saved as not online, so the online status is saved back
                // before the error is thrown.
                save()
                throw Exception("onStartWorking fail!")
            }
        } else {
            if (locationInfo == null) {
                throw Exception("invalid location")
            }
            // First check initialization
            val driverLogRepository = DriverLogManagerImpl.getInstance()
            // The driver log is set up before the status changes, so a failure here leaves the
            // status as it was.
            val logResult = driverLogRepository.initialize()
            if (logResult.isFailure) {
                throw Exception("Driver log initialize fail!")
            }
            driverStatus = DriverStatus.OnlineStatus()
            location = ParseGeoPoint(locationInfo.latitude, locationInfo.longitude)
            val result = save()
            // When the save fails the status is only restored in memory, since nothing was stored
            // on the server.
            if (result == ResultCode.ERROR) {
                driverStatus = DriverStatus.UnknownStatus()
                throw Exception()
            }
            val startWorkingResult = driverLogRepository.onStartWorking()
            if (startWorkingResult.isFailure) {
                driverStatus = DriverStatus.UnknownStatus()
                save()
                throw Exception("onStartWorking fail!")
            }
        }
    }

    data class CreditLog(
        val id: String,
        val log: JSONObject,
        val createdAt: Date,
        val statusId: String,
        val rideId: String,
        val rideOfflineId: String,
        val statusName: String
    )

    /**
     * The callback of saveAsync: onSuccess after a successful save, onError with the
     * ParseException otherwise.
     */
    interface ResultCallback {
        fun onSuccess()
        fun onError(exception: Exception?)
    }

    /**
     * Results of save, refreshSessionStatus and checkSession.
     */
    enum class ResultCode {
        SUCCESS,
        ERROR_INVALID_REFERRER,
        ERROR,
        INVALID_SESSION_TOKEN,
        IO_EXCEPTION,
        GLOBAL_ERROR
    }

    /**
     * Each subclass wraps a fixed StatusCondutor object id. A new instance is made for each use,
     * so equality compares object ids rather than instances.
     */
    sealed class DriverStatus(val id: String) {
        class OnlineStatus : DriverStatus("cqrjLFdxxo")
        class OfflineStatus : DriverStatus("GhrjUdf9M8")
        class PausedStatus : DriverStatus("HMwb7xKK49")
        class BusyStatus : DriverStatus("qhSq1H8XCc")
        class UnknownStatus : DriverStatus("6i2101yPwy")

        /**
         * A pointer without data, built for each status instance, which the driverStatus setter
         * stores on the row.
         */
        val parseObject: ParseObject = ParseObject.createWithoutData("StatusCondutor", id)

        /**
         * A status also equals a ParseObject or a plain id string with the same object id, so a
         * status can be compared directly with a stored pointer.
         */
        override fun equals(other: Any?): Boolean {
            return when (other) {
                is ParseObject -> parseObject.objectId == other.objectId
                is DriverStatus -> parseObject.objectId == other.parseObject.objectId
                is String -> parseObject.objectId == other
                else -> false
            }
        }

        override fun hashCode(): Int {
            return parseObject.hashCode()
        }

        companion object {
            /**
             * A temporary instance of each subclass is built only to read its id. A null or
             * unlisted id gives UnknownStatus.
             */
            fun fromId(id: String?): DriverStatus {
                return when (id) {
                    OnlineStatus().parseObject.objectId -> OnlineStatus()
                    BusyStatus().parseObject.objectId -> BusyStatus()
                    PausedStatus().parseObject.objectId -> PausedStatus()
                    OfflineStatus().parseObject.objectId -> OfflineStatus()
                    else -> UnknownStatus()
                }
            }
        }
    }
}
