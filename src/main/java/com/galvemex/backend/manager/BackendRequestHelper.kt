/*
 * Builds and sends HTTPS requests to the backend and hands each open connection to
 * BackendResponseHandler to decode. Every request method follows the same order: open and
 * configure an HttpsURLConnection (through a private setup method or inline), log it with
 * logRequest, write the UTF-8 body if there is one, then build a Gson instance and pass the
 * connection on. Asking for the output stream connects, so all headers must be set before the body
 * is written. Exceptions while writing the body become ResponseResult.GenericError instead of
 * propagating. It also regroups synced health records into per-device upload bodies, formats HTTP
 * Date headers, and streams log files in fixed-size chunks while reporting progress.
 */
package com.galvemex.backend.manager

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.galvemex.backend.common.ActivityTime
import com.galvemex.backend.common.AmbienceTime
import com.galvemex.backend.common.Distance
import com.galvemex.backend.common.EnergyExpenditure
import com.galvemex.backend.common.ErrorResponse
import com.galvemex.backend.common.HealthAPIData
import com.galvemex.backend.common.HealthMetricData
import com.galvemex.backend.common.HealthPreferences
import com.galvemex.backend.common.HealthSyncData
import com.galvemex.backend.common.HealthValue
import com.galvemex.backend.common.HeartRate
import com.galvemex.backend.common.Log
import com.galvemex.backend.common.LogItems
import com.galvemex.backend.common.MessageSeverity
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.StepCount
import com.galvemex.backend.common.StreamingTime
import com.galvemex.backend.common.UsageTime
import com.galvemex.backend.common.logging.LogMessage
import com.galvemex.backend.common.logging.LoggingFacilityData
import com.galvemex.backend.common.logging.Public
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.Type
import java.net.URL
import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.net.ssl.HttpsURLConnection
import kotlin.math.ceil

/**
 * Stateless singleton: every call opens its own connection and builds its own Gson, so calls share
 * no mutable state apart from what their arguments carry.
 */
internal object BackendRequestHelper {

    //region Constants
    const val COMP_BACKEND_TAG_NAME = "Comp.Backend"

    /**
     * Header name under which the caller's API key is sent by setupRequest and the dispatcher
     * setups that take an apiKey.
     */
    private const val API_KEY = "apikey"
    private const val AUTHORIZATION = "Authorization"
    private const val CONTENT_TYPE = "Content-Type"
    private const val APPLICATION_JSON = "application/json"
    /**
     * Passed to each connection's useCaches, so no response is served from a local cache.
     */
    private const val USE_CASHES = false
    /**
     * Connect timeout in milliseconds. Only the private setup methods and the log upload apply it;
     * the inline setups in doRequest, doRequestUnit and doRequestIdentityAccount keep the
     * connection's default timeout.
     */
    private const val CONNECT_TIMEOUT = 60000
    /**
     * Form-encoded content type. The variants that take no token use it, so their postString is
     * expected to be already form-encoded.
     */
    private const val APPLICATION_URL = "application/x-www-form-urlencoded"
    private const val USER_AGENT = "User-Agent"
    /**
     * Versioned content type for event-report bodies, shared by the dispatcher and batch
     * dispatcher setups.
     */
    private const val APPLICATION_EVENTREPORT = "application/vnd.galvemex.eventreport+json; version=1.0.4"
    private const val ALLOW_ANALYTICS = "Galvemex-Allow-Analytics"
    private const val DATE = "Date"
    private const val PAYLOAD_TYPE = "Payload-Type"

    /**
     * Time zone and locale parts for rfc7231Date. They fix the day and month names to English and
     * the clock to UTC, whatever the device settings are.
     */
    private const val COORDINATED_UNIVERSAL_TIME = "UTC"
    private const val RFC7231_LOCAL_COUNTRY = "US"
    private const val RFC7231_LOCAL_LANGUAGE = "en"
    private const val RFC7231_LOCAL_VARIANT = "POSIX"
    /**
     * The 'GMT' suffix is a quoted literal, so it is only correct because the formatter's time
     * zone is set to UTC.
     */
    private const val RFC7231_TIMEFORMAT = "EEE, dd MMM yyyy HH:mm:ss 'GMT'"

