/*
 * Turns a finished HTTPS response into a ResponseResult. For any 2xx code the body is read with
 * Gson as a list, a single object, a HealthMetricData wrapper or nothing at all; every other code
 * goes to one shared error path. Each public handler checks connection.responseCode first and logs
 * through the same two helpers, so each call writes one END SUCCESS or END ERROR entry. The error
 * path reads the whole error stream into a string before choosing how to parse it. Only
 * handleObject passes its type down to it, which is what lets a 409 body come back as Success.
 */
package com.galvemex.backend.manager

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.galvemex.backend.common.BackendErrorResponse
import com.galvemex.backend.common.ErrorResponse
import com.galvemex.backend.common.HealthMetricData
import com.galvemex.backend.common.HealthValue
import com.galvemex.backend.common.MessageSeverity
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.logging.LoggingFacilityData
import com.galvemex.backend.common.logging.Public

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection

import javax.net.ssl.HttpsURLConnection

internal object BackendResponseHandler {

    fun <T> handleList(
        myType: Class<T>,
        gsonBuilder: Gson,
        connection: HttpsURLConnection,
        loggingFacilityData: LoggingFacilityData
    ): ResponseResult<List<T>> = when (connection.responseCode) {
        in 200..299 -> InputStreamReader(connection.inputStream).use { stream ->
            val type = TypeToken.getParameterized(List::class.java, myType).type
            // The parameterized type built above is what makes Gson create elements of myType;
            // with the bare List class it would fill the list with its own default objects instead
            // of T.
            val value: List<T> = gsonBuilder.fromJson(stream, type)
            logResponseSuccess(connection, loggingFacilityData)
            ResponseResult.Success(value)
        }
        else -> handleError<List<T>>(gsonBuilder, connection, loggingFacilityData = loggingFacilityData)
    }

    /**
     * Reads the error body. A non-empty body is parsed as an array of BackendErrorResponse, except
     * on a 409 with a type given, where it is parsed as that type and returned as Success. An
     * empty or missing body gives a generic error built from the HTTP reason phrase. Unparseable
     * JSON gives a generic error that carries the raw body text.
     */
    private fun <T> handleError(
        gsonBuilder: Gson,
        connection: HttpsURLConnection,
        type: Class<T>? = null,
        loggingFacilityData: LoggingFacilityData
    ): ResponseResult<T> {
        // When there is no error body, errorStream is null and is replaced by an empty stream, so
        // the string below is empty and the generic branch is taken.
        InputStreamReader(connection.errorStream ?: ByteArrayInputStream(ByteArray(0))).use { stream ->
            val streamInString = convertStreamToString(stream)
            try {
                // A non-empty body is read as an array of BackendErrorResponse unless this is a
                // 409 and the caller gave a type. For example, a 400 with body
                // [{"name":"X","description":"Y"}] yields the message "Message: X Y,  Response
                // error code: 400".
                if (streamInString.isNotEmpty() &&
                    !(connection.responseCode == HttpURLConnection.HTTP_CONFLICT && type != null)
                ) {
                    val errorResponse = gsonBuilder.fromJson(
                        streamInString,
                        Array<BackendErrorResponse>::class.java
                    )
                    // Entries are joined with single spaces, so two entries A/a and B/b give "A a
                    // B b".
                    val message = errorResponse.joinToString(" ") {
                        "${it.name} ${it.description}"
                    }
                    logResponseError(connection, loggingFacilityData)
                    return ResponseResult.GenericError(
                        connection.responseCode,
                        ErrorResponse(
                            backendErrorResponse = errorResponse,
                            message = "Message: $message, " +
                                " Response error code: ${connection.responseCode}"
                        )
                    )
                } else if (
                    streamInString.isNotEmpty() &&
                    connection.responseCode == HttpURLConnection.HTTP_CONFLICT &&
                    type != null
                ) {
                    // The 409 body is parsed as the caller's own type and returned as Success,
                    // even though the response is still logged as an error.
                    val errorResponse = gsonBuilder.fromJson(
                        streamInString, type
                    )
                    logResponseError(connection, loggingFacilityData)
                    return ResponseResult.Success(errorResponse)
                } else {
                    // An empty body, including a missing error stream, falls through to this
                    // branch. The message is built from the HTTP reason phrase in responseMessage.
                    logResponseError(connection, loggingFacilityData)
                    return ResponseResult.GenericError(
                        connection.responseCode,
                        ErrorResponse(
                            message = "Message: Internal error ${connection.responseMessage}, " +
                                " Response error code: ${connection.responseCode}"
                        )
                    )
                }
            } catch (exception: JsonParseException) {
                // Either fromJson call above can throw here. In that case the raw body text is put
                // into the message in place of parsed errors.
                logResponseError(connection, loggingFacilityData)
                return ResponseResult.GenericError(
                    connection.responseCode,
                    ErrorResponse(
                        message = "Message: Internal error $streamInString, " +
                            " Response error code: ${connection.responseCode}"
                    )
                )
            }
        }
    }

