/*
 * Queries active Cidade records on the IO dispatcher, fetching only objectId and nome; any
 * exception is logged and turned into an empty list, so callers never see the failure.
 */
package com.quaderio.ui.signup.datauser

import android.util.Log
import com.quaderio.data.City
import com.parse.ParseQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCitiesByNameUseCase {
    suspend fun execute(name: String): List<City> =
        withContext(Dispatchers.IO) {
            val list = try {
                Log.d("GetCitiesByNameUseCase", "GetCitiesByNameUseCase: invoke: name:$name")
                val query = ParseQuery.getQuery<City>("Cidade")
                // A non-empty name filters by prefix on searchName with no limit; an empty name
                // returns at most 100 active cities.
                if (name.isNotEmpty()) {
                    query.whereStartsWith("searchName", name)
                } else {
                    query.limit = 100
                }
                query.whereEqualTo("status", true)
                query.selectKeys(listOf("objectId", "nome"))
                query.find()!!
            } catch (e: Exception) {
                Log.d("GetCitiesByNameUseCase", "GetCitiesByNameUseCase: invoke fail:${e.message}")
                e.printStackTrace()
                emptyList()
            }
            return@withContext list
        }

}
