/*
 * Declares the Retrofit endpoint for uploading a multipart log file and builds a client for it.
 * create wires up an OkHttp client with two interceptors and a Gson converter. The first
 * interceptor adds the apikey header and writes a verbose entry through the supplied logging
 * facility. A body-level HTTP logger follows it. The converter parses ResponseResult replies with
 * ResponseResultDeserializer.
 */
package com.galvemex.backend.common.network

import com.google.gson.GsonBuilder
import com.galvemex.backend.common.MessageSeverity
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.logging.LoggingFacilityData
import com.galvemex.backend.common.logging.Public
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import java.time.Duration

interface LogUploadApi {

    /**
     * The bearer token and user agent come from each caller rather than being fixed on the client.
     */
    @POST("v2/client/file/log")
    suspend fun sendLogFile(
        @Header("Authorization") bearerToken: String,
        @Header("User-Agent") userAgent: String,
        @Body body: MultipartBody
    ): ResponseResult<Unit>

    companion object {
        // Only the connect timeout is set here; the read and write timeouts keep OkHttp's
        // defaults.
        private val CONNECT_TIMEOUT = Duration.ofMinutes(1)

        fun create(dispatcherUrl: String, apiKey: String,
                   loggingFacilityData: LoggingFacilityData): LogUploadApi {
            val interceptor = Interceptor { chain ->
                val request = chain.request().newBuilder().addHeader("apikey", apiKey).build()
                logRequest(request, loggingFacilityData)
                chain.proceed(request)
            }

            val client = OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT)
                .addInterceptor(interceptor)
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                    // Keep the bearer token out of the HTTP log
                    redactHeader("Authorization")
                })
                .cache(null)
                .build()

            val gson = GsonBuilder()
                .registerTypeAdapter(ResponseResult::class.java, ResponseResultDeserializer())
                .create()

            // Retrofit rejects a base URL whose path does not end in a slash.
            return Retrofit.Builder()
                .baseUrl(dispatcherUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
                .create(LogUploadApi::class.java)
        }

        private fun logRequest(request: Request, loggingFacilityData: LoggingFacilityData) {
            loggingFacilityData.loggingFacility?.let {
                // Nothing is logged when no facility is set. Otherwise a single VERBOSE entry
                // under the tag holds a START marker, then the stored messages, then the request
                // method, such as POST.
                loggingFacilityData.loggingFacility?.logMessage(
                    MessageSeverity.VERBOSE, loggingFacilityData.tag,
                    *arrayOf(Public("START -->"),
                        *loggingFacilityData.messages,
                        Public("Response Method -> ".plus(request.method).plus(" \n"))
                    )
                )
            }
        }
    }
}
