/*
 * Declares the Retrofit endpoints of the firmware update backend and builds the client that serves
 * them. create wires an OkHttp client in which AuthInterceptor runs before the body logger and an
 * authenticator handles challenged responses. It also adds a Gson whose ApiResponseAdapter turns
 * each response body into an ApiResponseResult. Callers obtain an instance through create and then
 * use the suspend endpoints.
 */
package com.galvemex.firmwareupdate.network

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Private
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.firmwareupdate.model.firmwareavailability.FirmwareUpdateAvailability
import com.galvemex.firmwareupdate.model.firmwareupdatedata.CurrentFirmwareData
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface FirmwareUpdateApi {
    companion object {
        private const val TAG = "FirmwareUpdateApi:"

        /**
         * Only the connect timeout is raised; read and write timeouts keep OkHttp's defaults.
         */
        private val CONNECT_TIMEOUT: Duration = Duration.ofMinutes(1)

        fun create(
            backendConfiguration: UpdateConfiguration.BackendConfiguration,
            logService: PrivacyLogger,
        ): FirmwareUpdateApi {
            // Relative endpoint paths such as firmware-update/availability resolve against this
            // URL, and Retrofit rejects a base URL whose path lacks a trailing slash.
            val baseEndPoint = backendConfiguration.baseEndpoint.toString()

            val apiKey = backendConfiguration.apiKey
            val userAgent = backendConfiguration.userAgent

            // Interceptors run in the order added, so this logger sees the request after
            // AuthInterceptor has set its headers; BODY level therefore logs the token and key as
            // well, wrapped as Private.
            val logInterceptor =
                HttpLoggingInterceptor {
                    logService.verbose(TAG, Private(it))
                }.apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }

            val authInterceptor =
                AuthInterceptor(
                    backendConfiguration.authToken,
                    apiKey,
                    userAgent
                )

            // OkHttp consults the authenticator only on 401 responses; passing null to cache turns
            // off response caching.
            val okHttpClient =
                OkHttpClient.Builder().connectTimeout(CONNECT_TIMEOUT)
                    .authenticator(
                        FirmwareUpdateAuthenticator(
                            backendConfiguration.authToken,
                            apiKey,
                            userAgent
                        )
                    )
                    .addInterceptor(authInterceptor)
                    .addInterceptor(logInterceptor)
                    .cache(null)
                    .build()

            // The adapter is bound to the raw ApiResponseResult class, so the parameterised return
            // types of the endpoints decode through it; pretty printing only shapes serialized
            // request bodies such as CurrentFirmwareData.
            val gson: Gson =
                GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                    .registerTypeAdapter(ApiResponseResult::class.java, ApiResponseAdapter())
                    .setPrettyPrinting()
                    .create()

            val retrofit =
                Retrofit.Builder().baseUrl(baseEndPoint)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build()

            // With Response return types, non-2xx replies come back as a Response with a null body
            // rather than as an exception, while network and token failures are thrown from the
            // suspend call.
            return retrofit.create(FirmwareUpdateApi::class.java)
        }
    }

    /**
     * Check the [FirmwareUpdateAvailability] for a given HI version.
     */
    @GET("firmware-update/availability")
    suspend fun checkLatestFirmware(
        @Query("HiType") hiType: String,
        @Query("CurrentHiVersion") currentHiVersion: String,
        @Query("MaxSupportedHiVersion") maxSupportedHiVersion: String,
        @Query("LanguageCode") languageCode: String,
        @Query("CountryCode") countryCode: String,
        @Query("Distributor") distributor: String,
        @Query("Brand") brand: String,
        @Query("PrivateLabel") privateLabel: String,
        @Header("testingKey") testingKey: String? = null
    ): Response<ApiResponseResult<FirmwareUpdateAvailability>>

    /**
     * Ask the backend to prepare a firmware update for the current firmware.
     */
    @POST("fitting-processing/firmwareupdate")
    suspend fun triggerNewFirmwareDownload(
        @Body body: CurrentFirmwareData
    ): Response<ApiResponseResult<NewFirmwareUpdateData>>

    /**
     * Get the data of a prepared firmware update.
     */
    @GET("fitting-processing/firmwareupdate/{privateLabel}/{firmwareUpdateId}")
    suspend fun downloadFirmWare(
        @Path("privateLabel") privateLabel: String,
        @Path("firmwareUpdateId") firmwareUpdateId: String
    ): Response<ApiResponseResult<NewFirmwareUpdateData>>
}
