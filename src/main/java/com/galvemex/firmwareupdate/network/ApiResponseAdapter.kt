/*
 * Decodes a backend JSON object into an ApiResponseResult, choosing the variant by which marker
 * key the object holds, with the keys checked in a fixed order. The two data branches first ask
 * toChinookError whether the body reports a failed result with error codes. If it does not, they
 * decode the model through a plain Gson instance. The error branches build a GenericError without
 * reading any further fields, and an unrecognised object aborts parsing.
 */
package com.galvemex.firmwareupdate.network

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.model.firmwareavailability.FirmwareUpdateAvailability
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import java.lang.reflect.Type

/**
 * The default Gson registers no adapters, so decoding the models here cannot recurse back into
 * this deserializer.
 */
internal class ApiResponseAdapter(
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        .create()
) : JsonDeserializer<ApiResponseResult<*>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ApiResponseResult<Any?> {
        val jsonObject = json.asJsonObject
        // Order decides overlaps: a body holding both firmwareUpdateId and errorCode is read as
        // update data.
        return when {
            jsonObject.has("firmwareUpdateId") -> {
                toChinookError(jsonObject) ?: ApiResponseResult.Success(
                    gson.fromJson<NewFirmwareUpdateData>(
                        json,
                        NewFirmwareUpdateData::class.java
                    )
                )
            }
            jsonObject.has("availability") -> {
                toChinookError(jsonObject) ?: ApiResponseResult.Success(
                    gson.fromJson<FirmwareUpdateAvailability>(
                        json,
                        FirmwareUpdateAvailability::class.java
                    )
                )
            }
            jsonObject.has("errorCode") -> {
                val errorCode = jsonObject.get("errorCode").asInt

                ApiResponseResult.GenericError(
                    errorCode,
                    FirmwareUpdateError.Network(null, listOf())
                )
            }
            // Reached only when none of the earlier keys is present; such a body maps to a fixed
            // code of 500.
            jsonObject.has("dateTime") -> {
                ApiResponseResult.GenericError(
                    500,
                    FirmwareUpdateError.Network(null, listOf())
                )
            }
            else -> {
                throw JsonParseException("Unknown JSON structure")
            }
        }
    }

    private fun toChinookError(jsonObject: JsonObject): ApiResponseResult.ChinookError? {
        // A missing resultCode gives null here, which never equals the Error value, so the method
        // returns null.
        val result = jsonObject["resultCode"]?.asString
        if (result != ApiResponseResult.ChinookError.ResultCode.ERROR.value) {
            return null
        }

        // All error codes are passed on to the SDK consumer.
        val errorCodes = jsonObject["errorCodes"]

        // A resultCode of Error without errorCodes yields null, so the caller returns Success
        // instead.
        return if (errorCodes == null || errorCodes.isJsonNull) {
            null
        } else {
            val errorQualifiers =
                errorCodes.asJsonArray.map {
                    it.asString
                }

            ApiResponseResult.ChinookError(errorCodes = errorQualifiers)
        }
    }
}
