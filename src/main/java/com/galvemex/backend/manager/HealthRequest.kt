/*
 * Implements the shared health request interface over HTTP against one backend base URL. Each
 * public call builds a URL with query parameters for dates, sorting and paging, plus a JSON body
 * that carries only the continuation token. It then hands the URL, bearer header, API key, user
 * agent and logging data to BackendRequestHelper. All metric readers go through the private
 * generic getHealthData, and every Susp variant calls its blocking twin directly. Every request
 * method catches exceptions and returns a GenericError, so callers receive a ResponseResult rather
 * than a throw.
 */
package com.galvemex.backend.manager

import com.google.gson.GsonBuilder
import com.galvemex.backend.common.ActivityTime
import com.galvemex.backend.common.AmbienceTime
import com.galvemex.backend.common.Distance
import com.galvemex.backend.common.EnergyExpenditure
import com.galvemex.backend.common.ErrorResponse
import com.galvemex.backend.common.ExerciseMinutes
import com.galvemex.backend.common.HealthDataTracking
import com.galvemex.backend.common.HealthMetricData
import com.galvemex.backend.common.HealthProfiles
import com.galvemex.backend.common.HealthSyncData
import com.galvemex.backend.common.HealthValue
import com.galvemex.backend.common.HeartRate
import com.galvemex.backend.common.OperationIdData
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.StepCount
import com.galvemex.backend.common.StepCountHealthGoalHistory
import com.galvemex.backend.common.StreamingTime
import com.galvemex.backend.common.UsageTime
import com.galvemex.backend.common.UsageTimeHealthGoalHistory
import com.galvemex.backend.common.logging.LoggingFacility
import com.galvemex.backend.common.logging.LoggingFacilityData
import com.galvemex.backend.common.logging.Private
import com.galvemex.backend.common.logging.Public
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Holds only constructor values and never changes them after construction. Each call creates its
 * own date formatter and Gson instance, so calls share no mutable state in this class. The
 * optional loggingFacility is passed to the helper on every request inside LoggingFacilityData.
 */
