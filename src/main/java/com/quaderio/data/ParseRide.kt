/*
 * Reads and writes a ride row through private accessors (value, pointer, geoPoint, json, list)
 * that return null when the row holds no data for a key, so public properties fall back to
 * defaults instead of throwing. Setters only change the wrapped ParseObject; nothing reaches the
 * server until save, saveRating or saveLocal. isTaximeter chooses the key names, points besides
 * the origin are stored as two-number lists, and structured fields go through Gson. Status and
 * RidePaymentMethod build data-less pointers by fixed objectId, and the companion loads pinned
 * rides and the driver's rides in progress.
 */
package com.quaderio.data

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.parse.ParseException
import com.parse.ParseGeoPoint
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.quaderio.R
import com.quaderio.core.DriverRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/**
 * A ride as the driver app sees it: a view over one row of `Corrida` (rides requested by a
 * passenger) or `CorridaOffline` (street rides run on the taximeter). It wraps the row rather than
 * subclassing ParseObject, because both classes share this one model and because [save] reports a
 * [SaveResult] where ParseObject's own `save()` is final.
 *
 * The two classes name the same thing differently: the origin is a GeoPoint in `origem` (text in
 * `origem_texto`) on `Corrida`, but text in `origem` (point in `origemGeoPoint`) on
 * `CorridaOffline`; likewise the destination (`destino`/`destino_texto` against
 * `destino_coordenadas`/`destino`).
 */
class ParseRide(val parseObject: ParseObject) {

    /** True for street rides kept in `CorridaOffline`. */
    val isTaximeter: Boolean
        get() = parseObject.className == OFFLINE_CLASS

    /**
     * Empty for a ride that was never saved; equals and hashCode rely on this id.
     */
    val id: String
        get() = parseObject.objectId ?: ""

    /** When the ride was created; a ride not saved yet counts as created now. */
    val createdAt: Date
        get() = parseObject.createdAt ?: Date()

    /** The time a ride is charted at in the history: when it was created. */
    val graphTime: Date
        get() = createdAt

    /**
     * Only the pointer's objectId is read, so the status works even when the StatusCorrida row was
     * not fetched; the setter stores a pointer stub, not a fetched row.
     */
    var status: Status
        get() = Status.from(pointer("status")?.objectId)
        set(value) = parseObject.put("status", value.parseObject)

    /**
     * A ride counts as in progress from acceptance until it is completed or cancelled; a delivery
     * that reached its receiver still has its confirmation and price to come.
     */
    val isInProgress: Boolean
        get() = when (status) {
            is Status.Accepted, is Status.WaitingClient, is Status.ConfirmWaitingClient,
            is Status.Started, is Status.LocalStarted, is Status.ConfirmPriceLocal, is Status.Delivered -> true
            else -> false
        }

    val driver: ParseObject?
        get() = pointer("taxista")

    val client: ParseObject?
        get() = pointer("cliente")

    var cityObject: ParseObject?
        get() = pointer("cidade")
        set(value) = putOrRemove("cidade", value)

    /**
     * Null unless Parse built the pointer as a Service instance, which relies on the subclass
     * registration done at startup.
     */
    val service: Service?
        get() = pointer("servico") as? Service

    /**
     * A service pointer that was not fetched has no nome and gives null instead of throwing.
     */
    val serviceName: String?
        get() = service?.takeIf { it.isDataAvailable("nome") }?.name

    /**
     * A ride without a service reads as CLASSIC here, and as false in isDelivery below.
     */
    val serviceType: Service.ServiceType
        get() = service?.type ?: Service.ServiceType.CLASSIC

    val isDelivery: Boolean
        get() = service?.isDelivery == true

    /** The pointer to the ride's `LogChatCorrida`; an empty object when the ride has no chat yet. */
    val chat: ParseObject
        get() = pointer("chat") ?: ParseObject(CHAT_CLASS)

