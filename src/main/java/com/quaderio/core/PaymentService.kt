/*
 * Wraps the backend's Parse cloud functions for payments: the bank list, the driver statement, the
 * transfer balance and withdrawal requests. Each public call switches to Dispatchers.IO, so
 * callers suspend instead of blocking. The bank list is fetched once and kept in bankList; later
 * calls return that same cached list. getDriverStatement hands the raw response to
 * parseWalletLogs, which builds a WalletLog from each transaction map. Balance and withdrawal
 * calls return the server's map unchanged.
 */
package com.quaderio.core

import android.util.Log
import com.quaderio.data.Bank
import com.quaderio.data.WalletLog
import com.quaderio.data.WalletLog.Type
import com.parse.ParseCloud
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Gerencia operações de pagamento via gateway (Stripe/Iugu),
 * histórico de transações, bancos e saldos.
 */
object PaymentService {

    private const val LOG_TAG = "PaymentService"

    /**
     * Process-wide cache filled by the first getBanks call; its isInitialized state is what
     * decides whether the server is queried.
     */
    private lateinit var bankList: ArrayList<Bank>

    const val GATEWAY_STRIPE = "stripe"
    const val GATEWAY_IUGU = "iugu"

    /**
     * Obtém a lista de bancos disponíveis
     */
    suspend fun getBanks(): ArrayList<Bank> = withContext(Dispatchers.IO) {
        Log.d(LOG_TAG, "getBanks:")

        // Only the first call reaches the server. The list is assigned even when the response has
        // no "gateway" key, so an empty list is cached and returned from then on.
        if (!::bankList.isInitialized) {
            val result = ParseCloud.callFunction<HashMap<String, Any>>(
                "getBanks",
                mapOf("" to "")
            )

            bankList = ArrayList()
            if (result.containsKey("gateway")) {
                val gateway = result["gateway"]
                // The response shape depends on the gateway. For GATEWAY_IUGU, "banks" is the list
                // itself. For any other value, "banks" is a map whose own "banks" entry holds the
                // list. A missing or wrongly typed entry yields an empty list instead of a cast
                // failure.
                val banksRaw: List<HashMap<String, Any>> = if (gateway == GATEWAY_IUGU) {
                    @Suppress("UNCHECKED_CAST")
                    (if (result.containsKey("banks") && result["banks"] is ArrayList<*>) {
                        result["banks"] as ArrayList<HashMap<String, Any>>
                    } else {
                        emptyList()
                    })
                } else {
                    val bankMap = if (result.containsKey("banks") && result["banks"] is HashMap<*, *>) {
                        result["banks"] as HashMap<*, *>
                    } else null

                    @Suppress("UNCHECKED_CAST")
                    (if (bankMap?.containsKey("banks") == true && bankMap["banks"] is ArrayList<*>) {
                        bankMap["banks"] as ArrayList<HashMap<String, Any>>
                    } else {
                        emptyList()
                    })
                }

                Log.d(LOG_TAG, "getBanks: banks:$banksRaw")
                for (bankData in banksRaw) {
                    // If both keys are present, "name" overrides "bankName"; for example,
                    // {bankName: A, name: B} gives Bank("B", …). Absent fields become empty
                    // strings.
                    var bankName = if (bankData.containsKey("bankName")) {
                        bankData["bankName"].toString()
                    } else ""
                    if (bankData.containsKey("name")) {
                        bankName = bankData["name"].toString()
                    }
                    val number = if (bankData.containsKey("number")) {
                        bankData["number"].toString()
                    } else ""
                    bankList.add(Bank(bankName, number))
                }
            }
            Log.d(LOG_TAG, "getBanks: bankList:$bankList")
        }
        bankList
    }

