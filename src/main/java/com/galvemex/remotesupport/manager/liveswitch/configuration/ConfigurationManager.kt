/*
 * Requests a remote session configuration over HTTPS and turns the reply into a Result. inject
 * stores the endpoint, credentials and ids in mutable fields, and it must run before any fetch.
 * Otherwise getConfiguration returns a GenericError with code 0 and sends nothing. When the fields
 * are set, getConfiguration POSTs the ids as JSON to "<url>/Configuration". handleObject decodes a
 * 2xx body, and any other status goes to handleError, which picks a result from the body's shape
 * and the status code. fetchConfiguration runs the same blocking call on the IO dispatcher and
 * passes the result to a callback.
 */
package com.galvemex.remotesupport.manager.liveswitch.configuration

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfigurationManager {
    /**
     * Header names, plus the two JSON keys of the request body.
     */
    private val APPLICATION_JSON = "application/json"
    private val CONTENT_TYPE = "Content-Type"
    private val AUTHORIZATION = "Authorization"
    private val API_KEY = "apikey"
    private val REMOTE_SESSION_CLIENT_ID = "clientDeviceId"
    private val RENDEZVOUS_ID = "rendezvousId"
    private val USER_AGENT = "User-Agent"

    /**
     * All null until inject runs.
     */
    private var apiKey: String? = null
    private var authenticationToken: String? = null
    private var rid: String? = null
    private var remoteSessionClientId: String? = null
    private var userAgent: String? = null
    private var url: String? = null


    fun inject(
        apiKey: String,
        url: String,
        authenticationToken: String,
        rid: String,
        remoteSessionClientId: String,
        userAgent:String
    ) {
        this.apiKey = apiKey
        this.url = url
        this.authenticationToken = authenticationToken
        this.rid = rid
        this.remoteSessionClientId = remoteSessionClientId
        this.userAgent = userAgent
    }


    fun getConfiguration(): Result<ConfigurationResponse> {
        return try {
            // Copying to locals lets the null check smart-cast them to String and fixes one set of
            // values for the whole request.
            val apiKey = this.apiKey
            val url = this.url
            val authenticationToken = this.authenticationToken
            val rid = this.rid
            val remoteSessionClientId = this.remoteSessionClientId
            val userAgent = this.userAgent

            if (apiKey == null || url == null || authenticationToken == null || rid == null || remoteSessionClientId == null || userAgent == null) {
                return Result.GenericError(0, ErrorResponse(message = "configuration parameters are null."))
            }
            // The body comes out as {"rendezvousId": rid, "clientDeviceId":
            // remoteSessionClientId}; pretty printing only adds whitespace.
            val listOfParams = mapOf<String, String>(
                RENDEZVOUS_ID to rid,
                REMOTE_SESSION_CLIENT_ID to remoteSessionClientId
            )

            val strJsonParams = GsonBuilder().setPrettyPrinting().create().toJson(listOfParams)

            val conn = (URL("$url/Configuration").openConnection() as HttpsURLConnection).apply {
                doOutput = true
                requestMethod = "POST"
                useCaches = false
                // Connecting may take up to 60 s; no read timeout is set here.
                connectTimeout = 60000
                addRequestProperty(AUTHORIZATION, "Bearer $authenticationToken")
                addRequestProperty(API_KEY, apiKey)
                addRequestProperty(CONTENT_TYPE, APPLICATION_JSON)
                addRequestProperty(USER_AGENT, userAgent);
            }

            // The stream is closed before handleObject reads the response code.
            DataOutputStream(conn.outputStream).use { wr ->
                wr.write(strJsonParams.toByteArray())
                wr.flush()
            }
            // The id sent in the request is passed on so the parsed reply can be stamped with it.
            handleObject(conn, remoteSessionClientId)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any thrown failure, such as network, cast or 2xx parse errors, becomes a
            // GenericError with the exception message or "".
            Result.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    fun fetchConfiguration(
        callback: (result: Result<ConfigurationResponse>) -> Unit
    ) {
        // A new scope is made per call and not kept, so the job can't be cancelled from here, and
        // the callback runs on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            callback(getConfiguration())
        }
    }


    private fun handleObject(
        connection: HttpsURLConnection,
        remoteSessionClientId: String
    ): Result<ConfigurationResponse> {
        val gsonBuilder = GsonBuilder().setPrettyPrinting().create()

        return when (connection.responseCode) {
            in 200..299 -> InputStreamReader(connection.inputStream).use { stream ->
                val responseBody = gsonBuilder.fromJson(
                    stream,
                    ConfigurationResponse::class.java
                )
                // Whatever the server sent for this field is replaced by the id used in the
                // request.
                responseBody.remoteSessionClientId = remoteSessionClientId
                Result.Success(responseBody)
            }

            else -> handleError(gsonBuilder, connection)
        }
    }

    private fun handleError(
        gsonBuilder: Gson,
        connection: HttpsURLConnection
    ): Result<ConfigurationResponse> =
        InputStreamReader(connection.errorStream ?: ByteArrayInputStream(ByteArray(0))).use { stream ->
            val responseConverterString = convertStreamToString(stream)
            try {
                when {
                    // Branch order matters. A 400 with an object body lands here, and its parsed
                    // body becomes the payload. A "[...]" body under any code goes to the array
                    // branch. A 409 object body is handled as success, and an empty body falls to
                    // else.
                    responseConverterString.isNotEmpty() && connection.responseCode != HttpsURLConnection.HTTP_CONFLICT && !responseConverterString.trimStart().startsWith("[") -> {
                        val rp = gsonBuilder.fromJson(
                            responseConverterString,
                            ConfigurationResponse::class.java
                        )
                        return@use Result.GenericError(
                            connection.responseCode,
                            ErrorResponse(message = "Message: ${connection.responseMessage}, " + " Response error code: ${connection.responseCode}", payload = rp))

                    }

                    responseConverterString.trimStart().startsWith("[") -> {
                        // For [{"name":"A","description":"a"},{"name":"B","description":"b"}]
                        // under 400 the message is "Message: A a B b,  Response error code: 400".
                        val rp: Array<BackendErrorResponse> = gsonBuilder.fromJson(
                            responseConverterString, Array<BackendErrorResponse>::class.java
                        )
                        return@use Result.GenericError(
                            connection.responseCode,
                            ErrorResponse(
                                rp,
                                "Message: ${rp.map { "${it.name} ${it.description}" }
                                    .joinToString(" ")},  Response error code: ${connection.responseCode}"
                            )

                        )
                    }

                    responseConverterString.isNotEmpty() && connection.responseCode == HttpsURLConnection.HTTP_CONFLICT -> {
                        val responseBody = gsonBuilder.fromJson(
                            responseConverterString,
                            ConfigurationResponse::class.java
                        )
                        return@use Result.Success(responseBody)
                    }

                    else -> Result.GenericError(
                        connection.responseCode,
                        ErrorResponse(message = "Message: Internal error" + " ${connection.responseMessage}" + ", " + " Response error code: ${connection.responseCode}")
                    )
                }
            } catch (ex: JsonParseException) {
                // Malformed JSON keeps the raw body text in the message.
                return@use Result.GenericError(
                    connection.responseCode,
                    ErrorResponse(message = "Message: Internal error $responseConverterString" + ",  Response error code: ${connection.responseCode}")
                )
            }
        }

    private fun convertStreamToString(inputStream: InputStreamReader): String {
        val sb = java.lang.StringBuilder()
        var line: String?
        val br = BufferedReader(inputStream)
        // readLine drops line terminators, so a multi-line body is joined into one line with no
        // separators.
        line = br.readLine()
        while (line != null) {
            sb.append(line)
            line = br.readLine()
        }
        // Closing the BufferedReader also closes the InputStreamReader passed in.
        br.close()
        return sb.toString()
    }

}