    /**
     * Falls back to a new ParseGeoPoint when the key is absent, so callers always get a point.
     */
    val addressOriginPoint: ParseGeoPoint
        get() = geoPoint(if (isTaximeter) "origemGeoPoint" else "origem") ?: ParseGeoPoint()

    /**
     * The setter writes the same class-dependent key the getter reads, so on a taximeter ride a
     * value set here goes to origem.
     */
    var addressOriginText: String
        get() = string(if (isTaximeter) "origem" else "origem_texto") ?: ""
        set(value) = parseObject.put(if (isTaximeter) "origem" else "origem_texto", value)

    val addressOriginNumber: String
        get() = string("origem_numero") ?: ""

    val addressOriginComplement: String
        get() = string("origem_complemento") ?: ""

    val reference: String
        get() = string("referencia") ?: ""

    /**
     * Stored as [latitude, longitude]: LatLng(-8.05, -34.9) becomes [-8.05, -34.9]. Null removes
     * the key, so the next save clears the field.
     */
    var destinationPoint: LatLng?
        get() = latLng(if (isTaximeter) "destino_coordenadas" else "destino")
        set(value) = putOrRemove(if (isTaximeter) "destino_coordenadas" else "destino", value?.let { listOf(it.latitude, it.longitude) })

    var addressDestinationText: String
        get() = string(if (isTaximeter) "destino" else "destino_texto") ?: ""
        set(value) = parseObject.put(if (isTaximeter) "destino" else "destino_texto", value)

    val additionalDestinationNote: String
        get() = string("observacao_destino") ?: ""

    /** The destination the driver chose on the taximeter, before the ride ends. */
    var estimatedDestiny: LatLng?
        get() = latLng("estimatedDestiny")
        set(value) = putOrRemove("estimatedDestiny", value?.let { listOf(it.latitude, it.longitude) })

    /** Where the ride was finished, as [latitude, longitude]; set by RideManager.recordRideEnd. */
    var endPoint: List<Double>?
        get() = list<Number>("endPoint")?.map { it.toDouble() }
        set(value) = putOrRemove("endPoint", value)

    /**
     * Kept as a JSON array of Gson-serialised waypoints; reading turns it back into a list using
     * the element type that WaypointListToken supplies.
     */
    var waypoints: List<Waypoint>?
        get() = jsonArray("waypoints")?.let {
            Gson().fromJson<ArrayList<Waypoint>>(it.toString(), WaypointListToken().type)
        }
        set(value) = putOrRemove("waypoints", value?.let { JSONArray(Gson().toJson(it)) })

    /** The price estimated for the ride, as the server sent it (may be blank). */
    var rideEstimatedPrice: String
        get() = value("estimatedPrice")?.toString() ?: ""
        set(value) = parseObject.put("estimatedPrice", value)

    /**
     * Shares estimatedPrice with rideEstimatedPrice. A stored 12.5 reads as 12.5 here and as
     * "12.5" there, and a string written there still parses here through number.
     */
    var estimatedPriceOffline: Double
        get() = number("estimatedPrice")
        set(value) = parseObject.put("estimatedPrice", value)

    var estimatedDistanceOffline: Double
        get() = number("estimatedDistance")
        set(value) = parseObject.put("estimatedDistance", value)

    var estimatedTimeOffline: Double
        get() = number("estimatedTime")
        set(value) = parseObject.put("estimatedTime", value)

    /**
     * Reads the same estimatedDistance key as estimatedDistanceOffline.
     */
    val rideDistanceEstimated: Double
        get() = number("estimatedDistance")

    /** Estimated minutes from the driver to the pickup, as the server sent them. */
    val estimatedArrivalTime: Long
        get() = number("estimatedArrivalTime").toLong()

    /** The distance from the driver to the pickup when the request was shown. */
    var distanceAccepted: Double
        get() = number("distanceAccepted")
        set(value) = parseObject.put("distanceAccepted", value)

