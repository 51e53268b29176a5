/*
 * Gets an OAuth2 access token with the client-credentials grant by posting form fields to the
 * token server. The constructor builds one OkHttp client and one Retrofit service from the
 * configuration it is given. getToken then sends one blocking request per call.
 */
package com.galvemex.remotecontrol.fittingstateclient.clientlibrary.tokenprovider

import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.OAuth2ClientCredentialsTokenConfiguration
import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.WebResourceAccessError
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The timeout is read as seconds and scaled to microseconds for both read and connect, so 2.5
 * becomes 2,500,000 µs. A slash is appended to the base URL because Retrofit rejects a base URL
 * without a trailing one.
 */
class OAuth2ClientCredentialsTokenProvider(
    configuration: OAuth2ClientCredentialsTokenConfiguration
) : TokenProvider {
    /** Object that is used to configure the token provider. */
    var configuration = configuration

    /** OkHttpClient instance used to access the web resources. */
    private val okHttpClient = OkHttpClient.Builder()
        .readTimeout(
            (configuration.timeout * 1e6).toLong(),
            TimeUnit.MICROSECONDS
        )
        .connectTimeout(
            (configuration.timeout * 1e6).toLong(),
            TimeUnit.MICROSECONDS
        )
        .build()

    /** Service that provides access to the OAuth2 server for authentication. */
    private var service = Retrofit.Builder()
        .baseUrl(configuration.tokenServerUrl + '/')
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build()
        .create(OAuth2Api::class.java)

    interface OAuth2Api {
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded")
        @POST
        fun sendRequest(
            @Url url: String,
            @FieldMap fieldMap: Map<String, String>
        ): Call<Response?>
    }

    /**
     * Each call builds a fresh form with the grant type, client id, secret and scopes.
     */
    override fun getToken(): String {
        val params = mutableMapOf<String, String>()
        params["grant_type"] = "client_credentials"
        params["client_id"] = configuration.clientId
        params["client_secret"] = configuration.clientSecret
        params["scope"] = configuration.scopes

        // execute() blocks the calling thread, and network failures propagate to the caller.
        val response = service
            .sendRequest(configuration.tokenServerUrl, params)
            .execute()
        // A successful response with a body returns its token. A response with an error body
        // becomes WebResourceAccessError with the HTTP status and message. Anything else yields an
        // empty string.
        return if (response.isSuccessful && response.body() != null) {
            response.body()!!.accessToken
        } else if (response.errorBody() != null) {
            throw WebResourceAccessError(
                WebResourceAccessError.codeToKind(response.code()),
                response.message()
            )
        } else {
            ""
        }
    }
}
