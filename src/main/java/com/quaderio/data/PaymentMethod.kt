/*
 * Maps payment-method records stored in Parse to the fixed set of methods the app knows, and loads
 * which of them are available. Queries run on Dispatchers.IO: one reads enabled rows of the
 * MetodosPagamento class, the other reads a city's paymentMethods array by its objectId. Each
 * loaded id is checked against the Method enum, and only matching ids become PaymentMethod objects
 * carrying that entry's id and key. The city-aware loader tries the city list first and falls back
 * to the global active list when the city yields no recognised method; query failures come back as
 * Result.failure.
 */
package com.quaderio.data

import com.quaderio.R
import com.parse.ParseObject
import com.parse.ParseQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray

class PaymentMethod {
    var id: String? = null
    var key: String? = null
    var enable: Boolean = false

    /**
     * Resolves the string resource through getPaymentMethod, so an id that matches no Method
     * yields the MONEY description; id must be set before calling, as it is force-unwrapped.
     */
    fun getDescription(): Int {
        return getPaymentMethod(id!!).description
    }

    companion object {
        /**
         * find() blocks, so it runs on the IO dispatcher; it returns every MetodosPagamento row
         * whose status is true, fetching only that field besides the objectId the caller reads.
         */
        private suspend fun getAllPaymentsEnable(): List<ParseObject> {
            return withContext(Dispatchers.IO) {
                val query: ParseQuery<ParseObject> = ParseQuery.getQuery("MetodosPagamento")
                query.selectKeys(listOf("status"))
                query.whereEqualTo("status", true)
                query.find()
            }
        }

        /**
         * Fetches one Cidade row by objectId and returns its paymentMethods array, or null when
         * the row lacks that field; get() throws for an id with no row, which the caller turns
         * into a failure.
         */
        private suspend fun getPaymentsByCity(cityId: String): JSONArray? {
            return withContext(Dispatchers.IO) {
                val query: ParseQuery<ParseObject> = ParseQuery.getQuery("Cidade")
                query.selectKeys(listOf("paymentMethods"))
                val queryResult = query.get(cityId)
                queryResult?.getJSONArray("paymentMethods")
            }
        }

        /**
         * Linear search over the Method entries; a null id never matches, since every entry has a
         * non-null id.
         */
        private fun isValidPaymentMethod(id: String? = null): Boolean {
            for (payment in Method.entries) {
                if (payment.id == id) return true
            }
            return false
        }

        /**
         * Unknown ids fall through to MONEY, so callers that must reject them check
         * isValidPaymentMethod first.
         */
        fun getPaymentMethod(id: String): Method {
            if (id == Method.MONEY.id) {
                return Method.MONEY
            } else if (id == Method.DEBIT_CARD.id) {
                return Method.DEBIT_CARD
            } else if (id == Method.CREDIT_CARD.id) {
                return Method.CREDIT_CARD
            } else if (id == Method.PAYMENT_ON_APP.id) {
                return Method.PAYMENT_ON_APP
            } else if (id == Method.VOUCHER.id) {
                return Method.VOUCHER
            } else if (id == Method.PIX.id) {
                return Method.PIX
            }

            return Method.MONEY
        }

        /**
         * Same mapping keyed on the key string, with the same MONEY default: "pix" returns PIX,
         * while "cash" returns MONEY.
         */
        fun getPaymentMethodByKey(key: String): Method {
            if (key == Method.MONEY.key) {
                return Method.MONEY
            } else if (key == Method.DEBIT_CARD.key) {
                return Method.DEBIT_CARD
            } else if (key == Method.CREDIT_CARD.key) {
                return Method.CREDIT_CARD
            } else if (key == Method.PAYMENT_ON_APP.key) {
                return Method.PAYMENT_ON_APP
            } else if (key == Method.VOUCHER.key) {
                return Method.VOUCHER
            } else if (key == Method.PIX.key) {
                return Method.PIX
            }

            return Method.MONEY
        }

        /**
         * An enabled row becomes a PaymentMethod only if its objectId equals one of the Method
         * ids; rows with other ids are dropped without notice, and an empty query result gives a
         * success holding an empty list.
         */
        suspend fun loadAllPaymentsMethodsActive(): Result<ArrayList<PaymentMethod>?> {
            return withContext(Dispatchers.IO) {
                try {
                    val paymentsMethods = getAllPaymentsEnable()
                    val paymentMethodsArray = ArrayList<PaymentMethod>()

                    if (paymentsMethods != null) {
                        for (paymentMethod in paymentsMethods) {
                            if (isValidPaymentMethod(paymentMethod.objectId)) {
                                val paymentMethodObject = PaymentMethod()
                                val method = getPaymentMethod(paymentMethod.objectId)
                                paymentMethodObject.id = method.id
                                paymentMethodObject.key = method.key
                                paymentMethodsArray.add(paymentMethodObject)
                            }
                        }
                    }

                    Result.success(paymentMethodsArray)
                } catch (error: Exception) {
                    error.printStackTrace()
                    Result.failure(error)
                }
            }
        }

        /**
         * A failed city query is returned as is, with no fallback; only a successful but empty
         * result, including a city whose array holds no recognised ids, switches to the global
         * list.
         */
        suspend fun loadAllPaymentsMethodsActive(cityId: String): Result<ArrayList<PaymentMethod>?> {
            return withContext(Dispatchers.IO) {
                val paymentMethodsByCity = loadPaymentMethodsByCity(cityId)
                if (paymentMethodsByCity.isSuccess) {
                    val paymentMethods = paymentMethodsByCity.getOrNull()
                    // Fall back to all active methods when the city has none configured
                    if (paymentMethods == null || paymentMethods.size == 0) {
                        // Leaves the withContext block early so the global result replaces the
                        // city one.
                        return@withContext loadAllPaymentsMethodsActive()
                    }
                }
                paymentMethodsByCity
            }
        }

        suspend fun loadPaymentMethodsByCity(cityId: String): Result<ArrayList<PaymentMethod>?> {
            return withContext(Dispatchers.IO) {
                try {
                    val paymentMethods = getPaymentsByCity(cityId)
                    val paymentMethodArray = ArrayList<PaymentMethod>()

                    if (paymentMethods != null && paymentMethods.length() > 0) {
                        val paymentsLength = paymentMethods.length()
                        for (i in 0 until paymentsLength) {
                            // Array elements are compared as strings via toString; for example, an
                            // array of three ids where one matches no Method yields a list of two.
                            if (isValidPaymentMethod(paymentMethods[i].toString())) {
                                val paymentMethod = PaymentMethod()
                                val method = getPaymentMethod(paymentMethods[i].toString())
                                paymentMethod.id = method.id
                                paymentMethod.key = method.key
                                paymentMethodArray.add(paymentMethod)
                            }
                        }
                    }

                    Result.success(paymentMethodArray)
                } catch (error: Exception) {
                    error.printStackTrace()
                    Result.failure(error)
                }
            }
        }
    }

