/*
 * Implements the JSON converter with a supplied Gson instance, serializing and parsing against the
 * AnalyticsUpdateContextCached class explicitly, so both directions use the same declared type.
 */
package com.galvemex.firmwareupdate.datalogging.storage

import com.google.gson.Gson

class AnalyticsUpdateContextJsonConverterGsonImpl(private val gson: Gson) :
    AnalyticsUpdateContextJsonConverter {

    override fun toJson(context: AnalyticsUpdateContextCached): String {
        return gson.toJson(context, AnalyticsUpdateContextCached::class.java)
    }

    override fun fromJson(json: String): AnalyticsUpdateContextCached {
        return gson.fromJson(json, AnalyticsUpdateContextCached::class.java)
    }
}
