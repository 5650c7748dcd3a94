/*
 * Converts Joda DateTime values to and from JSON for Gson. Writing uses the DateTime's own
 * toString form. Reading expects server text in the pattern below, taken as UTC and then shifted
 * into the device's default zone. Text that doesn't match falls back to Gson's own Date parsing
 * through the context. The formatter is built once and shared by every adapter instance.
 */
package com.renbelor.data.network.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.Date

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateTypeAdapter : JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    companion object {
        /**
         * The pattern carries no zone, so withZoneUTC makes parsed text count as UTC. For example,
         * 12:00:00 is read as noon UTC and later shown as 15:00 in a UTC+3 default zone.
         */
        private val DATE_TIME_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZoneUTC()
    }

    override fun serialize(src: DateTime?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Emits Joda's ISO-8601 toString text, not the yyyy-MM-dd HH:mm:ss pattern used when
        // reading.
        return JsonPrimitive(src?.toString())
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DateTime {
        try {
            // Text that doesn't fit the pattern raises IllegalArgumentException and goes to the
            // fallback below. On success the instant is unchanged and only the zone it is
            // expressed in differs.
            return DateTime.parse(json?.asString, DATE_TIME_FORMATTER).withZone(DateTimeZone.getDefault())
        } catch (exception: IllegalArgumentException) {
            // Fall back to Gson's own date parsing when the server format does not match
            return context?.deserialize<Date>(json, Date::class.java)?.let { DateTime(it).withZone(DateTimeZone.getDefault()) }
                    ?: throw JsonParseException("Null JsonDeserializationContext")
        }
    }
}
