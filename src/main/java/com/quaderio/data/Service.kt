/*
 * Maps records of the Parse class "Servicos" to a model whose getters read "nome" and the nested
 * "tipo" JSON object, which is turned into a ServiceType and vehicle flags. The getters re-read
 * the stored data on every call and fall back to a default instead of throwing. Companion queries
 * run on the IO dispatcher and fetch only the selected keys, so the getters can only see those
 * fields.
 */
package com.quaderio.data

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

@ParseClassName("Servicos")
class Service : ParseObject() {

    enum class ServiceType(val type: String) {
        TAXIMETER("taximeter"),
        CLASSIC("transporte"),
        DELIVERY("entrega"),
        DELIVERY_COMPANIES("delivery-empresas");

        companion object {
            /**
             * Unknown or empty values fall back to CLASSIC, so "x" or "" gives CLASSIC, while
             * "entrega" gives DELIVERY.
             */
            fun from(value: String): ServiceType = values().find { it.type == value } ?: CLASSIC
        }
    }

    /**
     * Null when the object has no "tipo" JSON value, so the getters below then use their defaults.
     */
    private val config: JSONObject?
        get() = getJSONObject("tipo")

    val name: String
        get() = getString("nome") ?: ""

    val type: ServiceType
        get() = try {
            // A null config passes "" and yields CLASSIC; a config without a "tipo" key throws and
            // is caught, also yielding CLASSIC.
            ServiceType.from(config?.getString("tipo") ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            ServiceType.CLASSIC
        }

    val vehicle: String
        get() = try {
            config?.getString("veiculo") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    val isBike: Boolean
        get() = try {
            config?.getString("veiculo") == "bicicleta"
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    val isDelivery: Boolean
        get() = type == ServiceType.DELIVERY || type == ServiceType.DELIVERY_COMPANIES

    val isDeliveryCompanies: Boolean
        get() = type == ServiceType.DELIVERY_COMPANIES

    val isNone: Boolean
        get() = try {
            config?.getString("veiculo") == "nda"
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    companion object {
        suspend fun getAllActives(): List<Service> = withContext(Dispatchers.IO) {
            ParseQuery.getQuery<Service>("Servicos")
                .selectKeys(arrayListOf("nome", "tipo"))
                .whereEqualTo("ativo", true)
                .orderByAscending("nome")
                .find()
        }

        suspend fun getById(id: String, selectKeys: List<String>? = arrayListOf("objectId", "nome", "tipo")): Service = withContext(Dispatchers.IO) {
            ParseQuery.getQuery<Service>("Servicos")
                .selectKeys(selectKeys)
                .whereEqualTo("objectId", id)
                .first
        }

        suspend fun getManyById(ids: ArrayList<String>, selectKeys: List<String>? = arrayListOf("objectId", "nome", "tipo")): List<Service> = withContext(Dispatchers.IO) {
            ParseQuery.getQuery<Service>("Servicos")
                .selectKeys(selectKeys)
                .whereContainedIn("objectId", ids)
                .find()
        }
    }
}
