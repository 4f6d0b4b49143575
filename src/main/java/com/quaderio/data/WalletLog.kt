/*
 * Wraps a stored wallet entry of the Parse class "WalletLogDriver" with typed accessors that fall
 * back to defaults when a key is absent, and loads entries from the server on the IO dispatcher.
 * The getters read raw keys and convert them: the "otherInfos" JSON is decoded into LogInfo, and
 * the "tag" string is decoded into Type. Type then gives each entry an icon and a string resource
 * for display.
 */
package com.quaderio.data

import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quaderio.R
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@ParseClassName(WalletLog.PARSE_CLASS_NAME)
class WalletLog : ParseObject() {

    /**
     * A missing "value" key reads as 0.0 instead of failing.
     */
    var value: Double
        get() = if (has("value")) getDouble("value") else 0.0
        set(payload) = put("value", payload)

    var date: Date
        get() {
            // Uses entryDate when it is set, then the server's createdAt. If both are absent, as
            // on an unsaved object, it falls back to the current time.
            return (if (has("entryDate")) getDate("entryDate") else createdAt) ?: Date()
        }
        set(payload) = put("entryDate", payload)

    val info: LogInfo?
        get() {
            // Builds a new Gson and decodes on every access. Fields missing from the JSON keep
            // LogInfo's 0.0 defaults.
            return if (has("otherInfos") && getJSONObject("otherInfos") != null) {
                Gson().fromJson(getJSONObject("otherInfos").toString(), LogInfo::class.java)
            } else {
                null
            }
        }

    val rideId: String
        get() {
            // Tells an absent ride key ("offlineRide") apart from a ride pointer that is present
            // but null, which gives "".
            return if (has("ride")) {
                getParseObject("ride")?.objectId ?: ""
            } else {
                "offlineRide"
            }
        }

    // Held only in memory; not stored in the Parse object.
    var stripeId: String = ""

    /**
     * Stored as the enum name under "tag", so a set followed by a get returns the same constant.
     * An unknown or missing tag reads as OTHERS.
     */
    var type: Type
        get() {
            return Type.from(getString("tag") ?: "")
        }
        set(payload) = put("tag", payload.name)

    companion object {
        const val TAG = "Wallet"

        private const val PARSE_CLASS_NAME = "WalletLogDriver"

        // Looks up one entry by objectId with only the selected fields. `first` is
        // ParseQuery.getFirst, which throws when nothing matches.
        suspend fun get(
            id: String,
            selectKeys: ArrayList<String>? = arrayListOf("objectId", "value", "tag", "ride", "otherInfos", "offlineRide")
        ): WalletLog = withContext(Dispatchers.IO) {
            Log.d(TAG, "get: id:$id")
            return@withContext ParseQuery.getQuery<WalletLog>(PARSE_CLASS_NAME).run {
                whereEqualTo("objectId", id)
                selectKeys(selectKeys)
                first
            }
        }

        // Returns wallet entries ten per page, newest first. skip counts entries, not pages, so
        // skip=20 returns the third page. The wallet pointer is built without fetching the wallet.
        suspend fun getByWallet(
            walletId: String,
            skip: Int = 0,
            selectKeys: ArrayList<String>? = arrayListOf("objectId", "value", "tag")
        ): List<WalletLog> = withContext(Dispatchers.IO) {
            Log.d(TAG, "getByWallet: id:$walletId")
            return@withContext ParseQuery.getQuery<WalletLog>(PARSE_CLASS_NAME).run {
                whereEqualTo("wallet", createWithoutData("Wallet", walletId))
                setSkip(skip)
                setLimit(10)
                orderByDescending("createdAt")
                selectKeys(selectKeys)
                find()
            }
        }
    }

    /**
     * Mirrors the "otherInfos" JSON. Note that the JSON key "rateCancel" maps to the property
     * cancel.
     */
    class LogInfo {

        @Expose
        @SerializedName("rideValue")
        var rideValue: Double = 0.0

        @Expose
        @SerializedName("promotion")
        var promotion: Double = 0.0

        @Expose
        @SerializedName("appPercent")
        var appPercent: Double = 0.0

        @Expose
        @SerializedName("appFee")
        var appFee: Double = 0.0

        @Expose
        @SerializedName("debits")
        var debits: Double = 0.0

        @Expose
        @SerializedName("credits")
        var credits: Double = 0.0

        @Expose
        @SerializedName("rateCancel")
        var cancel: Double = 0.0
    }

    /**
     * Each constant supplies a drawable id and a string resource id for showing the entry.
     */
    enum class Type {
        PAYMENT_BY_DRIVER {
            override val icon: Int = R.drawable.ic_cash_icon
            override val description: Int = R.string.pedido_dinheiro
        },
        PAYMENT_BY_APP {
            override val icon: Int = R.drawable.credit_card
            override val description: Int = R.string.pedido_app
        },
        DRIVER_CREDIT {
            override val icon: Int = 2131230932
            override val description: Int = R.string.text_credit
        },
        DRIVER_DEBIT {
            override val icon: Int = R.drawable.ic_report_outline
            override val description: Int = R.string.text_debit
        },
        DEBIT {
            override val icon: Int = R.drawable.ic_cash_icon
            override val description: Int = R.string.descricao_debito
        },
        TRANSFERENCE {
            override val icon: Int = R.drawable.credit_card
            override val description: Int = R.string.transferencia
        },
        CANCELPENALTY_NOT_RECEIVED {
            override val icon: Int = 2131230932
            override val description: Int = R.string.multa_cancelamento
        },
        OTHERS {
            override val icon: Int = R.drawable.ic_cash_icon
            override val description: Int = R.string.outros
        };

        abstract val icon: Int
        abstract val description: Int

        companion object {
            /**
             * valueOf needs the exact, case-sensitive name. For example, "DEBIT" gives DEBIT,
             * while "debit" or "" give OTHERS.
             */
            fun from(value: String): Type {
                return try {
                    valueOf(value)
                } catch (e: IllegalArgumentException) {
                    OTHERS
                }
            }
        }
    }
}