    /**
     * Number of bytes written per step in populate, which also sets how often progress is
     * reported.
     */
    private const val LOG_FILE_CHUNK_SIZE = 100000

    /**
     * Public timestamp pattern. It is used both for Gson's date format and by GsonUTCDateAdapter.
     * The trailing 'Z' is a literal, not a parsed offset.
     */
    const val dateFormatHealthSyncData = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    //endregion

    //region DoRequest
    fun format(url: String): String {
        // Reads the last character directly, so an empty url throws
        // StringIndexOutOfBoundsException instead of returning "/". For example, "api/v1" becomes
        // "api/v1/", while "api/v1/" is returned unchanged.
        val isWithSlash = url[url.length - 1] == '/'
        return if (!isWithSlash) url + "/" else url
    }

    //region doRequestHealthData
    fun getHealthDataObjects(healthSyncData: HealthSyncData): List<HealthAPIData> {
        val usageRecords = healthSyncData.usageTime?.records
        val stepRecords = healthSyncData.stepCount?.records
        val ambienceRecords = healthSyncData.ambienceTime?.records
        val activityRecords = healthSyncData.activityLevelTime?.records
        val streamingRecords = healthSyncData.streamingTime?.records
        val heartRecords = healthSyncData.heartRate?.records
        val energyRecords = healthSyncData.energy?.records
        val distanceRecords = healthSyncData.distance?.records

        // All metric record lists are merged and regrouped by log context, so each resulting Log
        // carries every metric recorded for the same context. A missing metric section counts as
        // empty. Groups keep the order in which each context first appears. A body names one device
        // for all its logs, so the logs are then gathered by their context's device, one body each.
        return (usageRecords.orEmpty() + stepRecords.orEmpty() + ambienceRecords.orEmpty() + activityRecords.orEmpty() + streamingRecords.orEmpty() + heartRecords.orEmpty() + energyRecords.orEmpty() + distanceRecords.orEmpty())
            .groupBy { it.logContext }
            .map { (context, records) ->
                var usageTime: UsageTime? = null
                // One slot per metric type. If a context has several records of the same type, the
                // later record in the merged list overwrites the earlier one.
                var stepCount: StepCount? = null
                var ambienceTime: AmbienceTime? = null
                var streamingTime: StreamingTime? = null
                var heartRate: HeartRate? = null
                var energy: EnergyExpenditure? = null
                var distance: Distance? = null
                var activityTime: ActivityTime? = null

                // The merged list keeps the usage, step, ambience, activity, streaming, heart,
                // energy and distance section order, so within a context that is the order in
                // which the slots are filled.
                for (record in records) {
                    // The smart cast does not apply to record.value, so each branch casts
                    // explicitly. A value of any other type matches no branch and is silently
                    // dropped.
                    when(record.value) {
                        is UsageTime -> {
                            usageTime = record.value as UsageTime
                        }
                        is StepCount -> {
                            stepCount = record.value as StepCount
                        }
                        is AmbienceTime -> {
                            ambienceTime = record.value as AmbienceTime
                        }
                        is ActivityTime -> {
                            activityTime = record.value as ActivityTime
                        }
                        is StreamingTime -> {
                            streamingTime = record.value as StreamingTime
                        }
                        is HeartRate -> {
                            heartRate = record.value as HeartRate
                        }
                        is EnergyExpenditure -> {
                            energy = record.value as EnergyExpenditure
                        }
                        is Distance -> {
                            distance = record.value as Distance
                        }
                    }
                }

                // Positional arguments must match LogItems' parameter order. The sixth slot is
                // always null here because no record type in this method fills it.
                val logItems =  LogItems(
                    context.sequenceNumber,
                    usageTime,
                    stepCount,
                    ambienceTime,
                    streamingTime,
                    null,
                    heartRate,
                    energy,
                    distance,
                    activityTime
                )

                // Pairs each Log with its context's device so the final groupBy can bucket by
                // device. For example, contexts A and B on device X and C on device Y give two
                // HealthAPIData: X with logs [A, B] and Y with [C], in first-appearance order.
                context.deviceInfo to Log(context.interval, context.reconstructedTime, logItems)
            }
            .groupBy({ it.first }, { it.second }).map { (device, logs) -> HealthAPIData(device, logs.toTypedArray()) }
    }
    //endregion