    /**
     * Fixed catalogue linking each backend objectId to the short key, string resource and drawable
     * used for display; CREDIT_CARD and DEBIT_CARD share one icon.
     */
    enum class Method(
        val id: String,
        val key: String,
        val description: Int,
        val icon: Int
    ) {
        MONEY(
            id = "KKmNHsKvow",
            key = "money",
            description = R.string.money,
            icon = R.drawable.ic_payment_money,
        ),
        CREDIT_CARD(
            id = "Au76Z7CsIT",
            key = "creditMachine",
            description = R.string.credit_card,
            icon = R.drawable.ic_credit_card,
        ),
        DEBIT_CARD(
            id = "QPwr0Un2Qr",
            key = "debitMachine",
            description = R.string.debit_card,
            icon = R.drawable.ic_credit_card,
        ),
        VOUCHER(
            id = "qJ6dyVVMcC",
            key = "voucher",
            description = R.string.voucher,
            icon = R.drawable.ic_voucher_payment,
        ),
        PAYMENT_ON_APP(
            id = "VD5cfPDBvE",
            key = "payInApp",
            description = R.string.payment_by_app,
            icon = R.drawable.ic_pay_in_app,
        ),
        PIX(
            id = "f42a780b3c",
            key = "pix",
            description = R.string.pix,
            icon = R.drawable.ic_pix,
        )
    }
}
