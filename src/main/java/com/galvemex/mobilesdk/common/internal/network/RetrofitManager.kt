/*
 * Holds one Retrofit instance for a base URL, with the converter from KotlinSerializationFactory
 * and an OkHttp client that has 30-second connect, read and write timeouts unless one is passed
 * in.
 */
package com.galvemex.mobilesdk.common.internal.network

import com.galvemex.mobilesdk.common.internal.network.kotlinserializationfactory.KotlinSerializationFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal class RetrofitManager(
    private val baseUrl: String,
    private val httpClient: OkHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(THIRTY_SECONDS, TimeUnit.MILLISECONDS)
        .readTimeout(THIRTY_SECONDS, TimeUnit.MILLISECONDS)
        .writeTimeout(THIRTY_SECONDS, TimeUnit.MILLISECONDS)
        .build(),
) {
    /**
     * Built on first access, so the base URL is validated then, not at construction.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(RetrofitBaseUrlValidator.validatedBaseUrl(baseUrl))
            .addConverterFactory(KotlinSerializationFactory.provideConverter())
            .client(httpClient)
            .build()
    }

    companion object {
        /**
         * Milliseconds, matching TimeUnit.MILLISECONDS above: 30,000 ms is 30 s.
         */
        private const val THIRTY_SECONDS = 30_000L
    }
}
