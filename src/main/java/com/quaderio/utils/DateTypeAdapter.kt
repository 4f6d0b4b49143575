package com.quaderio.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateTypeAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    /**
     * The 'Z' is a literal, so the formatter's time zone is set to UTC to match it.
     * SimpleDateFormat is not thread-safe, so do not share one instance across threads.
     */
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun serialize(
        src: Date?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val json = JsonObject()
        // Writes a Parse-style date object; a null date still produces the "__type" marker but
        // leaves out "iso".
        json.addProperty("__type", "Date")

        if (src != null) {
            json.addProperty("iso", isoFormat.format(src))
        }

        return json
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Date {
        return if (json != null) {
            val dateString: String = json.asJsonObject.get("iso").asString
            // A null JSON element gives the current time rather than null.
            isoFormat.parse(dateString) ?: Date()
        } else {
            Date()
        }
    }
}
