/*
 * Keeps one Parse-stored record of a driver's day: ride counters in a nested JSON object, a
 * per-ride status history keyed by ride id, a list of start/end work sessions, an accumulated
 * working time and a running money total. Callers record ride events through updateRideLogs, which
 * appends to each ride's history and may refuse, and through updateCounts, which bumps the
 * matching counter. onStartWorking and onStopWorking open and close sessions. All these edits only
 * change the in-memory object until saveLocal pins it or saveLog pins it and saves it to the
 * server. The companion loads the current log from the local pin first and then from the server,
 * closes and saves any log dated before today's UTC midnight, creates new logs with zeroed
 * counters, and keeps roughly the last week of logs pinned.
 */
package com.quaderio.data

import android.util.Log
import com.quaderio.core.DriverRepository
import com.quaderio.core.SessionManager
import com.quaderio.utils.DateUtils
import com.quaderio.utils.JsonExtensions
import com.quaderio.utils.isTimeoutElapsed
import com.quaderio.utils.toDate
import com.quaderio.utils.toUtcDate
import com.parse.ParseACL
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.parse.SaveCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Registers this subclass under the Parse class name that every query in the companion also uses.
 */
@ParseClassName(DriverLog.CLASS_NAME)
class DriverLog() : ParseObject() {

    /**
     * The setter ignores null, so the stored date cannot be cleared through this property.
     */
    var date: Date?
        get() : Date? = getDate(DATE_KEY)
        set(value) {
            if (value != null) put(DATE_KEY, value)
        }

    /**
     * When the field is absent, the getter hands back a new empty object that is not attached to
     * the record, so a caller must assign the edited object back, as updateMonetaryInfo does.
     */
    var monetaryInfo: JSONObject
        // pegando em um ParseField
        get() : JSONObject = getJSONObject(MONETARY_INFO_KEY) ?: JSONObject()
        // Salvando em um ParseField
        set(value) = put(MONETARY_INFO_KEY, value)

    /**
     * The counters below all come from the nested counts object through getFieldValue and read 0
     * when that object or the key is missing.
     */
    val totalAcceptedRides: Int
        get() = this.getFieldValue(ACCEPTED_RIDES_KEY)

    val totalCanceledRides: Int
        get() = this.getFieldValue(CANCELED_RIDES_KEY)

    val totalExpiredRides: Int
        get() = this.getFieldValue(EXPIRED_RIDES_KEY)

    val totalRejectedRides: Int
        get() = this.getFieldValue(REJECTED_RIDES_KEY)

    val totalRides: Int
        get() = this.getFieldValue(RIDES_KEY)

    /**
     * Counts arrivedShowed entries across every ride's history, so each occurrence adds one. For
     * example, ride A [arrivedShowed, accepted] and ride B [arrivedShowed, rejected] give 2.
     */
    val totalRidesArrivedShowed: Int
        get() {

            var total = 0

            // With no daily log the loop never runs and the result is 0.
            val dailyLog = this.getJSONObject(DAILY_LOG_KEY) ?: JSONObject()

            for(key in dailyLog.keys()) {
                val ride = dailyLog.getJSONObject(key)
                val status = ride.getJSONArray(STATUS_KEY)

                for (i in 0 until status.length()) {
                    val arr = status[i]
                    if(arr == Status.ARRIVED_SHOWED.id)
                        total++
                }
            }

            return total
        }

    // quantas vezes o motorista tentou aceitar
    val totalTriedToAcceptRides: Int
        get() {
            // create never writes this key, so it reads 0 until onNewTriedToAccepted stores a
            // value.
            val totalTriedToAccept = this.getFieldValue(TRIED_TO_ACCEPT_RIDES_KEY)
            // Falls back to the accepted count while the stored value is 0. For example, stored 0
            // with 3 accepted returns 3.
            return if(totalTriedToAccept == 0) totalAcceptedRides else totalTriedToAccept

        }