    /** The distance driven to reach the passenger. */
    var boardindDistance: Double
        get() = number("boardingDistance")
        set(value) = parseObject.put("boardingDistance", value)

    val rideDistance: Double
        get() = number("distancia")

    /**
     * toLong truncates, so a stored 95.9 reads as 95.
     */
    val rideDuration: Long
        get() = number("duracao").toLong()

    var paymentValue: Double
        get() = number("total")
        set(value) = parseObject.put("total", value)

    val liquidValue: Double
        get() = number("liquidValue")

    val billingSystemFees: Double
        get() = number("billingSystemFees")

    val cashback: Double
        get() = number("cashback")

    val discount: Double
        get() = number("desconto")

    val originalPrice: Double
        get() = number("originalPrice")

    /**
     * Null when absent, unlike the number-backed fields that read 0.0, so a missing dynamic price
     * can be told apart from zero; tollValue and inDrivePrice work the same way.
     */
    val dynamicPrice: Double?
        get() = (value("dynamicPrice") as? Number)?.toDouble()

    val promotionalCode: ParseObject?
        get() = pointer("codigo_promocional")

    val paymentMethod: ParseObject?
        get() = pointer("metodo_pagamento")

    val paymentMethodObj: PaymentMethod.Method
        get() = PaymentMethod.getPaymentMethod(paymentMethod?.objectId ?: "")

    /** The string resource naming the payment method. */
    val paymentMethodText: Int
        get() = paymentMethodObj.description

    val pinCode: String?
        get() = string("pinCode")

    val hasToll: Boolean
        get() = bool("hasToll")

    var tollValue: Double?
        get() = (value("tollValue") as? Number)?.toDouble()
        set(value) = putOrRemove("tollValue", value)

    /**
     * Round-trips through Gson: the setter serialises the Order into a JSONObject, the getter
     * parses it back, and null removes the field.
     */
    var orderDetails: Order?
        get() = json("orderDetails")?.let { Gson().fromJson(it.toString(), Order::class.java) }
        set(value) = putOrRemove("orderDetails", value?.let { JSONObject(Gson().toJson(it)) })

    /**
     * An absent array gives null rather than an empty array.
     */
    val customFields: Array<CustomField>?
        get() = jsonArray("customFields")?.let {
            Gson().fromJson(it.toString(), Array<CustomField>::class.java)
        }

    /**
     * Matches the stored text against the enum names exactly. "SENDING" gives SENDING, while
     * "sending", an unknown value or no value gives UNKNOWN.
     */
    val deliveryState: DeliveryState
        get() = DeliveryState.entries.firstOrNull { it.name == string("deliveryState") }
            ?: DeliveryState.UNKNOWN

    /**
     * These read from clientData, which is null unless the passenger row was fetched with the
     * ride. An unfetched passenger therefore reads as an empty name, a null phone and a zero
     * rating.
     */
    val clientName: String
        get() = clientData?.getString("nome") ?: ""

    val clientContactPhone: String?
        get() = clientData?.getString("celular")

    val clientImageUrl: String?
        get() = clientData?.getParseFile("foto")?.url

    /**
     * With avaliacao {"averageClient": 4.7, "finished": 12}, clientRating is 4.7 and
     * clientRideCount is 12; a missing key gives 0.
     */
    val clientRating: Double
        get() = (clientData?.getJSONObject("avaliacao")?.optDouble("averageClient", 0.0)) ?: 0.0

    val clientRideCount: Int
        get() = clientData?.getJSONObject("avaliacao")?.optInt("finished", 0) ?: 0

    val clientCompany: ParseObject?
        get() = clientData?.getParseObject("associationCompany")

    /** The name and phone the passenger corrected for this ride. */
    val clientNameChanged: String?
        get() = string("clientNameChanged")

    val clientPhoneChanged: String?
        get() = string("clientPhoneChanged")

    /** Set when the passenger asked for the ride on behalf of someone else. */
    val nameOfRequestingClient: String?
        get() = json("otherPerson")?.optString("name")

