package com.galvemex.firmwareupdate.datalogging.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/** Keeps only the message of a plain Error, such as the cause of a network error. */
internal class ErrorTypeAdapter : JsonSerializer<Error>, JsonDeserializer<Error> {
    override fun serialize(src: Error, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply { addProperty("message", src.message) }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Error =
        Error(json.asJsonObject.get("message")?.takeUnless { it.isJsonNull }?.asString)
}