    // representa o total (as horas totais trabalhadas na data)
    val workedHours: Double
        get() {

            // Each officeHour entry is {start:{iso}, end:{iso}}. The last session, if still open
            // with no end yet, is measured up to now; an earlier session left without an end is
            // measured up to the next session's start. For example, 08:00–10:00 plus an open
            // session that started at 11:00, read at 11:30, gives 2.5 hours.
            if(this.has(OFFICE_HOUR_KEY)){

                // Each element is expected to hold Parse-style date objects under start and end,
                // as written by onStartWorking and onStopWorking.
                val arr : JSONArray = this.getJSONArray(OFFICE_HOUR_KEY) ?: JSONArray()
                var start : Date
                var end : Date

                var timeWorkedMillis : Long = 0


                for(i: Int in 0 until arr.length()){

                    val json = arr.getJSONObject(i)

                    // Entries without a start add nothing to the total.
                    if(json.has("start")){

                        val timeStart : JSONObject = json.getJSONObject("start")
                        val tempStart = timeStart.get("iso")


                        start = tempStart.toDate()

                        // If the next entry has no start.iso, end falls back to this entry's own
                        // start, so that session contributes zero.
                        end = if(json.has("end")){
                            val timeEnd = json.getJSONObject("end")
                            timeEnd.get("iso").toDate()

                        }else if(i == arr.length() - 1) Date().toUtcDate()
                        else arr.getJSONObject(i + 1).optJSONObject("start")?.opt("iso")?.toDate() ?: start

                        timeWorkedMillis += end.time - start.time

                    }


                }

                return DateUtils.convertMillisToHours(timeWorkedMillis)

            }else return 0.0
        }

    /**
     * Parse's getLong gives 0 when the key is absent, and incrementWorkingTime adds to this value.
     */
    val workingTime: Long
        get() = this.getLong(WORKING_TIME_KEY)

    private val taximeterRides: Int
        get() =  this.getFieldValue(TAXIMETER_RIDES_KEY)

    private val totalFinishedRides: Int
        get() = this.getFieldValue(FINISHED_RIDES_KEY)

    /**
     * Builds today's UTC midnight plus one second, the same instant create stores in the date
     * field. A log created today therefore passes (the times are equal), and a log from any
     * earlier UTC day fails. A null date also fails.
     */
    val isValidLog: Boolean
        get() {
            val currentDate = Calendar.getInstance()
            // The time zone is set before the fields are changed, so hour, minute and second are
            // applied to the UTC day, not the device's local day.
            currentDate.timeZone = TimeZone.getTimeZone("UTC")

            currentDate[Calendar.HOUR_OF_DAY] = 0
            currentDate[Calendar.MINUTE] = 0
            currentDate[Calendar.SECOND] = 1
            currentDate[Calendar.MILLISECOND] = 0

            Log.d(TAG, "isValidLog:")
            return this.date != null && (currentDate.time.time <= this.date!!.time)
        }

    /**
     * Fire-and-forget save: a failure is only logged and is not retried or reported to the caller.
     */
    fun backgroundSave() {
        Log.d(TAG, "backgroundSave:")

        this.saveInBackground(SaveCallback { e: ParseException? ->
            if (e != null)
                Log.d(TAG, "saveInBackground error:" + e.message + " ")
        })
    }

    /**
     * Decides whether a new status may be appended to a ride's history. TriedToAccept and rejected
     * are refused once the history holds finished, accepted or either cancel. Any other status is
     * refused only by finished or a cancel. Both branches also refuse a status equal to the last
     * entry. Example: [arrived, accepted] plus rejected gives false, and plus finished gives true.
     */
    private fun checkIfCanContinueUpdate(statusId: String, data: JSONArray): Boolean {
        return when (statusId) {
            Status.TRIED_TO_ACCEPT.id, Status.REJECTED.id ->
                !contains(data, arrayOf(
                    Status.FINISHED.id,
                    Status.ACCEPTED.id,
                    Status.CANCELED_BY_DRIVER.id,
                    Status.CANCELED_BY_PASSENGER.id
                )) && !lastStatusIsEquals(data, statusId)
            else ->
                !contains(data, arrayOf(
                    Status.FINISHED.id,
                    Status.CANCELED_BY_DRIVER.id,
                    Status.CANCELED_BY_PASSENGER.id
                )) && !lastStatusIsEquals(data, statusId)
        }
    }

    /**
     * Returns true as soon as any history entry equals any of the given ids. An empty id list
     * always gives false.
     */
    private fun contains(data: JSONArray, status: Array<String>): Boolean {

        if(status.isEmpty())
            return false

        for (i in 0 until data.length()) {
            val arraySti = data[i]
            if(status.any { s -> s == arraySti })
                return true
        }

        return false
    }

    /**
     * Reads the ride-counts object, not the monetary-info field, despite the local variable's
     * name.
     */
    private fun getFieldValue(field: String) : Int{
        val monetaryInfo = this.getJSONObject(JSON_RIDES_COUNT_KEY)
        return if(monetaryInfo != null && monetaryInfo.has(field))
            monetaryInfo.getInt(field)
        else 0
    }

    // pega a ultima posicao do array e verifica o conteudo
    private fun lastStatusIsEquals(data: JSONArray, status: String): Boolean{

        // An empty status can never match, so that case returns false without reading the array.
        if(status.isEmpty())
            return false

        // Only the newest entry is compared, so a status that appeared earlier but not last may
        // still be appended again.
        val arr = data[data.length() - 1]
        return arr == status
    }

