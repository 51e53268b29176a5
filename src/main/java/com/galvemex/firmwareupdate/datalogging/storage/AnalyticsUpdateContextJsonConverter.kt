package com.galvemex.firmwareupdate.datalogging.storage

/**
 * Conversion between datalogging entities and string - containing json representation. To be implemeted to provide conversion through external json library (Gson, Moshi, Klaxon etc.)
 * @sample [com.galvemex.firmwareupdate.datalogging.storage.AnalyticsUpdateContextJsonConverterGsonImpl]
 */
interface AnalyticsUpdateContextJsonConverter {

    /**
     * Converts update context cache entity into json string
     * @param context object of type [AnalyticsUpdateContextCached]
     * @return json representation of provided [context] object
     */

    fun toJson(context: AnalyticsUpdateContextCached): String

    /**
     * Converts string with json representation into update context cache entity
     * @param json string with json representation
     * @return object of type [AnalyticsUpdateContextCached]
     */

    fun fromJson(json: String): AnalyticsUpdateContextCached
}
