/*
 * Returns a JSONObject string field, or the default when the key is absent.
 */
package com.quaderio.utils

import org.json.JSONException
import org.json.JSONObject

object JsonExtensions {
    @Throws(JSONException::class)
    fun JSONObject.getStringOrDefault(field: String, default: String): String = if (has(field)) getString(field) else default
}