    /**
     * The top-level acceptedRides array of ride ids (separate from the counter of the same name
     * inside the counts object) guards against double counting. If any one of the given ids is
     * already listed, the whole call is skipped, including ids that are new. For example, listed
     * [r1] and call (r1, r2) changes nothing.
     */
    private fun onNewRideAccepted(vararg ridesIds: String) {
        Log.d(TAG, "onNewRideAccepted:")

        if(this.has(ACCEPTED_RIDES_KEY)){
            val dailyLog = this.getJSONArray(ACCEPTED_RIDES_KEY) ?: JSONArray()

            for(i in 0 until dailyLog.length()){
                if(ridesIds.indexOf(dailyLog[i]) != -1){
                    Log.d(TAG, "onNewRideAccepted: already Counted!")
                    return
                }
            }
        }

        // Without a counts object neither the counter nor the id list is updated.
        val monetaryInfo = this.getJSONObject(JSON_RIDES_COUNT_KEY)

        if (monetaryInfo != null){
            // change the acceptance state
            monetaryInfo.put(ACCEPTED_RIDES_KEY, this.totalAcceptedRides + ridesIds.size)

            // finishes the alteration
            this.put(JSON_RIDES_COUNT_KEY, monetaryInfo)

            for(s in ridesIds)
                // Parse addUnique appends the id only when it is not already in the array.
                super.addUnique(ACCEPTED_RIDES_KEY, s)
        }
    }

    /**
     * Has no duplicate check: every call adds the number of ids passed, even for rides already
     * counted.
     */
    private fun onNewRideExpired(vararg ridesIds: String) {

        val monetaryInfo = this.getJSONObject(JSON_RIDES_COUNT_KEY)

        if (monetaryInfo != null){
            // change the acceptance state
            monetaryInfo.put(EXPIRED_RIDES_KEY, this.totalExpiredRides + ridesIds.size)

            // finishes the alteration
            this.put(JSON_RIDES_COUNT_KEY, monetaryInfo)
        }
    }

    /**
     * Ids are recorded in the top-level rejectedRides list, but that list is not consulted before
     * counting, so a repeated rejection adds again.
     */
    private fun onNewRideRejected(vararg ridesIds: String) {

        val monetaryInfo = this.getJSONObject(JSON_RIDES_COUNT_KEY)

        if (monetaryInfo != null) {
            // change the acceptance state
            monetaryInfo.put(REJECTED_RIDES_KEY, this.totalRejectedRides + ridesIds.size)

            // finishes the alteration
            this.put(JSON_RIDES_COUNT_KEY, monetaryInfo)

            for(s in ridesIds)
                super.addUnique(REJECTED_RIDES_KEY, s)
        }
    }

    /**
     * updateCounts passes the number of ride ids for arrivedShowed, so two ids add 2 to rides.
     */
    private fun onNewRideRequest(numOfRides: Int = 1) {

        val monetaryInfo = this.getJSONObject(JSON_RIDES_COUNT_KEY)

        if (monetaryInfo != null){
            // change the acceptance state
            monetaryInfo.put(RIDES_KEY, this.totalRides + numOfRides)

            // finishes the alteration
            this.put(JSON_RIDES_COUNT_KEY, monetaryInfo)
        }
    }

    /**
     * Builds on totalTriedToAcceptRides including its fallback. With no stored value and 3
     * accepted, one id stores 4.
     */
    private fun onNewTriedToAccepted(vararg ridesIds: String) {

        val monetaryInfo = this.getJSONObject(JSON_RIDES_COUNT_KEY)

        if (monetaryInfo != null){
            // change the acceptance state
            monetaryInfo.put(TRIED_TO_ACCEPT_RIDES_KEY, this.totalTriedToAcceptRides + ridesIds.size)

            // finishes the alteration
            this.put(JSON_RIDES_COUNT_KEY, monetaryInfo)
        }
    }

    /**
     * Adds exactly one whatever the number of ride ids the caller had.
     */
    private fun onRideCanceled() {

        val monetaryInfo = this.getJSONObject(JSON_RIDES_COUNT_KEY)

        if (monetaryInfo != null){
            // change the acceptance state
            monetaryInfo.put(CANCELED_RIDES_KEY, this.totalCanceledRides + 1)

            // finishes the alteration
            this.put(JSON_RIDES_COUNT_KEY, monetaryInfo)
        }
    }