    fun <T> doRequest(
        url: String,
        requestName: String,
        bearerToken: String,
        apiKey: String,
        postString: String? = null,
        resultType: Class<T>,
        loggingFacilityData: LoggingFacilityData,
        userAgent: String
    ): ResponseResult<T> {
        // Headers are fixed before anything is sent. doOutput is on only when postString is
        // non-empty, so a null or empty body produces a request with no output stream.
        val connection = setupRequest(url, requestName, bearerToken, apiKey, postString, userAgent)
        // Logging reads only the request method and the caller's messages, so it runs before the
        // connection is opened.
        logRequest(connection, loggingFacilityData)

        // A null or empty body is skipped entirely. `use` closes the stream even if write or flush
        // throws, and the catch then turns the failure into GenericError without reading any
        // response.
        postString?.takeIf { it.isNotEmpty() }?.let {
            try {
                val encode: ByteArray = it.toByteArray(StandardCharsets.UTF_8)
                DataOutputStream(connection.outputStream).use { wr ->
                    wr.write(encode)
                    wr.flush()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                return ResponseResult.GenericError(error = ErrorResponse(message = e.message.orEmpty()))
            }
        }

        // The registered GsonUTCDateAdapter handles Date fields in both directions, parsing and
        // writing them in UTC with dateFormatHealthSyncData. IDENTITY naming maps JSON keys to
        // Kotlin property names exactly as written.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setDateFormat(dateFormatHealthSyncData)
            .registerTypeAdapter(Date::class.java, GsonUTCDateAdapter())
            .setPrettyPrinting()
            .create()
        return BackendResponseHandler.handleObject(resultType, gson, connection, loggingFacilityData)
    }

    /**
     * Variant for unauthenticated form-encoded calls: it sends no Authorization or apikey header
     * and sets no connect timeout. The cast to HttpsURLConnection throws ClassCastException for a
     * non-https URL, and that exception, like a malformed URL, reaches the caller.
     */
    fun <T> doRequest(
        url: String,
        requestName: String,
        postString: String? = null,
        resultType: Class<T>,
        loggingFacilityData: LoggingFacilityData,
        userAgent: String
    ): ResponseResult<T> {
        // Computed before the connection is opened, because doOutput has to be set before the
        // first write.
        val doOutput = postString.isNullOrEmpty().not()
        val urlRequest = URL(url)
        val connection = urlRequest.openConnection()

        (connection as HttpsURLConnection).let { urlConnection ->
            urlConnection.doOutput = doOutput
            urlConnection.requestMethod = requestName
            urlConnection.useCaches = USE_CASHES
            urlConnection.addRequestProperty(CONTENT_TYPE, APPLICATION_URL)
            urlConnection.addRequestProperty(USER_AGENT, userAgent)

            logRequest(urlConnection, loggingFacilityData)

            postString?.takeIf { it.isNotEmpty() }?.let {
                try {
                    val encode: ByteArray = it.toByteArray(StandardCharsets.UTF_8)
                    DataOutputStream(urlConnection.outputStream).use { wr ->
                        wr.write(encode)
                        wr.flush()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    return ResponseResult.GenericError(error = ErrorResponse(message = e.message.orEmpty()))
                }
            }

            // Unlike the other request methods, this one decodes the response with
            // LOWER_CASE_WITH_UNDERSCORES naming, so a JSON key such as expires_in maps to a
            // property named expiresIn.
            val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setPrettyPrinting()
                .create()
            return BackendResponseHandler.handleObject(resultType, gson, urlConnection, loggingFacilityData)
        }
    }


    /**
     * Same header set and body handling as the token-based doRequest. The response is decoded
     * through handleObjectHealthData into a HealthMetricData of the requested HealthValue type,
     * and no custom Date adapter is registered.
     */
    fun <T: HealthValue> doRequestHealthData(
        url: String,
        requestName: String,
        bearerToken: String,
        apiKey: String,
        postString: String? = null,
        resultType: Class<T>,
        loggingFacilityData: LoggingFacilityData,
        messages: Array<LoggingFacilityData> = arrayOf(),
        userAgent: String
    ): ResponseResult<HealthMetricData<T>> {
        // Uses the shared JSON setup, with a bearer token, API key, timeout and doOutput only when
        // there is a body.
        val connection = setupRequest(url, requestName, bearerToken, apiKey, postString, userAgent)

        logRequest(connection, loggingFacilityData)

        postString?.takeIf { it.isNotEmpty() }?.let {
            try {
                val encode: ByteArray = it.toByteArray(StandardCharsets.UTF_8)
                DataOutputStream(connection.outputStream).use { wr ->
                    wr.write(encode, 0, encode.size)
                    wr.flush()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                return ResponseResult.GenericError(error = ErrorResponse(message = e.message.orEmpty()))
            }
        }

        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setPrettyPrinting()
            .create()
        return BackendResponseHandler.handleObjectHealthData(resultType, gson, connection, loggingFacilityData)
    }
    //endregion

    fun doRequestDispatcher(
        url: String,
        requestName: String,
        bearerToken: String,
        apiKey: String,
        postString: String,
        payloadType: String,
        allowAnalytics: Boolean,
        loggingFacilityData: LoggingFacilityData,
        userAgent: String
    ): ResponseResult<Unit> {
        // The dispatcher setup always enables output and stamps a Date header with the time at
        // setup, so the header reflects when the connection was prepared, not when the body is
        // sent.
        val connection = setupRequestDispatcher(url, requestName, bearerToken, apiKey, payloadType, allowAnalytics, userAgent)
        logRequest(connection, loggingFacilityData)

        // postString is non-nullable here and is written even when empty, which sends zero bytes
        // instead of skipping the write the way the nullable-body variants do.
        postString.let {
            try {
                val encode: ByteArray = it.toByteArray(StandardCharsets.UTF_8)
                DataOutputStream(connection.outputStream).use { wr ->
                    wr.write(encode, 0, encode.size)
                    wr.flush()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                return ResponseResult.GenericError(error = ErrorResponse(message = e.message.orEmpty()))
            }
        }

        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setPrettyPrinting()
            .create()
        // handleUnit is used because event reports expect no response body to decode.
        return BackendResponseHandler.handleUnit(gson, connection, loggingFacilityData)
    }

    //region doRequestDispatcherUnit
    fun doBatchRequestDispatcherUnit(
        url: String,
        requestName: String,
        bearerToken: String,
        postString: String? = null,
        loggingFacilityData: LoggingFacilityData,
        userAgent: String
    ): ResponseResult<Unit> {
        // The outer try also catches failures during setup, such as a malformed URL or a non-HTTPS
        // connection, and the inner catch covers write failures. Both end in GenericError, so this
        // method never throws an Exception to its caller.
        try {
            val connection =
                setupBatchRequestDispatcherPayload(
                    url,
                    requestName,
                    bearerToken,
                    postString,
                    userAgent
                )
            logRequest(connection, loggingFacilityData)

            postString?.takeIf { it.isNotEmpty() }?.let {
                try {
                    val encode: ByteArray = it.toByteArray(StandardCharsets.UTF_8)
                    DataOutputStream(connection.outputStream).use { wr ->
                        wr.write(encode, 0, encode.size)
                        wr.flush()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ResponseResult.GenericError(error = ErrorResponse(message = e.message.orEmpty()))
                }
            }

            val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .setPrettyPrinting()
                .create()
            return BackendResponseHandler.handleUnit(gson, connection, loggingFacilityData)
        } catch (e: Exception) {
            e.printStackTrace()
            return ResponseResult.GenericError(error = ErrorResponse(message = e.message.orEmpty()))
        }
    }

    /**
     * Like doRequestDispatcher, but it has no Date or Payload-Type header, it writes the body only
     * when non-empty, and its doOutput follows whether a body exists.
     */
    fun doRequestDispatcherUnit(
        url: String,
        requestName: String,
        bearerToken: String,
        apiKey: String,
        postString: String? = null,
        allowAnalytics: Boolean,
        loggingFacilityData: LoggingFacilityData,
        userAgent: String
    ): ResponseResult<Unit> {
        val connection = setupRequestDispatcherPayload(url, requestName, bearerToken, apiKey, postString, allowAnalytics, userAgent)
        logRequest(connection, loggingFacilityData)

        postString?.takeIf { it.isNotEmpty() }?.let {
            try {
                val encode: ByteArray = it.toByteArray(StandardCharsets.UTF_8)
                DataOutputStream(connection.outputStream).use { wr ->
                    wr.write(encode, 0, encode.size)
                    wr.flush()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                return ResponseResult.GenericError(error = ErrorResponse(message = e.message.orEmpty()))
            }
        }

        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setPrettyPrinting()
            .create()
        return BackendResponseHandler.handleUnit(gson, connection, loggingFacilityData)
    }
    //endregion

    fun doRequestUnit(
        url: String,
        requestName: String,
        bearerToken: String,
        apiKey: String,
        postString: String? = null,
        loggingFacilityData: LoggingFacilityData,
        userAgent: String
    ): ResponseResult<Unit> {
        val connection = setupRequest(url, requestName, bearerToken, apiKey, postString, userAgent)
        logRequest(connection, loggingFacilityData)

        postString?.takeIf { it.isNotEmpty() }?.let {
            try {
                val encode = it.toByteArray(StandardCharsets.UTF_8)
                DataOutputStream(connection.outputStream).use { wr ->
                    wr.write(encode, 0, encode.size)
                    wr.flush()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                return ResponseResult.GenericError(error = ErrorResponse(message = e.message.orEmpty()))
            }
        }

        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setPrettyPrinting()
            .create()
        return BackendResponseHandler.handleUnit(gson, connection, loggingFacilityData)
    }

    /**
     * Unauthenticated form-encoded variant of doRequestUnit. As with the form-encoded doRequest,
     * setup errors and non-HTTPS URLs propagate as exceptions instead of becoming GenericError.
     */
    fun doRequestUnit(
        url: String,
        requestName: String,
        postString: String? = null,
        loggingFacilityData: LoggingFacilityData,
        userAgent: String
    ): ResponseResult<Unit> {
        val urlRequest = URL(url)
        val connection = urlRequest.openConnection()

        (connection as HttpsURLConnection).let { urlConnection ->
            val doOutput = postString.isNullOrEmpty().not()
            urlConnection.doOutput = doOutput
            urlConnection.requestMethod = requestName
            urlConnection.useCaches = USE_CASHES
            urlConnection.addRequestProperty(CONTENT_TYPE, APPLICATION_URL)
            urlConnection.addRequestProperty(USER_AGENT, userAgent)
            logRequest(urlConnection, loggingFacilityData)

            postString?.takeIf { it.isNotEmpty() }?.let {
                try {
                    val encode = it.toByteArray(StandardCharsets.UTF_8)
                    DataOutputStream(urlConnection.outputStream).use { wr ->
                        wr.write(encode, 0, encode.size)
                        wr.flush()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    return ResponseResult.GenericError(error = ErrorResponse(message = e.message.orEmpty()))
                }
            }

            val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .setPrettyPrinting()
                .create()
            return BackendResponseHandler.handleUnit(gson, urlConnection, loggingFacilityData)
        }
    }
    //endregion

    //region doRequestIdentityAccount
    fun <T> doRequestIdentityAccount(
        url: String,
        requestName: String,
        bearerToken: String,
        postString: String? = null,
        resultType: Class<T>,
        loggingFacilityData: LoggingFacilityData,
        userAgent: String
    ): ResponseResult<T> {
        val doOutput = postString.isNullOrEmpty().not()
        val urlRequest = URL(url)
        val connection = urlRequest.openConnection()

        (connection as HttpsURLConnection).let { urlConnection ->
            urlConnection.doOutput = doOutput
            urlConnection.requestMethod = requestName
            urlConnection.useCaches = USE_CASHES
            urlConnection.addRequestProperty(CONTENT_TYPE, APPLICATION_JSON)
            urlConnection.addRequestProperty(AUTHORIZATION, bearerToken)
            urlConnection.addRequestProperty(USER_AGENT, userAgent)

            logRequest(urlConnection, loggingFacilityData)

            postString?.takeIf { it.isNotEmpty() }?.let {
                try {
                    val encode: ByteArray = it.toByteArray(StandardCharsets.UTF_8)
                    DataOutputStream(urlConnection.outputStream).use { wr ->
                        wr.write(encode)
                        wr.flush()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    return ResponseResult.GenericError(error = ErrorResponse(message = e.message.orEmpty()))
                }
            }

            val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .setPrettyPrinting()
                .create()
            return BackendResponseHandler.handleObject(
                resultType,
                gson,
                urlConnection,
                loggingFacilityData
            )
        }
    }
    //endregion

    //region doRequestList
    fun <T> doRequestListResult(
        url: String,
        requestName: String,
        bearerToken: String,
        apiKey: String,
        postString: String? = null,
        resultType: Class<T>,
        loggingFacilityData: LoggingFacilityData,
        userAgent: String
    ): ResponseResult<List<T>> {
        val connection = setupRequest(url, requestName, bearerToken, apiKey, postString, userAgent)
        logRequest(connection, loggingFacilityData)

        postString?.takeIf { it.isNotEmpty() }?.let {
            try {
                val encode = it.toByteArray(StandardCharsets.UTF_8)
                DataOutputStream(connection.outputStream).use { wr ->
                    wr.write(encode, 0, encode.size)
                    wr.flush()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                return ResponseResult.GenericError(error = ErrorResponse(message = e.message.orEmpty()))
            }
        }

        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setPrettyPrinting()
            .create()
        return BackendResponseHandler.handleList(resultType, gson, connection, loggingFacilityData)
    }
    //endregion

    //region private
    private fun setupRequest(
        url: String,
        requestName: String,
        bearerToken: String,
        apiKey: String,
        postString: String? = null,
        userAgent: String
    ): HttpsURLConnection {
        // Gives the same result as the callers' non-empty checks, so doOutput is set exactly when
        // a body will be written.
        val doOutput = postString.isNullOrEmpty().not()
        val urlRequest = URL(url)
        val connection = (urlRequest.openConnection() as HttpsURLConnection).apply {
            setDoOutput(doOutput)
            setRequestMethod(requestName)
            setUseCaches(USE_CASHES)
            setConnectTimeout(CONNECT_TIMEOUT)
            addRequestProperty(CONTENT_TYPE, APPLICATION_JSON)
            addRequestProperty(AUTHORIZATION, bearerToken)
            addRequestProperty(API_KEY, apiKey)
            addRequestProperty(USER_AGENT, userAgent)
        }
        return connection
    }

    /**
     * Setup for event reports. It adds the analytics consent flag as "true" or "false", the
     * caller's payload type, and an RFC 7231 Date header built from the current time.
     */
    private fun setupRequestDispatcher(
        url: String,
        requestName: String,
        bearerToken: String,
        apiKey: String,
        payloadType: String,
        allowAnalytics: Boolean,
        userAgent: String
    ): HttpsURLConnection {
        val urlRequest = URL(url)
        val connection = (urlRequest.openConnection() as HttpsURLConnection).apply {
            // Formatted inside apply so the timestamp is taken when the connection is configured.
            val date = rfc7231Date(Date())
            setDoOutput(true)
            setRequestMethod(requestName)
            setUseCaches(USE_CASHES)
            setConnectTimeout(CONNECT_TIMEOUT)
            addRequestProperty(API_KEY, apiKey)
            addRequestProperty(AUTHORIZATION, bearerToken)
            addRequestProperty(CONTENT_TYPE, APPLICATION_EVENTREPORT)
            addRequestProperty(ALLOW_ANALYTICS, allowAnalytics.toString())
            addRequestProperty(PAYLOAD_TYPE, payloadType)
            addRequestProperty(USER_AGENT, userAgent)
            addRequestProperty(DATE, date)
        }
        return connection
    }

    /**
     * Setup for batched event reports: only Authorization, content type and User-Agent are added,
     * and doOutput follows whether a body is present.
     */
    private fun setupBatchRequestDispatcherPayload(
        url: String,
        requestName: String,
        bearerToken: String,
        postString: String? = null,
        userAgent: String
    ): HttpsURLConnection {
        val doOutput = postString.isNullOrEmpty().not()
        val urlRequest = URL(url)
        val connection = (urlRequest.openConnection() as HttpsURLConnection).apply {
            setDoOutput(doOutput)
            setRequestMethod(requestName)
            setUseCaches(USE_CASHES)
            setConnectTimeout(CONNECT_TIMEOUT)
            // This batch variant sends neither the apikey nor the Galvemex-Allow-Analytics header.
            addRequestProperty(AUTHORIZATION, bearerToken)
            addRequestProperty(CONTENT_TYPE, APPLICATION_EVENTREPORT)
            addRequestProperty(USER_AGENT, userAgent)
        }
        return connection
    }

    /**
     * Same headers as setupRequestDispatcher minus the Date and Payload-Type headers. doOutput
     * depends on the body instead of always being true.
     */
    private fun setupRequestDispatcherPayload(
        url: String,
        requestName: String,
        bearerToken: String,
        apiKey: String,
        postString: String? = null,
        allowAnalytics: Boolean,
        userAgent: String
    ): HttpsURLConnection {
        val doOutput = postString.isNullOrEmpty().not()
        val urlRequest = URL(url)
        val connection = (urlRequest.openConnection() as HttpsURLConnection).apply {
            setDoOutput(doOutput)
            setRequestMethod(requestName)
            setUseCaches(USE_CASHES)
            setConnectTimeout(CONNECT_TIMEOUT)
            addRequestProperty(API_KEY, apiKey)
            addRequestProperty(AUTHORIZATION, bearerToken)
            addRequestProperty(CONTENT_TYPE, APPLICATION_EVENTREPORT)
            addRequestProperty(ALLOW_ANALYTICS, allowAnalytics.toString())
            addRequestProperty(USER_AGENT, userAgent)
        }
        return connection
    }
    //endregion

    fun HealthPreferences.toMHealthPreferences(): AccountRequest.MHealthPreferences {
        // Copies each preference field by position into the request model, so the argument order
        // must match MHealthPreferences' constructor.
        return AccountRequest.MHealthPreferences(
            healthDataTracking,
            weightMeasurementSystem,
            heightMeasurementSystem,
            distanceMeasurementSystem,
            firstDayOfWeek,
            units,
            updatedOnUtc
        )
    }

    /**
     * Formats a Date as an HTTP date: an English three-letter weekday, a two-digit day, an English
     * month abbreviation, a four-digit year, a 24-hour time, and a literal GMT. A new formatter is
     * built on every call, so no SimpleDateFormat instance is shared between threads.
     */
    fun rfc7231Date(date: Date): String {
        val rfc7231LocalIdentifier =
            Locale(RFC7231_LOCAL_LANGUAGE, RFC7231_LOCAL_COUNTRY, RFC7231_LOCAL_VARIANT)
        val rfc7231Export = SimpleDateFormat(RFC7231_TIMEFORMAT, rfc7231LocalIdentifier).apply {
            timeZone = TimeZone.getTimeZone(COORDINATED_UNIVERSAL_TIME)
        }
        return rfc7231Export.format(date)
    }

    /**
     * Logs at VERBOSE a start marker, then the caller's own messages in order, then the request
     * method. If loggingFacility is null, nothing is logged.
     */
    private fun logRequest(connection: HttpsURLConnection, loggingFacilityData: LoggingFacilityData) {
        val messages = arrayOf<LogMessage>(
            Public("START -->"),
            *loggingFacilityData.messages,
            Public("Response Method -> ${connection.requestMethod} \n")
        )
        loggingFacilityData.loggingFacility?.logMessage(MessageSeverity.VERBOSE, loggingFacilityData.tag, *messages)
    }

    //region log upload
    fun doLogUploadRequest(
        url: String,
        bearerToken: String,
        fileContent: File,
        loggingFacilityData: LoggingFacilityData,
        userAgent: String,
        progress: (Float) -> Unit
    ): ResponseResult<Unit> {
        val connection = (URL(url).openConnection() as HttpsURLConnection).apply {
            setDoOutput(true)
            setRequestMethod("POST")
            setUseCaches(USE_CASHES)
            setConnectTimeout(CONNECT_TIMEOUT)
            addRequestProperty(CONTENT_TYPE, "application/zip")
            addRequestProperty(AUTHORIZATION, bearerToken)
            addRequestProperty(USER_AGENT, userAgent)
            // The declared length must equal the number of bytes populate writes, since populate
            // works from the same fileContent.length() value.
            addRequestProperty("Content-Length", fileContent.length().toString())
        }
        logRequest(connection, loggingFacilityData)

        try {
            // Getting the output stream connects, so all headers above must already be set.
            // Closing the BufferedOutputStream through use also closes this stream.
            val out = connection.outputStream
            FileInputStream(fileContent).use { input ->
                BufferedOutputStream(out).use { buffered ->
                    populate(buffered, input, LOG_FILE_CHUNK_SIZE, fileContent.length(), progress)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ResponseResult.GenericError(error = ErrorResponse(message = e.message.orEmpty()))
        }

        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setPrettyPrinting()
            .create()
        return BackendResponseHandler.handleUnit(gson, connection, loggingFacilityData)
    }

    private fun populate(
        outputStream: BufferedOutputStream,
        inputStream: InputStream,
        chunkSize: Int,
        totalSize: Long,
        progress: (Float) -> Unit
    ) {
        // The length of each chunk. It shrinks only for the final partial chunk.
        var length = chunkSize
        // For example, totalSize 250000 with chunkSize 100000 gives 3 steps of about 0.333 each.
        // Chunks of 100000, 100000 and 50000 bytes are written, and progress reports about 0.333,
        // 0.667 and 1.0 (subject to float rounding).
        val steps = ceil(totalSize.toDouble() / length).toInt()
        val progressVal = 1.0f / steps
        var currentProgress = 0.0f
        var dataLeft = totalSize
        // For an empty file, dataLeft starts at 0, so the loop never runs and progress is never
        // called.
        while (dataLeft > 0L) {
            // Only the last chunk can be shorter than chunkSize. The toInt conversion is safe
            // because dataLeft is below an Int value there.
            if (dataLeft < length) {
                length = dataLeft.toInt()
            }
            // A fresh buffer is allocated on each step, sized to the current chunk, so the final
            // write sends exactly the remaining byte count.
            val buffer = ByteArray(length) { it.toByte() }
            inputStream.read(buffer, 0, length)
            outputStream.write(buffer)
            // Flushing after every chunk pushes data to the connection before progress is reported
            // for it.
            outputStream.flush()
            dataLeft -= length
            currentProgress += progressVal
            progress(currentProgress)
        }
    }
    //endregion

    internal class GsonUTCDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
        /**
         * SimpleDateFormat keeps mutable state, so serialize and deserialize are synchronized on
         * the adapter to keep concurrent Gson calls from corrupting the shared formatter.
         */
        @Synchronized
        override fun serialize(date: Date?, type: Type?, jsonSerializationContext: JsonSerializationContext?): JsonElement {
            // A null Date is written as the current time instead of a JSON null.
            return JsonPrimitive(dateFormat.format(date ?: Date()))
        }

        @Synchronized
        override fun deserialize(
            jsonElement: JsonElement,
            type: Type?,
            jsonDeserializationContext: JsonDeserializationContext?
        ): Date {
            try {
                // Text that does not match the pattern throws ParseException, which is rethrown as
                // JsonParseException so Gson reports it as a malformed document.
                return dateFormat.parse(jsonElement.asString) ?: Date()
            } catch (e: ParseException) {
                throw JsonParseException(e)
            }

        }

        /**
         * Assigned once in init. The pattern ends in a literal 'Z', so parsing and formatting only
         * agree on UTC because the time zone is pinned below.
         */
        private val dateFormat: DateFormat

        init {
            dateFormat = SimpleDateFormat(dateFormatHealthSyncData, Locale.US)
            // Without this line the formatter would use the device's default zone, shifting every
            // timestamp by the local offset while still printing 'Z'.
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        }
    }
}
