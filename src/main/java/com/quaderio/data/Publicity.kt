/*
 * Loads up to five active driver-segment ads for a city from the Parse class Publicidade on the IO
 * dispatcher. The result is kept in companion-level state that all instances share. The stored
 * list is returned without a query only when cityId equals idCity and the list is non-empty.
 */
package com.quaderio.data

import android.util.Log
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Publicity(var imagesUri: String, var actionsUrl: String, var format: String?) {
    constructor(): this("", "", null)

    suspend fun findAllPublicityByCity(cityId: String): ArrayList<Publicity> {
        return withContext(Dispatchers.IO) {
            Log.d(TAG, "findAllPublicityByCity cityId:$cityId actualIdCity:$idCity")
            if (cityId != idCity || publicityList.isEmpty()) {
                publicityList = ArrayList()
                // Active ads for drivers that cover this city or every city
                val query = ParseQuery.getQuery<ParseObject>("Publicidade")
                query.whereEqualTo("ativo", true)
                val cidades = listOf(cityId, "all", null)
                query.whereContainedIn("cobertura", cidades)
                query.whereContains("segmento", "condutores")
                val keys = listOf("arquivo", "link", "format")
                query.selectKeys(keys)
                // The limit applies before ads without a file are dropped, so fewer than five may
                // come back.
                query.limit = 5
                // This is a blocking, network-only query. A Parse failure propagates to the caller
                // after the list has already been reset.
                val publicityObjects: List<ParseObject> = query.fromNetwork().find()
                for (publicityObject in publicityObjects) {
                    val file: ParseFile? = publicityObject.getParseFile("arquivo")
                    // An ad without a file is skipped; a missing link or format becomes an empty
                    // string.
                    publicityList.add(Publicity(
                            file?.url ?: continue,
                            (if (publicityObject.get("link") != null) publicityObject.get("link") as String else ""),
                            if (publicityObject.get("format") != null) publicityObject.get("format") as String else ""))
                }
            }
            // Callers get the shared list itself. A later refetch assigns a new list rather than
            // clearing this one.
            publicityList
        }
    }

    companion object {

        private const val TAG = "Publicity"

        private var idCity: String? = null
        private var publicityList: ArrayList<Publicity> = ArrayList()
    }
}