    /**
     * optString gives an empty string for a missing name or phone; both are null only when
     * otherPerson itself is absent.
     */
    val phoneOfRequestingClient: String?
        get() = json("otherPerson")?.optString("phone")

    /** The passenger's rating of this ride, from its `AvaliacaoCorrida`. */
    val ratingValue: Number?
        get() = pointer("avaliacao")
            ?.takeIf { it.isDataAvailable("avaliacao_passageiro_mototaxista") }
            ?.get("avaliacao_passageiro_mototaxista") as? Number

    val isMultipleRide: Boolean
        get() = bool("isMultipleRide")

    /**
     * Each related row is wrapped as it is, without a fetch, so rows that arrived as bare pointers
     * read mostly as defaults.
     */
    val relatedRides: List<ParseRide>
        get() = list<ParseObject>("relatedRides")?.map { ParseRide(it) } ?: emptyList()

    val isOnView: Boolean
        get() = bool("isOnView")

    var wasAcceptedByRadar: Boolean
        get() = bool("acceptedByRadar")
        set(value) = parseObject.put("acceptedByRadar", value)

    val isInDriver: Boolean
        get() = bool("inDrive")

    val inDriveConfig: InDriveConfig?
        get() = json("inDriveConfig")?.let { InDriveConfig(it) }

    var inDrivePrice: Double?
        get() = (value("inDrivePrice") as? Number)?.toDouble()
        set(value) = putOrRemove("inDrivePrice", value)

    val autoInDriverAccept: Boolean
        get() = bool("autoInDriveAccept")

    var satisfactoryInDriveValue: Boolean
        get() = bool("satisfactoryInDriveValue")
        set(value) = parseObject.put("satisfactoryInDriveValue", value)

    /** True when the ride's ACL does not let the signed-in driver write it (it was given to another). */
    fun aclIsInvalid(): Boolean {
        // A row with no ACL is writable by anyone, so it is not invalid; when there is an ACL and
        // no signed-in user, it counts as invalid.
        val acl = parseObject.acl ?: return false
        val user = ParseUser.getCurrentUser() ?: return true
        return !acl.getWriteAccess(user)
    }

    /**
     * Saves the ride. A ride the passenger cancelled meanwhile comes back as Parse error 267 from
     * the server's save trigger.
     */
    suspend fun save(): SaveResult = withContext(Dispatchers.IO) {
        try {
            // parseObject.save blocks, hence the IO context. Only ParseException is mapped; any
            // other exception reaches the caller.
            parseObject.save()
            SaveResult.SUCCESS
        } catch (e: ParseException) {
            Log.d(TAG, "save: fail code=${e.code} ${e.message}")
            // OBJECT_NOT_FOUND means the row cannot be found and TIMEOUT means no answer came;
            // every other code becomes ERROR.
            when (e.code) {
                ParseException.OBJECT_NOT_FOUND -> SaveResult.INVALID_RIDE
                ParseException.TIMEOUT -> SaveResult.TIME_OUT_ERROR
                ERROR_CODE_RIDE_CANCELED -> SaveResult.ERROR_RIDE_CANCELED
                else -> SaveResult.ERROR
            }
        }
    }

    /** Reloads the ride from the server in place and returns it. */
    suspend fun fetch(): ParseRide = withContext(Dispatchers.IO) {
        // Fetches into the same ParseObject, so every ParseRide wrapping it sees the new values.
        parseObject.fetch<ParseObject>()
        this@ParseRide
    }

    /** Keeps the ride in the local datastore under [key], so it survives a restart of the app. */
    suspend fun saveLocal(key: String) = withContext(Dispatchers.IO) {
        // Pinning needs the local datastore enabled in MobAppsApplication.initParse; getAllLocal
        // reads the pins back by the same key.
        parseObject.pin(key)
    }