    /**
     * Like onRideCanceled, this adds one per call.
     */
    private fun onRideFinished() {

        val monetaryInfo = this.getJSONObject(JSON_RIDES_COUNT_KEY)

        if (monetaryInfo != null){
            // change the acceptance state
            monetaryInfo.put(FINISHED_RIDES_KEY, this.totalFinishedRides + 1)

            // finishes the alteration
            this.put(JSON_RIDES_COUNT_KEY, monetaryInfo)
        }
    }

    /**
     * Accumulates under total. For example, a stored 12.5 plus a value of 20.0 gives 32.5, and a
     * missing total gives just the value.
     */
    private fun updateMonetaryInfo(value: Double) {

        // Pegando o JSON dentro do ParseOBJ
        val monetaryInfo = this.monetaryInfo

        // alterando o JSON referenciado
        monetaryInfo.put("total", value + if (monetaryInfo.has("total"))
                monetaryInfo.getDouble("total") else 0.0)

        // Sobreescrevendo o JSON alterado em memoria RAM dentro do objeto
        this.monetaryInfo = monetaryInfo
    }

    /**
     * The taximeter counter changes only when the counts object exists, but the money total is
     * always increased by finalPrice.
     */
    fun onNewTaximeterRide(finalPrice: Double) {

        val monetaryInfo = this.getJSONObject(JSON_RIDES_COUNT_KEY)

        if (monetaryInfo != null){
            // change the acceptance state
            monetaryInfo.put(TAXIMETER_RIDES_KEY, this.taximeterRides + 1)

            // finishes the alteration
            this.put(JSON_RIDES_COUNT_KEY, monetaryInfo)
        }

        this.updateMonetaryInfo(finalPrice)
    }

    // === working time : total do dia === //
    fun incrementWorkingTime(workingTime: Long) {
        Log.d(TAG, "incrementWorkingTime:")
        // Parse increment adds to the stored number as a counter operation when the record is
        // saved, rather than writing a value read earlier.
        this.increment(WORKING_TIME_KEY, workingTime)
    }