    /**
     * Unlike the other handlers, this one passes its type to handleError, so a 409 with a body can
     * be returned as Success of type T.
     */
    fun <T> handleObject(
        type: Class<T>,
        gsonBuilder: Gson,
        connection: HttpsURLConnection,
        loggingFacilityData: LoggingFacilityData
    ): ResponseResult<T> = when (connection.responseCode) {
        in 200..299 -> InputStreamReader(connection.inputStream).use { stream ->
            val value: T = gsonBuilder.fromJson(stream, type)
            logResponseSuccess(connection, loggingFacilityData)
            ResponseResult.Success(value)
        }
        else -> handleError(gsonBuilder, connection, type, loggingFacilityData)
    }

    /**
     * Works like handleList, but wraps myType in HealthMetricData so Gson can fill the generic
     * value field. An error response is never parsed as T here.
     */
    fun <T : HealthValue> handleObjectHealthData(
        myType: Class<T>,
        gsonBuilder: Gson,
        connection: HttpsURLConnection,
        loggingFacilityData: LoggingFacilityData
    ): ResponseResult<HealthMetricData<T>> = when (connection.responseCode) {
        in 200..299 -> InputStreamReader(connection.inputStream).use { stream ->
            val type = TypeToken.getParameterized(HealthMetricData::class.java, myType).type
            val value: HealthMetricData<T> = gsonBuilder.fromJson(stream, type)
            logResponseSuccess(connection, loggingFacilityData)
            ResponseResult.Success(value)
        }
        else -> handleError<HealthMetricData<T>>(
            gsonBuilder,
            connection,
            loggingFacilityData = loggingFacilityData
        )
    }

    /**
     * On success the body stream is opened and closed without being read, and Success(Unit) is
     * returned.
     */
    fun handleUnit(
        gsonBuilder: Gson,
        connection: HttpsURLConnection,
        loggingFacilityData: LoggingFacilityData
    ): ResponseResult<Unit> = when (connection.responseCode) {
        in 200..299 -> InputStreamReader(connection.inputStream).use { _ ->
            logResponseSuccess(connection, loggingFacilityData)
            ResponseResult.Success(Unit)
        }
        else -> handleError(gsonBuilder, connection, loggingFacilityData = loggingFacilityData)
    }

    /**
     * readLine strips line terminators, so a body of "a\nb" becomes "ab". Closing the
     * BufferedReader also closes the reader it wraps.
     */
    private fun convertStreamToString(stream: InputStreamReader): String {
        val stringBuilder = StringBuilder()
        val reader = BufferedReader(stream)
        var line = reader.readLine()
        while (line != null) {
            stringBuilder.append(line)
            line = reader.readLine()
        }
        reader.close()

        return stringBuilder.toString()
    }

    /**
     * Logs at VERBOSE with a fixed header, then the caller's messages, then the method and code.
     * Nothing is logged when loggingFacility is null.
     */
    private fun logResponseSuccess(
        connection: HttpsURLConnection,
        loggingFacilityData: LoggingFacilityData
    ) {
        val protocol = "Response Method -> ${connection.requestMethod}"
        val code = "Response Code -> ${connection.responseCode}"
        loggingFacilityData.loggingFacility?.logMessage(
            MessageSeverity.VERBOSE,
            loggingFacilityData.tag,
            Public("<-- END SUCCESS"),
            *loggingFacilityData.messages,
            Public("$protocol \n $code")
        )
    }

    /**
     * Same layout as logResponseSuccess but at ERROR severity. It is also used for a 409 that
     * handleError returns as Success.
     */
    private fun logResponseError(
        connection: HttpsURLConnection,
        loggingFacilityData: LoggingFacilityData
    ) {
        val protocol = "Response Method -> ${connection.requestMethod}"
        val code = "Response Code -> ${connection.responseCode}"
        loggingFacilityData.loggingFacility?.logMessage(
            MessageSeverity.ERROR,
            loggingFacilityData.tag,
            Public("<-- END ERROR"),
            *loggingFacilityData.messages,
            Public("$protocol \n $code")
        )
    }
}