    suspend fun removeLocal(key: String) = withContext(Dispatchers.IO) {
        parseObject.unpin(key)
    }

    /**
     * Stores the driver's rating of the passenger in the ride's `AvaliacaoCorrida` (creating it on
     * the first rating) and links it to the ride.
     */
    suspend fun saveRating(rating: Float?, comment: String?) = withContext(Dispatchers.IO) {
        // Reuses the ride's rating row if it has one; a new row points back at the ride through
        // corrida or corrida_offline, depending on the class.
        val evaluation = pointer("avaliacao") ?: ParseObject(RATING_CLASS).apply {
            put(if (isTaximeter) "corrida_offline" else "corrida", parseObject)
        }
        // A null rating or comment leaves the stored value untouched.
        rating?.let { evaluation.put("avaliacao_mototaxista_passageiro", it) }
        comment?.let { evaluation.put("comentarios_mototaxista", it) }
        // The rating row is saved first, then linked and the ride saved. A failure in either save
        // throws to the caller, unlike save().
        evaluation.save()
        parseObject.put("avaliacao", evaluation)
        parseObject.save()
    }

    override fun toString(): String = "ParseRide(id=$id, status=$status, taximeter=$isTaximeter)"

    /**
     * Rides match by objectId alone, whatever their class or loaded data; two unsaved rides with
     * empty ids are not equal.
     */
    override fun equals(other: Any?): Boolean = other is ParseRide && other.id == id && id.isNotEmpty()

    override fun hashCode(): Int = id.hashCode()

    /**
     * A Number is widened; otherwise the value's text is parsed. 7 gives 7.0, "3.5" gives 3.5, and
     * "abc" or a missing key gives 0.0.
     */
    private fun number(key: String): Double = (value(key) as? Number)?.toDouble()
        ?: value(key)?.toString()?.toDoubleOrNull() ?: 0.0

    // A ride loaded with selected keys (history queries) or as a bare pointer holds no data for
    // the other keys, and ParseObject throws on reading those: they read as absent here.
    private fun value(key: String): Any? = if (parseObject.isDataAvailable(key)) parseObject.get(key) else null
    private fun string(key: String): String? = value(key) as? String
    /**
     * Absent or non-Boolean values read as false.
     */
    private fun bool(key: String): Boolean = value(key) as? Boolean ?: false
    /**
     * Returns the pointer even when its own row was not fetched; callers that read its fields
     * check isDataAvailable themselves.
     */
    private fun pointer(key: String): ParseObject? = if (parseObject.isDataAvailable(key)) parseObject.getParseObject(key) else null
    private fun geoPoint(key: String): ParseGeoPoint? = if (parseObject.isDataAvailable(key)) parseObject.getParseGeoPoint(key) else null

    /** A point besides the ride's origin, kept as [latitude, longitude]: a Parse class holds one GeoPoint. */
    private fun latLng(key: String): LatLng? = list<Number>(key)?.takeIf { it.size == 2 }?.let { LatLng(it[0].toDouble(), it[1].toDouble()) }
    private fun json(key: String): JSONObject? = if (parseObject.isDataAvailable(key)) parseObject.getJSONObject(key) else null
    private fun jsonArray(key: String): JSONArray? = if (parseObject.isDataAvailable(key)) parseObject.getJSONArray(key) else null
    private fun <T> list(key: String): List<T>? = if (parseObject.isDataAvailable(key)) parseObject.getList<T>(key) else null

    /** The passenger, when the ride came with the passenger's data. */
    private val clientData: ParseObject?
        get() = client?.takeIf { it.isDataAvailable }

    private fun putOrRemove(key: String, value: Any?) {
        // Removing rather than storing null makes the next save delete the field on the server.
        if (value == null) parseObject.remove(key) else parseObject.put(key, value)
    }

