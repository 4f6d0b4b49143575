/*
 * Maps the Parse class SistemaCobrancaCondutor to a typed object. It fetches one record by object
 * id on the IO dispatcher, loading only the id and the configuration JSON.
 */
package com.quaderio.data

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

@ParseClassName("SistemaCobrancaCondutor")
class BillingSystem : ParseObject() {


    /**
     * Gives an empty JSONObject when the configuration key is absent or was not loaded.
     */
    val config: JSONObject get() = getJSONObject(CONFIG_KEY) ?: JSONObject()

    companion object {
        private const val PARSE_CLASS_NAME = "SistemaCobrancaCondutor"
        private const val CONFIG_KEY = "configuracoes"

        // Any exception thrown while querying is printed and yields null, so callers only see a
        // result or null.
        suspend fun get(id: String): BillingSystem? = withContext(Dispatchers.IO){
            try {
                val query = ParseQuery.getQuery<BillingSystem>(PARSE_CLASS_NAME)
                query.whereEqualTo("objectId", id)
                query.selectKeys(listOf("objectId", CONFIG_KEY))
                return@withContext query.first
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
        }
    }
}