    /**
     * Obtém o extrato financeiro do motorista
     */
    suspend fun getDriverStatement(
        driverId: String,
        index: Int,
        startingAfter: String
    ): ArrayList<WalletLog> = withContext(Dispatchers.IO) {
        Log.d(LOG_TAG, "getDriverStatement: driverId:$driverId index:$index startingAfter:$startingAfter")

        val params = HashMap<String, String>()
        params["driverId"] = driverId
        // Every parameter is sent as a string, so index 2 travels as "2".
        params["index"] = index.toString()
        // A blank cursor is left out of the request entirely rather than sent as an empty value.
        if (!startingAfter.isBlank()) {
            params["startingAfter"] = startingAfter
        }

        val result = ParseCloud.callFunction<HashMap<String, Any>>("getDriverStatement", params)
        Log.d(LOG_TAG, "getDriverStatement: result:$result")

        @Suppress("UNCHECKED_CAST")
        val walletLogs = parseWalletLogs(result as HashMap<String, Any>)
        Log.d(LOG_TAG, "getDriverStatement: $walletLogs")
        walletLogs
    }

    /**
     * Obtém o saldo de transferências do motorista
     */
    suspend fun getPayInAppBalance(driverId: String): HashMap<String, Any> = withContext(Dispatchers.IO) {
        Log.d(LOG_TAG, "getPayInAppBalance:")

        val params = HashMap<String, String>()
        params["driverId"] = driverId

        // The cloud function is called with only driverId, and the reply map is passed through
        // without inspection.
        val balance = ParseCloud.callFunction<HashMap<String, Any>>("getSplittersBalance", params)
        Log.d(LOG_TAG, "getPayInAppBalance: result:$balance")
        balance
    }

    /**
     * Solicita saque de saldo
     */
    suspend fun requestSplitterWithdraw(amount: Double, driverId: String): HashMap<String, Any> =
        withContext(Dispatchers.IO) {
            // The amount is sent as its toString form, so 50.0 becomes "50.0".
            ParseCloud.callFunction(
                "requestSplitterWithdraw",
                mapOf(
                    "amount" to amount.toString(),
                    "driverId" to driverId
                )
            )
        }

    /**
     * Converte o resultado da consulta em lista de WalletLog
     */
    @Suppress("UNCHECKED_CAST")
    private fun parseWalletLogs(result: HashMap<String, Any>): ArrayList<WalletLog> {
        val walletLogs = ArrayList<WalletLog>()

        // Without "transactions" the result is an empty list. The value is cast to ArrayList, and
        // entries that are not maps are skipped.
        if (result.containsKey("transactions")) {
            val transactions = result["transactions"] as ArrayList<Any>
            for (transaction in transactions) {
                if (transaction is HashMap<*, *>) {
                    val walletLog = WalletLog()
                    // The amount is parsed from its string form, and a missing amount gives 0.0. A
                    // non-numeric value throws NumberFormatException out of getDriverStatement.
                    walletLog.value = transaction["amount"]?.toString()?.toDouble() ?: 0.0

                    if (transaction.containsKey("id")) {
                        walletLog.stripeId = transaction["id"]?.toString() ?: ""
                    }

                    if (transaction.containsKey("type")) {
                        // A type of "credit" wins. Otherwise a referenceType of "Transfer" gives
                        // TRANSFERENCE, and anything else gives DEBIT. When "type" is absent, the
                        // WalletLog's own default type stays.
                        walletLog.type = when {
                            transaction["type"] == "credit" -> Type.DRIVER_CREDIT
                            transaction.containsKey("referenceType") && transaction["referenceType"] == "Transfer"
                                -> Type.TRANSFERENCE
                            else -> Type.DEBIT
                        }
                    }

                    try {
                        // Only the leading yyyy-MM-dd part is read, and trailing text such as a
                        // time is ignored. A missing entryDate becomes the string "null", fails to
                        // parse, and falls back to the current time.
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        walletLog.date = simpleDateFormat.parse(transaction["entryDate"].toString()) ?: Date()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        walletLog.date = Date()
                    }

                    walletLogs.add(walletLog)
                }
            }
        }

        return walletLogs
    }
}