    /**
     * The ride statuses: rows of `StatusCorrida` with fixed objectIds, the same way the driver's
     * statuses are rows of `StatusCondutor`. Statuses compare equal by objectId.
     */
    sealed class Status(val objectId: String, val descriptionId: Int) {
        /**
         * from matches these objectIds exactly, so a server id outside this list reads as Unknown.
         */
        class NewRequest : Status("NewRequest", R.string.ride_status_new_request)
        class Accepted : Status("Accepted", R.string.ride_status_accepted)
        class WaitingClient : Status("WaitingClient", R.string.ride_status_waiting_client)
        /** Arrival at the pickup awaiting confirmation; shown to the driver as Accepted. */
        class ConfirmWaitingClient : Status("ConfirmWaitingClient", R.string.ride_status_waiting_client)
        class Started : Status("Started", R.string.ride_status_started)
        /** Started on the device while the server could not yet be told. */
        class LocalStarted : Status("LocalStarted", R.string.ride_status_started)
        /** A taximeter ride waiting for the driver to confirm the locally calculated price. */
        class ConfirmPriceLocal : Status("ConfirmPriceLocal", R.string.ride_status_confirm_price)
        class Completed : Status("Completed", R.string.ride_status_completed)
        class Delivered : Status("Delivered", R.string.ride_status_delivered)
        class CanceledByClient : Status("CanceledByClient", R.string.ride_status_canceled_by_client)
        class CanceledByDriver : Status("CanceledByDriver", R.string.ride_status_canceled_by_driver)
        class NotAccepted : Status("NotAccepted", R.string.ride_status_not_accepted)
        class RequestCancelled : Status("RequestCancelled", R.string.ride_status_request_cancelled)
        class ScheduleCanceled : Status("ScheduleCanceled", R.string.ride_status_schedule_canceled)
        /**
         * Unknown is left out of all(), so from returns it only as the fallback.
         */
        class Unknown : Status("", R.string.ride_status_unknown)

        /**
         * A data-less pointer holding just the objectId, which is enough for put and for
         * whereContainedIn queries.
         */
        val parseObject: ParseObject
            get() = ParseObject.createWithoutData(STATUS_CLASS, objectId)

        /** Set on the device only ([LocalStarted], [ConfirmPriceLocal]): the server doesn't hold it. */
        val isLocal: Boolean
            get() = this is LocalStarted || this is ConfirmPriceLocal

        /**
         * Compares by objectId against a Status, a StatusCorrida pointer or a raw id, so status ==
         * Status.Started() holds for any two Started instances.
         */
        override fun equals(other: Any?): Boolean = when (other) {
            is Status -> objectId == other.objectId
            is ParseObject -> objectId == other.objectId
            is String -> objectId == other
            else -> false
        }

        /**
         * Hashes the objectId, matching equals among Status values.
         */
        override fun hashCode(): Int = objectId.hashCode()

        override fun toString(): String = javaClass.simpleName

        companion object {
            /**
             * Builds fresh instances on every call; identity never matters because equality is by
             * objectId.
             */
            private fun all(): List<Status> = listOf(
                NewRequest(), Accepted(), WaitingClient(), ConfirmWaitingClient(), Started(),
                LocalStarted(), ConfirmPriceLocal(), Completed(), Delivered(), CanceledByClient(),
                CanceledByDriver(), NotAccepted(), RequestCancelled(), ScheduleCanceled()
            )

            /** Any id that is not recognised, including null, maps to Unknown. */
            fun from(id: String?): Status = all().firstOrNull { it.objectId == id } ?: Unknown()
        }
    }

    /**
     * save in this class yields only SUCCESS, ERROR, INVALID_RIDE, TIME_OUT_ERROR and
     * ERROR_RIDE_CANCELED.
     */
    enum class SaveResult {
        SUCCESS,
        ERROR,
        NONE,
        INVALID_RIDE,
        ACCEPT_RIDE_INVALID,
        ERROR_RIDE_CANCELED,
        ERROR_GET_DRIVER_DETAILS,
        ERROR_DRIVER_NO_CREDITS,
        ERROR_DRIVER_NOT_ENOUGH_CREDITS,
        ERROR_REQUIRE_RECEIVER_SIGNATURE,
        TIME_OUT_ERROR
    }

