/*
 * Sends client logs to the backend over two routes: log posts a LoggingData object as
 * pretty-printed JSON to the facade URL plus "log", and sendLogFile uploads a zip archive to the
 * dispatcher URL plus "client/file/log". Both base URLs go through BackendRequestHelper.format
 * once, at construction. The upload methods first check existence, extension and size and return
 * InternalError on the first failed check. log and the newer sendLogFile turn thrown exceptions
 * into GenericError carrying the message or an empty string, and the Susp-suffixed methods call
 * their blocking counterparts directly.
 */
package com.galvemex.backend.manager

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.galvemex.backend.common.ErrorResponse
import com.galvemex.backend.common.LoggingData
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.logging.LoggingFacility
import com.galvemex.backend.common.logging.LoggingFacilityData
import com.galvemex.backend.common.logging.Public
import com.galvemex.backend.common.network.CountingRequestBody
import com.galvemex.backend.common.network.LogMetaData
import com.galvemex.backend.common.network.LogUploadApi
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class LoggingRequest(
    facadeUrl: String,
    dispatcherUrl: String,
    val apiKey: String,
    val userAgent: String,
    val loggingFacility: LoggingFacility? = null
) : com.galvemex.backend.common.LoggingRequest {

    // constants
    companion object {
        /** Locale parts used for RFC 7231 dates.  */
        private const val RFC7231_LOCAL_LANGUAGE = "en"

        /**
         * The en/US/POSIX locale keeps weekday and month names in English whatever the device
         * locale is, as the RFC 7231 date form expects.
         */
        private const val RFC7231_LOCAL_COUNTRY = "US"

        private const val RFC7231_LOCAL_VARIANT = "POSIX"

        /** RFC 7231 - Date Time Format  */
        private const val RFC7231_TIME_FORMAT = "EEE, dd MMM yyyy HH:mm:ss 'GMT'"

        /** Coordinated Universal Time  */
        private const val COORDINATED_UNIVERSAL_TIME = "UTC"

        /** Max. zip file size in bytes (20 MB) **/
        private const val MAZ_ZIP_FILE_SIZE_MB = 20 * 1024 * 1024

        /**
         * The class logging tag.
         */
        private val TAG = com.galvemex.backend.common.LoggingRequest::class.java.simpleName
    }

    // members
    private val facadeUrl = BackendRequestHelper.format(facadeUrl)
    /**
     * Both URLs are formatted once here and reused by every request, which appends its path
     * directly, such as "log" or "client/file/log".
     */
    private val dispatcherUrl = BackendRequestHelper.format(dispatcherUrl)

    // functions
    override fun log(bearerToken: String, loggingData: LoggingData): ResponseResult<Unit> {
        return try {
            // A fresh Gson with the RFC 7231 Date serializer and pretty printing is built on each
            // call.
            val gson = createGson()

            BackendRequestHelper.doRequestUnit(
                url = facadeUrl + "log",
                requestName = "POST",
                bearerToken = bearerToken.asAuthHeader(),
                apiKey = apiKey,
                postString = gson.toJson(loggingData),
                loggingFacilityData = LoggingFacilityData(TAG, loggingFacility, Public("log()")),
                userAgent
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun logSusp(bearerToken: String, loggingData: LoggingData): ResponseResult<Unit> {
        // Calls the blocking log directly, so the request runs on whichever dispatcher the caller
        // is using.
        return log(bearerToken, loggingData)
    }

    @Deprecated("Use the version that includes uploadReason and userComment.")
    @Throws(IOException::class)
    override fun sendLogFile(
        bearerToken: String, zippedLogsFilePath: String, progress: (Float) -> Unit
    ): ResponseResult<Unit> {
        val file = File(zippedLogsFilePath)

        // The checks run in this order, and the first failure is returned without any network
        // call; the extension test ignores case, so "LOGS.ZIP" passes while "logs.zip.bak" fails.
        if (!file.exists()) {
            return ResponseResult.InternalError("File does not exist at path $zippedLogsFilePath")
        }

        if (!file.extension.contentEquals("zip", ignoreCase = true)) {
            return ResponseResult.InternalError("Invalid file extension, only zip archives are supported")
        }

        // The limit is 20 × 1024 × 1024 = 20,971,520 bytes; a file of exactly that size is
        // accepted, and one byte more is rejected.
        if (file.length() > MAZ_ZIP_FILE_SIZE_MB) {
            return ResponseResult.InternalError("File too large size: ${file.length()}, max supported size is 20 MB.")
        }

        val requestUrl = dispatcherUrl + "client/file/log"
        return BackendRequestHelper.doLogUploadRequest(
            url = requestUrl,
            bearerToken = bearerToken.asAuthHeader(),
            fileContent = file,
            loggingFacilityData = LoggingFacilityData(TAG, loggingFacility, Public("sendLogFile()")),
            userAgent,
            progress
        )
    }

    @Deprecated("Use the version that includes uploadReason and userComment.")
    @Throws(IOException::class)
    override suspend fun sendLogFileSusp(
        bearerToken: String, zippedLogsFilePath: String, progress: (Float) -> Unit
    ): ResponseResult<Unit> {
        return sendLogFile(bearerToken, zippedLogsFilePath, progress)
    }

    override suspend fun sendLogFile(
        bearerToken: String, zippedLogsFilePath: String, uploadReason: String, userComment: String,
        progress: (Float) -> Unit
    ): ResponseResult<Unit> {
        val file = File(zippedLogsFilePath)

        if (!file.exists()) {
            return ResponseResult.InternalError("File does not exist at path $zippedLogsFilePath")
        }

        if (!file.extension.contentEquals("zip", ignoreCase = true)) {
            return ResponseResult.InternalError("Invalid file extension, only zip archives are supported")
        }

        if (file.length() > MAZ_ZIP_FILE_SIZE_MB) {
            return ResponseResult.InternalError("File too large size: ${file.length()}, max supported size is 20 MB.")
        }

        return try {
            val gson = Gson()
            // The metadata goes out as the first part of the multipart/related body, as JSON,
            // ahead of the archive.
            val logMetaData = LogMetaData(
                uploadReason = uploadReason, userComment = userComment
            )
            val jsonRequestBody = gson.toJson(logMetaData).toRequestBody("application/json".toMediaTypeOrNull())

            // Each part carries its own Content-Disposition name and a Section-Length header with
            // its byte count: the serialized JSON length here, and the file length for the archive
            // part.
            val multiPartJsonHeader = Headers.headersOf(
                "Content-Disposition", "form-data; name=\"json\"",
                "Section-Length", jsonRequestBody.contentLength().toString()
            )
            val multiPartJsonBody = MultipartBody.Part.create(multiPartJsonHeader, jsonRequestBody)

            // The caller's progress listener is handed to CountingRequestBody, which wraps the
            // plain file body of the archive part.
            val fileRequestBody = file.asCountingRequestBody("application/zip", progress)
            val multiPartFileHeader = Headers.headersOf(
                "Content-Disposition", "form-data; name=\"file\"; filename=\"${file.name}\"",
                "Section-Length", file.length().toString()
            )
            val multiPartFileBody = MultipartBody.Part.create(multiPartFileHeader, fileRequestBody)

            val loggingData = LoggingFacilityData(TAG, loggingFacility, Public("sendLogFile()"))
            // LogUploadApi is created per call from the dispatcher URL and API key, and its result
            // is returned as is; any exception from building or sending the request falls to the
            // catch below.
            LogUploadApi.create(dispatcherUrl, apiKey, loggingData).sendLogFile(
                bearerToken.asAuthHeader(), userAgent, MultipartBody.Builder().setType("multipart/related".toMediaType())
                    .addPart(multiPartJsonBody).addPart(multiPartFileBody).build()
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    /**
     * Not private, so code holding this class can use it on any File; the content type string is
     * parsed leniently and gives a null media type when it is malformed.
     */
    fun File.asCountingRequestBody(contentType: String, progressListener: (Float) -> Unit): RequestBody {
        val fileRequestBody = asRequestBody(contentType.toMediaTypeOrNull())

        return CountingRequestBody(fileRequestBody, progressListener)
    }

    /**
     * Creates a new Gson instance with shared settings.
     */
    private fun createGson(): Gson {
        val gsonBuilder = GsonBuilder()

        // The serializer builds a new SimpleDateFormat on every call, so no formatter instance is
        // shared between serializations; the output is weekday, day, month, year and 24-hour time
        // in UTC, followed by a literal GMT.
        val jsonDateSerializer =
            JsonSerializer<Date> { src: Date?, type: Type?, context: JsonSerializationContext? ->
                // RFC 7231 time format is used
                val format = SimpleDateFormat(
                    RFC7231_TIME_FORMAT, Locale(
                        RFC7231_LOCAL_LANGUAGE, RFC7231_LOCAL_COUNTRY, RFC7231_LOCAL_VARIANT
                    )
                )
                val timeZone = TimeZone.getTimeZone(COORDINATED_UNIVERSAL_TIME)
                format.timeZone = timeZone

                JsonPrimitive(format.format(src))
            }

        gsonBuilder.registerTypeAdapter(Date::class.java, jsonDateSerializer)

        // Pretty printing adds line breaks and indentation to every JSON body that log sends.
        return gsonBuilder.setPrettyPrinting().create()
    }
}