class HealthRequest(
    baseUrl: String,
    val apiKey: String,
    val userAgent: String,
    val loggingFacility: LoggingFacility? = null
) :
    com.galvemex.backend.common.HealthRequest {
    private companion object {
        /**
         * The tag comes from the interface's simple name, which is also "HealthRequest", so log
         * entries from this class look the same as if the class's own name were used.
         */
        val TAG: String = com.galvemex.backend.common.HealthRequest::class.java.simpleName
    }

    /**
     * Shadows the constructor parameter, and only this formatted value is used. Every URL appends
     * "user/..." directly after it with no separator, so the formatted base must already end with
     * the path separator.
     */
    val baseUrl = BackendRequestHelper.format(baseUrl)

    /**
     * Posts the sync data one device object at a time to the user's root path. The method returns
     * the result of the last request it made. If getHealthDataObjects yields nothing, no request
     * is sent and the preset InternalError "no logs to send" is returned. On full success, only
     * the last device's OperationIdData is returned, and the IDs from earlier devices are dropped.
     */
    override fun sendHealthSyncData(
        bearerToken: String,
        userId: String,
        healthSyncData: HealthSyncData
    ): ResponseResult<OperationIdData> {
        try {
            val url = "${baseUrl}user/$userId"
            // Dates inside the sync body are serialised by GsonUTCDateAdapter, unlike the query
            // dates of the read methods, which use SimpleDateFormat. The userId is logged only in
            // the Private part of the message, while the method name is Public. A body names one
            // device, so each device's logs go in a request of their own; a failed one ends the sending.
            var request: ResponseResult<OperationIdData> = ResponseResult.InternalError("no logs to send")
            for (healthAPIData in BackendRequestHelper.getHealthDataObjects(healthSyncData)) {
                // A new pretty-printing Gson with the UTC date adapter is built for each device
                // object. The adapter applies only to java.util.Date fields inside the body.
                request = BackendRequestHelper.doRequest(
                    url = url,
                    requestName = "POST",
                    bearerToken = bearerToken.asAuthHeader(),
                    apiKey = apiKey,
                    postString = GsonBuilder().setPrettyPrinting()
                        .registerTypeAdapter(Date::class.java, BackendRequestHelper.GsonUTCDateAdapter()).create()
                        .toJson(healthAPIData),
                    resultType = OperationIdData::class.java,
                    loggingFacilityData = LoggingFacilityData(
                        tag = TAG, loggingFacility = loggingFacility, messages =
                        arrayOf(Public("sendHealthSyncData() for"), Private("userId: $userId"))
                    ),
                    userAgent = userAgent
                )
                // Stops at the first non-Success result. For example, with three device objects
                // where the second fails, the first is already stored on the server, the third is
                // never sent, and the second's error is returned.
                if (request !is ResponseResult.Success) break
            }

            return request
        } catch (e: Exception) {
            // The stack trace goes to standard error, not to loggingFacility. The failure
            // therefore reaches the caller only as the GenericError built below.
            e.printStackTrace()

            // Any exception ends up here, whether it comes from splitting the data, from Gson, or
            // from the helper. A null exception message becomes an empty string, so
            // ErrorResponse.message is never null.
            val errorResponse = ResponseResult.GenericError(
                error = ErrorResponse(
                    message = e.message ?: ""
                )
            )
            return errorResponse
        }
    }

    /**
     * Runs the blocking network call on whatever dispatcher the calling coroutine uses. Nothing
     * here switches threads, so callers on a main thread must move off it themselves.
     */
    override suspend fun sendHealthSyncDataSusp(
        bearerToken: String,
        userId: String,
        healthSyncData: HealthSyncData
    ): ResponseResult<OperationIdData> {
        return sendHealthSyncData(bearerToken, userId, healthSyncData)
    }

    /**
     * Reads usage time entries. The generic helper turns UsageTime's simple name into the path
     * segment "log/UsageTime".
     */
    override fun getHealthDataUsageTime(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<UsageTime>> {
        return getHealthData(
            bearerToken,
            userId,
            continuationToken,
            from,
            to,
            pageSize,
            UsageTime::class.java
        )
    }

    override suspend fun getHealthDataUsageTimeSusp(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<UsageTime>> {
        return getHealthDataUsageTime(bearerToken, userId, continuationToken, from, to, pageSize)
    }

    /**
     * Reads step count entries from "log/StepCount". The query string and paging are built exactly
     * as for the other metric readers.
     */
    override fun getHealthDataStepCount(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<StepCount>> {
        return getHealthData(
            bearerToken,
            userId,
            continuationToken,
            from,
            to,
            pageSize,
            StepCount::class.java
        )
    }

    override suspend fun getHealthDataStepCountSusp(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<StepCount>> {
        return getHealthDataStepCount(bearerToken, userId, continuationToken, from, to, pageSize)
    }

    /**
     * Reads ambience time entries. The endpoint segment is "log/AmbienceTime", taken from the
     * class's simple name.
     */
    override fun getHealthDataAmbienceTime(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<AmbienceTime>> {
        return getHealthData(
            bearerToken,
            userId,
            continuationToken,
            from,
            to,
            pageSize,
            AmbienceTime::class.java
        )
    }

    override suspend fun getHealthDataAmbienceTimeSusp(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<AmbienceTime>> {
        return getHealthDataAmbienceTime(bearerToken, userId, continuationToken, from, to, pageSize)
    }

    /**
     * Reads streaming time entries from "log/StreamingTime" through the shared generic reader.
     */
    override fun getHealthDataStreamingTime(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<StreamingTime>> {
        return getHealthData(
            bearerToken,
            userId,
            continuationToken,
            from,
            to,
            pageSize,
            StreamingTime::class.java
        )
    }

    override suspend fun getHealthDataStreamingTimeSusp(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<StreamingTime>> {
        return getHealthDataStreamingTime(bearerToken, userId, continuationToken, from, to, pageSize)
    }

    /**
     * Reads exercise minute entries. The path segment "log/ExerciseMinutes" follows the class
     * name, so renaming that class changes the endpoint.
     */
    override fun getHealthDataExerciseMinutes(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<ExerciseMinutes>> {
        return getHealthData(
            bearerToken,
            userId,
            continuationToken,
            from,
            to,
            pageSize,
            ExerciseMinutes::class.java
        )
    }

    override suspend fun getHealthDataExerciseMinutesSusp(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<ExerciseMinutes>> {
        return getHealthDataExerciseMinutes(bearerToken, userId, continuationToken, from, to, pageSize)
    }

    /**
     * Reads heart rate entries from "log/HeartRate". The to date and pageSize are optional and are
     * omitted when null.
     */
    override fun getHealthDataHeartRate(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<HeartRate>> {
        return getHealthData(
            bearerToken,
            userId,
            continuationToken,
            from,
            to,
            pageSize,
            HeartRate::class.java
        )
    }

    override suspend fun getHealthDataHeartRateSusp(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<HeartRate>> {
        return getHealthDataHeartRate(bearerToken, userId, continuationToken, from, to, pageSize)
    }

    /**
     * Reads energy expenditure entries from "log/EnergyExpenditure" via getHealthData.
     */
    override fun getHealthDataEnergyExpenditure(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<EnergyExpenditure>> {
        return getHealthData(
            bearerToken,
            userId,
            continuationToken,
            from,
            to,
            pageSize,
            EnergyExpenditure::class.java
        )
    }

    override suspend fun getHealthDataEnergyExpenditureSusp(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<EnergyExpenditure>> {
        return getHealthDataEnergyExpenditure(bearerToken, userId, continuationToken, from, to, pageSize)
    }

    /**
     * Reads distance entries. The value class Distance supplies the segment "log/Distance".
     */
    override fun getHealthDataDistance(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<Distance>> {
        return getHealthData(
            bearerToken,
            userId,
            continuationToken,
            from,
            to,
            pageSize,
            Distance::class.java
        )
    }

    override suspend fun getHealthDataDistanceSusp(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<Distance>> {
        return getHealthDataDistance(bearerToken, userId, continuationToken, from, to, pageSize)
    }

    /**
     * Reads activity time entries from "log/ActivityTime". This is the last of the metric readers
     * that all share getHealthData.
     */
    override fun getHealthDataActivityTime(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<ActivityTime>> {
        return getHealthData(
            bearerToken,
            userId,
            continuationToken,
            from,
            to,
            pageSize,
            ActivityTime::class.java
        )
    }

    override suspend fun getHealthDataActivityTimeSusp(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?
    ): ResponseResult<HealthMetricData<ActivityTime>> {
        return getHealthDataActivityTime(bearerToken, userId, continuationToken, from, to, pageSize)
    }

    /**
     * Lists the user's health profiles. Unlike the metric readers, it takes no end date, so the
     * query carries only from and an optional pageSize. The continuation token for the next page
     * travels in the POST body, not in the URL.
     */
    override fun getHealthProfiles(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        pageSize: Int?
    ): ResponseResult<HealthProfiles> {
        try {

            // The 'Z' in the pattern is a literal character, not a zone field. Setting the
            // formatter to UTC is what makes that suffix true; without it, the local time would be
            // sent labelled as UTC.
            val dataDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            dataDateFormat.timeZone = TimeZone.getTimeZone("UTC")

            val fromDate = dataDateFormat.format(from)
            val fromParam = "?from=$fromDate"

            // A null pageSize drops the parameter so the server's default applies. Zero or
            // negative values are passed through unchecked.
            val pageSizeParam = if (pageSize != null) {
                "&pageSize=$pageSize"
            } else {
                ""
            }

            // Gson leaves out null map values by default. With no continuation token, the body is
            // therefore an empty JSON object rather than one holding a null token.
            val jsonParameters = mapOf(
                "continuationToken" to continuationToken
            )

            val jsonRequestBody = GsonBuilder().setPrettyPrinting()
                .create().toJson(jsonParameters)

            // For example, with pageSize 20 the URL ends in
            // "user/<userId>/profile/list?from=<formatted from>&pageSize=20". The userId and the
            // formatted date are inserted as they are, without encoding.
            val url = "${baseUrl}user/$userId/profile/list${fromParam}$pageSizeParam"
            val request = BackendRequestHelper.doRequest(
                url = url,
                requestName = "POST",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = jsonRequestBody,
                resultType = HealthProfiles::class.java,
                loggingFacilityData = LoggingFacilityData(
                    tag = TAG, loggingFacility = loggingFacility,
                    messages = arrayOf(Public("getHealthProfiles() for"), Private("userId: $userId"))
                ),
                userAgent = userAgent
            )

            return request
        } catch (e: Exception) {
            e.printStackTrace()

            val errorResponse = ResponseResult.GenericError(
                error = ErrorResponse(
                    message = e.message ?: ""
                )
            )
            return errorResponse
        }
    }

    override suspend fun getHealthProfilesSusp(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        pageSize: Int?
    ): ResponseResult<HealthProfiles> {
        return getHealthProfiles(bearerToken, userId, continuationToken, from, pageSize)
    }


    /**
     * Builds the request for any HealthValue subtype. The class's simple name becomes the last
     * path segment, so the endpoint for a metric is fixed by its class name. It calls
     * doRequestHealthData with the element class T rather than the wrapper type, because
     * Class<HealthMetricData<T>> cannot be written under erasure. Every metric logs the same
     * "getHealthData() for" message, so log lines do not show which metric was read.
     */
    private fun <T : HealthValue> getHealthData(
        bearerToken: String,
        userId: String,
        continuationToken: String?,
        from: Date,
        to: Date?,
        pageSize: Int?,
        type: Class<T>
    ): ResponseResult<HealthMetricData<T>> {
        try {
            // Same UTC formatter as in getHealthProfiles. A new SimpleDateFormat is made per call,
            // which avoids sharing that non-thread-safe class across concurrent requests.
            val dataDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            dataDateFormat.timeZone = TimeZone.getTimeZone("UTC")

            val fromDate = dataDateFormat.format(from)
            val fromParam = "?from=$fromDate"

            // A null end date leaves the range open on the server side. Only from is always sent.
            val toParam = if (to != null) {

                val toDate = dataDateFormat.format(to)
                "&to=$toDate"
            } else {
                ""
            }

            val pageSizeParam = if (pageSize != null) {
                "&pageSize=$pageSize"
            } else {
                ""
            }

            val jsonParameters = mapOf(
                "continuationToken" to continuationToken
            )

            val jsonRequestBody = GsonBuilder().setPrettyPrinting()
                .create().toJson(jsonParameters)
            // The parameters are joined in the fixed order from, to, pageSize. For example, with
            // to null and pageSize 50 the URL ends in "log/StepCount?from=<from>&pageSize=50". The
            // leading "?" always belongs to from, which is why from is required.
            val url = "${baseUrl}user/$userId/log/${type.simpleName}${fromParam}${toParam}${pageSizeParam}"

            // The result type comes straight from doRequestHealthData. Errors the helper reports
            // are returned as it gives them and are not rewrapped here.
            val request = BackendRequestHelper.doRequestHealthData(
                url = url,
                requestName = "POST",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = jsonRequestBody,
                resultType = type,
                loggingFacilityData = LoggingFacilityData(
                    tag = TAG, loggingFacility = loggingFacility,
                    messages= arrayOf(Public("getHealthData() for"), Private("userId: $userId"))
                ),
                userAgent = userAgent
            )

            return request
        } catch (e: Exception) {
            e.printStackTrace()

            val errorResponse = ResponseResult.GenericError(
                error = ErrorResponse(
                    message = e.message ?: ""
                )
            )
            return errorResponse
        }
    }

    /**
     * Lists step count goal history. Its parameter order differs from the metric readers:
     * continuationToken comes last and sorted sits before pageSize. Callers passing arguments by
     * position must follow this order.
     */
    override fun readStepCountGoalHistory(
        bearerToken: String,
        userId: String,
        from: Date,
        to: Date?,
        sorted: Boolean?,
        pageSize: Int?,
        continuationToken: String?
    ): ResponseResult<StepCountHealthGoalHistory> {
        try {
            // The date handling matches the other readers: a UTC formatter with a literal 'Z' and
            // a fresh instance per call.
            val dataDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            dataDateFormat.timeZone = TimeZone.getTimeZone("UTC")

            val fromDate = dataDateFormat.format(from)
            val fromParam = "?from=$fromDate"

            val toParam = if (to != null) {
                val toDate = dataDateFormat.format(to)
                "&to=$toDate"
            } else {
                ""
            }

            // The Boolean is rendered as "true" or "false". Null omits the parameter, so there are
            // three distinct states the server can see: true, false or absent.
            val sortedParam = if (sorted != null) {
                "&sorted=$sorted"
            } else {
                ""
            }

            val pageSizeParam = if (pageSize != null) {
                "&pageSize=$pageSize"
            } else {
                ""
            }

            val jsonParameters = mapOf(
                "continuationToken" to continuationToken
            )

            val jsonRequestBody = GsonBuilder().setPrettyPrinting()
                .create().toJson(jsonParameters)
            // Query order is from, to, sorted, pageSize. For example, to null, sorted false and
            // pageSize null give "goals/stepcount/list?from=<from>&sorted=false".
            val url =
                "${baseUrl}user/$userId/goals/stepcount/list${fromParam}${toParam}${sortedParam}${pageSizeParam}"

            // The response is parsed into StepCountHealthGoalHistory through the plain doRequest
            // helper, not the health data variant used by getHealthData.
            val request = BackendRequestHelper.doRequest(
                url = url,
                requestName = "POST",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = jsonRequestBody,
                resultType = StepCountHealthGoalHistory::class.java,
                loggingFacilityData = LoggingFacilityData(
                    tag = TAG, loggingFacility = loggingFacility,
                    messages = arrayOf(
                        Public("readStepCountGoalHistory() for"),
                        Private("userId: $userId")
                    )
                ),
                userAgent = userAgent
            )

            return request
        } catch (e: Exception) {
            e.printStackTrace()

            val errorResponse = ResponseResult.GenericError(
                error = ErrorResponse(
                    message = e.message ?: ""
                )
            )
            return errorResponse
        }
    }

    override suspend fun readStepCountGoalHistorySusp(
        bearerToken: String,
        userId: String,
        from: Date,
        to: Date?,
        sorted: Boolean?,
        pageSize: Int?,
        continuationToken: String?
    ): ResponseResult<StepCountHealthGoalHistory> {
        return readStepCountGoalHistory(bearerToken, userId, from, to, sorted, pageSize, continuationToken)
    }

    /**
     * Lists usage time goal history. It is built the same way as the step count version, with the
     * same parameter order and the same optional query parts.
     */
    override fun readUsageTimeGoalHistory(
        bearerToken: String,
        userId: String,
        from: Date,
        to: Date?,
        sorted: Boolean?,
        pageSize: Int?,
        continuationToken: String?
    ): ResponseResult<UsageTimeHealthGoalHistory> {
        try {
            val dataDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            dataDateFormat.timeZone = TimeZone.getTimeZone("UTC")

            val fromDate = dataDateFormat.format(from)
            val fromParam = "?from=$fromDate"

            val toParam = if (to != null) {
                val toDate = dataDateFormat.format(to)
                "&to=$toDate"
            } else {
                ""
            }

            // Null leaves sorting to the server's default, and a non-null value is sent as "true"
            // or "false".
            val sortedParam = if(sorted != null) {
                "&sorted=$sorted"
            } else {
                ""
            }

            val pageSizeParam = if (pageSize != null) {
                "&pageSize=$pageSize"
            } else {
                ""
            }

            val jsonParameters = mapOf(
                "continuationToken" to continuationToken
            )

            val jsonRequestBody = GsonBuilder().setPrettyPrinting()
                .create().toJson(jsonParameters)
            // The endpoint differs from the step count one only in the "usagetime" segment. The
            // query parts keep the same order.
            val url = "${baseUrl}user/$userId/goals/usagetime/list${fromParam}${toParam}${sortedParam}${pageSizeParam}"

            // The response is parsed into UsageTimeHealthGoalHistory. Its log message names this
            // method, so it can be told apart from the step count goal read in logs.
            val request = BackendRequestHelper.doRequest(
                url = url,
                requestName = "POST",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = jsonRequestBody,
                resultType = UsageTimeHealthGoalHistory::class.java,
                loggingFacilityData = LoggingFacilityData(
                    tag = TAG, loggingFacility = loggingFacility,
                    messages = arrayOf(
                        Public("readUsageTimeGoalHistory() for"),
                        Private("userId: $userId")
                    )
                ),
                userAgent = userAgent
            )

            return request
        } catch (e: Exception) {
            e.printStackTrace()

            val errorResponse = ResponseResult.GenericError(
                error = ErrorResponse(
                    message = e.message ?: ""
                )
            )
            return errorResponse
        }
    }

    override suspend fun readUsageTimeGoalHistorySusp(
        bearerToken: String,
        userId: String,
        from: Date,
        to: Date?,
        sorted: Boolean?,
        pageSize: Int?,
        continuationToken: String?
    ): ResponseResult<UsageTimeHealthGoalHistory> {
        return readUsageTimeGoalHistory(bearerToken, userId, from, to, sorted, pageSize, continuationToken)
    }

    /**
     * Lists the history of the user's health tracking preference. It sends no query parameters at
     * all, so the whole history is paged only through the continuation token in the body.
     */
    override fun getHealthTrackingStatusHistory(
        bearerToken: String,
        userId: String,
        continuationToken: String?
    ): ResponseResult<HealthDataTracking> {
        try {
            // On the first page the token is null, so Gson writes an empty object. Later pages
            // pass the token the previous response supplied.
            val jsonParameters = mapOf(
                "continuationToken" to continuationToken
            )

            val jsonRequestBody = GsonBuilder().setPrettyPrinting()
                .create().toJson(jsonParameters)
            // The path is fixed apart from userId. There is no date range or page size to add
            // here.
            val url = "${baseUrl}user/$userId/preferences/healthdatatracking/list"

            val request = BackendRequestHelper.doRequest(
                url = url,
                requestName = "POST",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = jsonRequestBody,
                resultType = HealthDataTracking::class.java,
                loggingFacilityData = LoggingFacilityData(
                    tag = TAG,
                    loggingFacility = loggingFacility,
                    messages = arrayOf(
                        Public("getHealthTrackingStatusHistory() for"),
                        Private("userId: $userId")
                    )
                ),
                userAgent = userAgent
            )

            return request
        } catch (e: Exception) {
            // As elsewhere, the exception is printed to standard error and turned into a
            // GenericError carrying its message or an empty string.
            e.printStackTrace()

            val errorResponse = ResponseResult.GenericError(
                error = ErrorResponse(
                    message = e.message ?: ""
                )
            )
            return errorResponse
        }
    }

    /**
     * Calls the blocking method directly, so the request runs on the calling coroutine's thread.
     */
    override suspend fun getHealthTrackingStatusHistorySusp(
        bearerToken: String,
        userId: String,
        continuationToken: String?
    ): ResponseResult<HealthDataTracking> {
        return getHealthTrackingStatusHistory(bearerToken, userId, continuationToken)
    }
}
