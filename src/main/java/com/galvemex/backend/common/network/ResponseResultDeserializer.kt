/*
 * Turns a reply body into a ResponseResult. A non-empty JSON array of backend errors becomes a
 * GenericError, and anything else counts as success with no payload.
 */
package com.galvemex.backend.common.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.galvemex.backend.common.BackendErrorResponse
import com.galvemex.backend.common.ErrorResponse
import com.galvemex.backend.common.ResponseResult
import java.lang.reflect.Type

class ResponseResultDeserializer : JsonDeserializer<ResponseResult<*>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseResult<*> {
        // Check if given json element is an array
        if (json.isJsonArray) {
            try {
                val errors = context.deserialize(
                    json,
                    Array<BackendErrorResponse>::class.java
                ) as Array<BackendErrorResponse>
                // Two errors named A and B, with descriptions x and y, give "Message: A x B y".
                if (errors.any()) {
                    return ResponseResult.GenericError(error = ErrorResponse(errors,
                        "Message: " + errors.joinToString(" ") { "${it.name} ${it.description}" }))
                }
            } catch(jsonParseException: JsonParseException) {
                // An array whose items cannot map to BackendErrorResponse becomes an error that
                // carries the parser's message.
                return ResponseResult.GenericError(error = ErrorResponse(message = jsonParseException.message.toString()))
            }
        }
        // Objects, primitives and an empty array all end up here, and their content is ignored.
        return ResponseResult.Success(Unit)
    }
}
