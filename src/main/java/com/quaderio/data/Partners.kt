/*
 * Parse subclass for the "Partners" class that exposes text fields with empty-string defaults and
 * file fields as URLs or null. Its companion query runs on the IO dispatcher and returns partners
 * whose city pointer matches the given "Cidade" id and whose "trash" is not true.
 */
package com.quaderio.data

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@ParseClassName("Partners")
class Partners: ParseObject() {
    val name: String
        get() = getString("name") ?: ""

    val logo: String?
        get() = getParseFile("logo")?.url

    val background: String?
        get() = getParseFile("background")?.url

    val phone: String
        get() = getString("phone") ?: ""

    val address: String
        get() = getString("address") ?: ""

    val description: String
        get() = getString("description") ?: ""

    companion object {
        suspend fun getPartnerByCityId(
            cityId: String,
            selectKeys: List<String>? = listOf("name", "logo", "background", "phone", "address", "description", "trash")
        ) = withContext(Dispatchers.IO) {
            ParseQuery.getQuery<Partners>("Partners")
                .whereEqualTo("city", ParseObject.createWithoutData("Cidade", cityId))
                .whereNotEqualTo("trash", true)
                .selectKeys(selectKeys)
                .find()
        }
    }
}