    /**
     * If the last session is still open and isTimeoutElapsed(1800, start) is false, that session
     * is reused and nothing changes. Otherwise a new session starting now is appended. An older
     * open session stays without an end, and workedHours then measures it up to this new start.
     * Returns false only when an exception is caught.
     */
    fun onStartWorking(): Boolean {
        try {
            // Writes timestamps in UTC with a literal Z, and each date is wrapped as
            // {"__type":"Date","iso":...}, the JSON shape Parse uses for dates.
            val mySdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            mySdf.timeZone = TimeZone.getTimeZone("UTC")

            // Obtem o vetor atual
            val array = getJSONArray(OFFICE_HOUR_KEY) ?: JSONArray()
            var ultimaPos: JSONObject? = null

            // Verifica se a hora atual esta diferente da ultima hora inicial salva
            if (array.length() > 0) {
                ultimaPos = array.getJSONObject(array.length() - 1)
            }

            if (ultimaPos != null && !ultimaPos.has("end")) {

                // A missing iso yields the "default" marker, which skips the reuse check and leads
                // to a new session.
                val timeStartTemp = with(JsonExtensions) {
                    ultimaPos.getJSONObject("start").getStringOrDefault("iso", "default") }

                if (timeStartTemp != "default") {

                    // A string in another format makes parse throw, which the catch below turns
                    // into a false return.
                    val timeStartParse = mySdf.parse(timeStartTemp)

                    if (timeStartParse != null && !isTimeoutElapsed(1800, timeStartParse.time)) {
                        return true
                    }
                }
            }

            val jsonTime = JSONObject()
            val start = JSONObject()
            start.put("__type", "Date")
            start.put("iso", mySdf.format(Date()))

            jsonTime.put("start", start)

            // adiciona um novo time ao json
            array.put(jsonTime)

            //substitui toda a antiga pela nova
            put(OFFICE_HOUR_KEY, array)

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Closes the newest session by giving it an end of now. If it already has an end, this returns
     * true without changes. If there is no session at all, it adds one whose start and end are
     * both now, which counts zero hours.
     */
    fun onStopWorking(): Boolean {
        try {
            val mySdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            mySdf.timeZone = TimeZone.getTimeZone("UTC")

            // Obtem o vetor atual
            val array = getJSONArray(OFFICE_HOUR_KEY) ?: JSONArray()
            var ultimaPos: JSONObject? = null

            if (array.length() > 0) {
                ultimaPos = array.getJSONObject(array.length() - 1)
            }

            // ultimaPos recebe um novo Objeto json se nao existir
            if (ultimaPos != null && ultimaPos.has("end"))
                return true
            if (ultimaPos == null) ultimaPos = JSONObject()

            // An entry lacking a start gets now as its start, so the closed session has zero
            // length.
            if(!ultimaPos.has("start")){
                val start = JSONObject()
                start.put("__type", "Date")
                start.put("iso", mySdf.format(Date()))
                ultimaPos.put("start", start)
            }

            // removes the last position in the array
            array.remove(array.length() - 1)

            val end = JSONObject()
            end.put("__type", "Date")
            end.put("iso", mySdf.format(Date()))

            ultimaPos.put("end", end)

            // adiciona um novo time ao json
            array.put(ultimaPos)

            //substitui toda a antiga pela nova
            put(OFFICE_HOUR_KEY, array)

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Maps a status to one counter update. Statuses not listed, such as arrived or exception,
     * change no counter.
     */
    fun updateCounts(status: Status, vararg ridesIds: String) {
        when (status) {
            Status.ARRIVED_SHOWED -> onNewRideRequest(ridesIds.size)
            Status.ACCEPTED -> onNewRideAccepted(*ridesIds)
            Status.TRIED_TO_ACCEPT -> onNewTriedToAccepted(*ridesIds)
            Status.REJECTED -> onNewRideRejected(*ridesIds)
            Status.EXPIRED -> onNewRideExpired(*ridesIds)
            Status.CANCELED_BY_DRIVER, Status.CANCELED_BY_PASSENGER -> onRideCanceled()
            Status.FINISHED -> onRideFinished()
            else -> {}
        }
    }

    /**
     * For each ride id, appends the status to its history or creates a new history with it. A
     * refused append returns false at once, and rides processed earlier in the same call keep
     * their new entries in memory. The -1.0 defaults mean no price was given: lastPrice is stored
     * only for rejected, and finalPrice only for finished, which also adds it to the money total.
     * Example: r1 [arrived] plus accepted gives [arrived, accepted] and true, and a later rejected
     * gives false.
     */
    fun updateRideLogs(status: Status, ridesIds: Array<String>, reason: String? = null,  lastPrice: Double = -1.0, finalPrice: Double = -1.0): Boolean {

        var str = this.getJSONObject(DAILY_LOG_KEY) ?: JSONObject()

        for(ride in ridesIds){

            if(str.has(ride)) {

                val dailyLog = str.getJSONObject(ride)
                // pega a lista de estados
                val statusList = dailyLog.getJSONArray(STATUS_KEY)

                // checa se pode continuar salvando a list
                val canContinue = checkIfCanContinueUpdate(status.id, statusList)

                if (canContinue) {
                    statusList.put(status.id)
                    dailyLog.put(STATUS_KEY, statusList)

                    // A new reason overwrites any earlier one for that ride.
                    if(reason != null)
                        dailyLog.put("reason", reason)

                    if(status.id == Status.REJECTED.id && lastPrice != -1.0)
                        dailyLog.put("lastPrice", lastPrice)

                    if (status == Status.FINISHED && finalPrice != -1.0) {
                        this.updateMonetaryInfo(finalPrice)
                        dailyLog.put("finalPrice", finalPrice)
                    }

                    dailyLog.put("updatedAt", Date())

                    // atualiza o daily
                    str.put(ride, dailyLog)
                    // The whole daily log map is written back so Parse sees the field as changed.
                    this.put(DAILY_LOG_KEY, str)
                } else return false
            } else {

                // A ride without a history starts one with this status, and no transition checks
                // apply.
                val dailyLog = JSONObject()
                val statusList = JSONArray().put(status.id)

                dailyLog.put(STATUS_KEY, statusList)

                if(reason != null)
                    dailyLog.put("reason", reason)

                if(status.id == Status.REJECTED.id && lastPrice != -1.0)
                    dailyLog.put("lastPrice", lastPrice)

                if(status == Status.FINISHED && finalPrice != -1.0) {
                    this.updateMonetaryInfo(finalPrice)
                    dailyLog.put("finalPrice", finalPrice)
                }

                dailyLog.put("updatedAt", Date())

                str.put(ride, dailyLog)
                this.put(DAILY_LOG_KEY, str)
            }
        }

        return true
    }

    /**
     * True when the ride's history holds rejected and either no lastPrice was stored or the new
     * price is not higher. With lastPrice 15.0, price 14.0 gives true and 16.0 gives false.
     */
    fun rideWasRejectedBefore(rideId: String, price: Double): Boolean {

        val dailyLog = this.getJSONObject(DAILY_LOG_KEY)

        if(dailyLog != null && dailyLog.has(rideId)){

            val ride = dailyLog.getJSONObject(rideId)
            val statusArr : JSONArray = if(ride.has(STATUS_KEY)) ride.getJSONArray(STATUS_KEY)
            else return false

            for(i in 0 until statusArr.length()){
                val status = statusArr[i].toString()
                if(Status.REJECTED.id == status){
                    return if (ride.has("lastPrice")) {
                        price <= ride.getDouble("lastPrice")
                    } else true
                }
            }
        }
        return false
    }

    /**
     * Pins the record in the local datastore on the IO dispatcher and reports a thrown error as a
     * failed Result instead of rethrowing it.
     */
    suspend fun saveLocal(): Result<Boolean> = withContext(Dispatchers.IO) {
        Log.d(TAG, "saveLocal: log:${this@DriverLog.objectId}")
        try {
            this@DriverLog.pin()
            return@withContext Result.success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext Result.failure(e)
        }
    }

    /**
     * Pins locally first, ignoring that result, then saves to the server in a blocking call. On
     * failure, saveEventually queues a later upload, so a failed Result does not mean the changes
     * are lost locally.
     */
    suspend fun saveLog(): Result<Boolean> = withContext(Dispatchers.IO) {
        Log.d(TAG, "saveLog:")
        this@DriverLog.saveLocal()

        return@withContext try {
            super.save()
            Result.success(true)
        } catch (e: Exception) {
            super.saveEventually()
            e.printStackTrace()
            Result.failure(e)
        }
    }

    /**
     * Does nothing when the counts object is missing entirely. If any of the seven counters is
     * missing, it rebuilds the object from the getters, keeping present values and setting missing
     * ones to 0, and then saves.
     */
    suspend fun verifyJSONIntegrity(): Unit = withContext(Dispatchers.IO) {
        Log.d(TAG, "verifyJSONIntegrity:")
        val ridesCount = this@DriverLog.getJSONObject(JSON_RIDES_COUNT_KEY) ?: return@withContext
        val log = this@DriverLog

        // recria o contador caso falte algum campo
        if (!ridesCount.has(RIDES_KEY) || !ridesCount.has(ACCEPTED_RIDES_KEY)
            || !ridesCount.has(REJECTED_RIDES_KEY) || !ridesCount.has(EXPIRED_RIDES_KEY)
            || !ridesCount.has(FINISHED_RIDES_KEY) || !ridesCount.has(CANCELED_RIDES_KEY)
            || !ridesCount.has(TAXIMETER_RIDES_KEY)) {
            log.put(JSON_RIDES_COUNT_KEY, JSONObject("{ \"rides\": ${log.totalRides}, \"acceptedRides\": " +
                    "${log.totalAcceptedRides}, \"expiredRides\": ${log.totalExpiredRides}" +
                    ", \"rejectedRides\": ${log.totalRejectedRides}, \"finishedRides\": " +
                    "${log.totalFinishedRides}, \"canceledRides\": " +
                    "${log.totalCanceledRides}, \"taximeterRides\": ${log.taximeterRides}" +
                    " }"))
            log.saveLog()
        }
    }

    /**
     * Each id is the string written into and compared against the per-ride status histories.
     * updateCounts reacts to only some of these values.
     */
    enum class Status(val id: String){
        ARRIVED("arrived"),
        ARRIVED_SHOWED("arrivedShowed"),
        ARRIVED_NOT_SHOWED("arrivedNotShowed"),
        ARRIVED_DISTANT("arrivedDistant"),
        ACCEPTED("accepted"),
        TRIED_TO_ACCEPT("TriedToAccept"),
        REJECTED("rejected"),
        EXPIRED("expired"),
        CANCELED_BY_DRIVER("canceledByDriver"),
        CANCELED_BY_PASSENGER("canceledByPassenger"),
        FINISHED("finished"),
        EXCEPTION("exception"),
        RIDE_WAS_REJECTED("rideWasRejectedBefore"),
        APP_VERSION_OLD("AppVersionIsOld"),
        STATUS_DRIVER_INVALID("StatusDriverIsNotAvailable"),
        HAS_SECOND_RIDE("HasSecondRide"),
        SECOND_RIDE_INVALID("FirstRideStatusNotValidForSecondRide"),
        SECOND_RIDE_NOT_AVAILABLE("SecondRideNotAvailable"),
        RIDE_EQUALS_CURRENT("RideEqualsCurrent"),
        TAXIMETER_IN_PROGRESS("TaximeterRideInProgress"),
        REQUEST_IN_PROGRESS("RequestInProgress"),
        CLASSIC_RIDE_IN_PROGRESS("classicRideAccepted"),
        DRIVER_LOCATION_INVALID("driverLocationIsInvalid"),
        RIDE_LOADING_FAILED("rideLoadingFailed"),
        REQUEST_IS_EQUALS("CurrentRequestIsEquals"),
        REQUEST_WAS_NOT_NEW("RequestWasNotNew"),
        NONE("NONE")
    }

    companion object{

        /**
         * Shared by the class annotation and every query in this companion.
         */
        const val CLASS_NAME = "DriverLog"
        private const val TAG = CLASS_NAME
        private const val DRIVER_KEY = "taxista"
        private const val CREATED_AT_KEY = "createdAt"
        private const val DATE_KEY = "data"
        private const val MONETARY_INFO_KEY = "monetaryInfos"

        // IS JSON ---------------------- //

        private const val RIDES_KEY = "rides"
        /**
         * The same string names both a counter inside the counts object and a top-level array of
         * accepted ride ids.
         */
        private const val ACCEPTED_RIDES_KEY = "acceptedRides"
        /**
         * Also used twice, for the rejected counter and for the top-level list of rejected ride
         * ids.
         */
        private const val REJECTED_RIDES_KEY = "rejectedRides"
        private const val EXPIRED_RIDES_KEY = "expiredRides"
        private const val FINISHED_RIDES_KEY = "finishedRides"
        private const val CANCELED_RIDES_KEY = "canceledRides"
        private const val TRIED_TO_ACCEPT_RIDES_KEY = "triedToAcceptRides"

        // driver feature
        private const val TAXIMETER_RIDES_KEY = "taximeterRides"

        /**
         * Holds the nested counts object that getFieldValue and the onNew updaters read and
         * rewrite.
         */
        private const val JSON_RIDES_COUNT_KEY = "quantidade_corridas"

        /**
         * Maps each ride id to an object with status, reason, lastPrice, finalPrice and updatedAt.
         */
        private const val DAILY_LOG_KEY = "dailyLog"
        private const val STATUS_KEY = "status"
        private const val REASON_KEY = "reason"
        private const val LAST_PRICE_KEY = "lastPrice"
        private const val FINAL_PRICE_KEY = "finalPrice"
        private const val RIDE_UPDATE_AT_KEY = "updatedAt"

        // time was worked today
        private const val WORKING_TIME_KEY = "tempo_total_dia"
        /**
         * Array of {start, end} session objects read by workedHours.
         */
        private const val OFFICE_HOUR_KEY = "officeHour"

        // === pin local ===
        suspend fun getCurrentLog() : Result<DriverLog?> = withContext(Dispatchers.IO){
            Log.d(TAG, "getCurrentLog:")

            // Tries the newest pinned log by date first. A stale log is closed, saved and unpinned
            // once the save succeeds, and the code then falls through to the server. Any
            // exception, including having no pinned log, also falls through.
            val local : DriverLog? = try {
                val log = ParseQuery.getQuery<DriverLog>(CLASS_NAME)
                    .orderByDescending(DATE_KEY)
                    .fromPin()
                    .first

                Log.d(TAG, "getCurrentLog: loaded locally")

                // salva no servidor se log invalido
                if(!log.isValidLog){
                    log.onStopWorking()
                    val savedLog = log.saveLog()
                    if(savedLog.isSuccess)
                        log.unpin()
                    null
                } else {
                    log.verifyJSONIntegrity()
                    log
                }
            } catch (e: Exception) {
                Log.d(TAG, "getCurrentLog: not saved locally")
                null
            }

            if(local != null)
                return@withContext Result.success(local)

            // The server query returns this driver's newest log. If that is the same stale log,
            // onStopWorking finds it already closed, it is saved again, and null is returned. A
            // valid server log is returned without being pinned here.
            try {
                val query = ParseQuery.getQuery<DriverLog>(CLASS_NAME)
                    .whereEqualTo(DRIVER_KEY, DriverRepository.awaitInstance())
                    .orderByDescending(DATE_KEY)

                val log = query.first

                Log.d(TAG, "getCurrentLog: loaded from remote server")


                if(!log.isValidLog){
                    log.onStopWorking()
                    log.saveLog()
                    return@withContext Result.success(null)
                } else {
                    log.verifyJSONIntegrity()
                    return@withContext Result.success(log)
                }



            } catch (e: ParseException) {
                e.printStackTrace()
                // OBJECT_NOT_FOUND means the driver has no log yet and is reported as success with
                // null. Other Parse errors become failures.
                return@withContext if (e.code == ParseException.OBJECT_NOT_FOUND){
                    Log.d(TAG, "getCurrentLog: not exist remotely")
                    Result.success(null)
                } else Result.failure(Exception("Request fail"))
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "getCurrentLog: request fail")
                return@withContext Result.failure(Exception("Request fail"))
            }
        }

        // inicia o dia, e armazena localmente o log
        suspend fun create(isLocal: Boolean = false) : Result<DriverLog> = withContext(Dispatchers.IO){
            // The ACL is built from the current user, and the date is today's UTC midnight plus
            // one second, the instant isValidLog compares against.
            val driverLog = DriverLog().apply {
                // ijetando o acl no objeto na criacao
                setACL(ParseACL(ParseUser.getCurrentUser()))
                put(WORKING_TIME_KEY, 0)
                val utcDate = Calendar.getInstance()
                utcDate.timeZone = TimeZone.getTimeZone("UTC")
                utcDate[Calendar.HOUR_OF_DAY] = 0
                utcDate[Calendar.MINUTE] = 0
                utcDate[Calendar.SECOND] = 1
                utcDate[Calendar.MILLISECOND] = 0

                Log.d(TAG, "create: time:${utcDate.time}")

                put(DATE_KEY, utcDate.time)
                // adiciiona os dados do usuario
                put(DRIVER_KEY, DriverRepository.awaitInstance())
                put(JSON_RIDES_COUNT_KEY, JSONObject().apply {
                    put(RIDES_KEY, 0)
                    put(ACCEPTED_RIDES_KEY, 0)
                    put(REJECTED_RIDES_KEY, 0)
                    put(EXPIRED_RIDES_KEY, 0)
                    put(FINISHED_RIDES_KEY, 0)
                    put(CANCELED_RIDES_KEY, 0)
                    put(TAXIMETER_RIDES_KEY, 0)
                })
            }

            // With isLocal the record is only pinned and never sent to the server here.
            if(isLocal) {
                driverLog.saveLocal()
                Result.success(driverLog)
            } else {
                // saveLog already pins before the server save, so after a failure the new log is
                // still pinned and queued by saveEventually, even though a failure is returned.
                val result = driverLog.saveLog()
                if(result.isSuccess){
                    driverLog.saveLocal()
                    Result.success(driverLog)
                } else Result.failure(Exception("create new driver log fail!"))
            }
        }

        /**
         * Unpins logs created before local midnight seven days ago. It only affects the local
         * datastore, and errors are logged and swallowed.
         */
        suspend fun deleteDriverLogOld(): Unit = withContext(Dispatchers.IO){
            Log.d(TAG, "deleteDriverLogOld: ")

            try {
                val date = Calendar.getInstance()
                date.add(Calendar.DAY_OF_MONTH, -7)

                date.set(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH], 0, 0, 0)

                val query = ParseQuery.getQuery<DriverLog>(CLASS_NAME)
                    .orderByDescending(CREATED_AT_KEY)
                    .whereLessThan(CREATED_AT_KEY, date.time)


                val result = query.fromLocalDatastore().find()

                if(!result.isNullOrEmpty())
                    ParseObject.unpinAll(result)

            } catch (e: Exception) {
                Log.d(TAG, "deleteDriverLogOld error:" + e.message + " ")
                e.printStackTrace()
            }
        }

        /**
         * Fetches this driver's logs created since local midnight seven days ago, prunes older
         * pins, records today's date as yyyy-MM-dd in SessionManager and pins the fetched logs. A
         * failed find throws before any of these steps, so neither the date nor the pins change.
         */
        suspend fun getDriverLogWeek(): Unit = withContext(Dispatchers.IO){
            Log.d(TAG, "getDriverLogWeek: ")

            try {
                val date = Calendar.getInstance()
                date.add(Calendar.DAY_OF_MONTH, -7)

                date.set(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH], 0, 0, 0)

                val query = ParseQuery.getQuery<DriverLog>(CLASS_NAME)
                    .orderByDescending(CREATED_AT_KEY)
                    .whereEqualTo(DRIVER_KEY, DriverRepository.awaitInstance())
                    .whereGreaterThanOrEqualTo(CREATED_AT_KEY, date.time)

                val result = query.find()

                deleteDriverLogOld()

                // define a data atual como a utima data encontrada
                val calendar = Calendar.getInstance()
                SessionManager.getInstance().driverLogLastUpdate =
                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.time)

                if(!result.isNullOrEmpty())
                    ParseObject.pinAll(result)

            } catch (e: Exception) {
                Log.d(TAG, "getDriverLogWeek error:" + e.message + " ")
                e.printStackTrace()
            }
        }

        /**
         * Reads only pinned logs, and includes those created exactly at the given date.
         */
        suspend fun getWhereDateGreaterThan(date: Date): List<DriverLog> = withContext(Dispatchers.IO) {
            Log.d(TAG, "getWhereDateGreaterThan date:$date")
            val query = ParseQuery.getQuery<DriverLog>(CLASS_NAME)
                .orderByDescending(CREATED_AT_KEY)
                .whereEqualTo(DRIVER_KEY, DriverRepository.awaitInstance())
                .whereGreaterThanOrEqualTo(CREATED_AT_KEY, date)

            return@withContext query.fromPin().find()
        }
    }
}