    /** The payment methods a ride can be filtered or started with, as rows of `MetodosPagamento`. */
    sealed class RidePaymentMethod(val method: PaymentMethod.Method) {
        class Money : RidePaymentMethod(PaymentMethod.Method.MONEY)
        class CreditMachine : RidePaymentMethod(PaymentMethod.Method.CREDIT_CARD)
        class DebitMachine : RidePaymentMethod(PaymentMethod.Method.DEBIT_CARD)
        class PIX : RidePaymentMethod(PaymentMethod.Method.PIX)
        class PayInApp : RidePaymentMethod(PaymentMethod.Method.PAYMENT_ON_APP)
        class Voucher : RidePaymentMethod(PaymentMethod.Method.VOUCHER)

        /**
         * A data-less pointer to the payment method's row, keyed by the method's id.
         */
        val parseObject: ParseObject
            get() = ParseObject.createWithoutData(PAYMENT_METHOD_CLASS, method.id)
    }

    /** Which leg of a delivery the driver is on: collecting the parcel or taking it to the receiver. */
    enum class DeliveryState { UNKNOWN, RECEIVING, SENDING }

    companion object {
        private const val TAG = "ParseRide"
        const val RIDE_CLASS = "Corrida"
        const val OFFLINE_CLASS = "CorridaOffline"
        private const val STATUS_CLASS = "StatusCorrida"
        private const val PAYMENT_METHOD_CLASS = "MetodosPagamento"
        private const val CHAT_CLASS = "LogChatCorrida"
        private const val RATING_CLASS = "AvaliacaoCorrida"
        private const val ERROR_CODE_RIDE_CANCELED = 267

        /**
         * Lets callers write ParseRide[row] to wrap a row.
         */
        operator fun get(obj: ParseObject): ParseRide = ParseRide(obj)

        /** The rides pinned locally under [key] (see [saveLocal]), of both ride classes. */
        suspend fun getAllLocal(key: String): List<ParseRide> = withContext(Dispatchers.IO) {
            // A failing query for one class is printed and counts as empty, so pinned rides of the
            // other class are still returned.
            listOf(RIDE_CLASS, OFFLINE_CLASS).flatMap { className ->
                try {
                    ParseQuery.getQuery<ParseObject>(className).fromPin(key).find()
                } catch (e: ParseException) {
                    e.printStackTrace()
                    emptyList()
                }
            }.map { ParseRide(it) }
        }

        /**
         * The signed-in driver's rides that are in progress, newest first. [isSecond] asks for the
         * rides queued behind the current one (accepted, not yet under way).
         */
        suspend fun getRidesInProgress(isSecond: Boolean): List<ParseRide>? = withContext(Dispatchers.IO) {
            // Waits for the driver instance from DriverRepository; the query matches taxista
            // against it.
            val driver = DriverRepository.ensureInitialized().awaitInstance()
            // With isSecond, only Accepted rides are asked for. Otherwise the list also holds the
            // arrival, started and delivered statuses, but not ConfirmPriceLocal, which
            // isInProgress does count.
            val statuses = if (isSecond) listOf(Status.Accepted())
            else listOf(
                Status.Accepted(), Status.WaitingClient(), Status.ConfirmWaitingClient(),
                Status.Started(), Status.LocalStarted(), Status.Delivered()
            )
            // Only Corrida is queried, so taximeter rides in CorridaOffline are never returned
            // here; the newest ride comes first.
            ParseQuery.getQuery<ParseObject>(RIDE_CLASS)
                .whereEqualTo("taxista", driver)
                .whereContainedIn("status", statuses.map { it.parseObject })
                .orderByDescending("createdAt")
                .find()
                ?.map { ParseRide(it) }
        }
    }
}
