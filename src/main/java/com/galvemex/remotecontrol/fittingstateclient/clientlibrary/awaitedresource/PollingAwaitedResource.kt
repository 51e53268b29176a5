/*
 * Sends a JSON creation request by POST to the configured container URL, then repeatedly GETs the
 * URL from the reply's Location header until the resource leaves the accepted or retry state or
 * the total timeout passes. Both calls run synchronously on the caller's thread through one
 * Retrofit service, built over an OkHttp client whose connect and read timeouts come from the
 * configuration. The token-provider overload fetches a token and delegates to the string overload,
 * which hands the POST result to interpretCreateResponse. Each poll goes through getResource and
 * then interpretGetResponse. Most failures come back as a Response carrying a
 * WebResourceAccessError rather than being thrown.
 */
package com.galvemex.remotecontrol.fittingstateclient.clientlibrary.awaitedresource

import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.WebResourceAccessError
import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.tokenprovider.TokenProvider
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

class PollingAwaitedResource(val configuration: PollingAwaitedResourceConfiguration) :
    AwaitedResource {

    /**
     * Seconds from the configuration are turned into microseconds, so a singleTimeout of 2.5 gives
     * 2,500,000 µs, a 2.5 s limit for each connect and each read.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().readTimeout(
        (configuration.singleTimeout * 1000000).toLong(),
        TimeUnit.MICROSECONDS
    )
        .connectTimeout(
            (configuration.singleTimeout * 1000000).toLong(),
            TimeUnit.MICROSECONDS
        )
        .build()

    private val service = Retrofit.Builder()
        .baseUrl(configuration.resourceContainerUrl + "/")
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build()
        .create(FittingStateApi::class.java)

    /**
     * Blocks until the POST returns and polling ends. An exception thrown by execute here is
     * outside interpretCreateResponse's try, so it reaches the caller.
     */
    override fun createAndAwait(params: JSONObject, token: String): Response {
        val body =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params.toString())

        val apiCall = service.sendRequest(
            getTokenHeaderContent(token), configuration.apiKey, configuration.userAgent, configuration.resourceContainerUrl, body
        )

        return interpretCreateResponse(apiCall.execute(), token)
    }

    /**
     * If the provider returns null, no request is sent and the preset GENERAL_SERVER_ERROR
     * response "Token not properly retrieved" is returned.
     */
    override fun createAndAwait(params: JSONObject, tokenProvider: TokenProvider): Response {
        var result: Response = Response(
            WebResourceAccessError(
                WebResourceAccessError.ErrorKind.GENERAL_SERVER_ERROR,
                "Token not properly retrieved"
            )
        )
        val token = tokenProvider.getToken()
        token?.let {
            result = createAndAwait(params, it)
        }
        return result
    }

    private fun interpretCreateResponse(
        retrofitResponse: retrofit2.Response<Response>,
        token: String
    ): Response {
        // Returned unchanged only if the polling loop never runs, for example when a negative
        // totalTimeout fails the first timeout check.
        var result = Response(
            WebResourceAccessError(
                WebResourceAccessError.ErrorKind.GENERAL_SERVER_ERROR,
                "Error"
            )
        )
        try {
            // Codes 400 to 403 are all reported as UNAUTHORIZED before the generic check. 404 and
            // every other failure get their kind from codeToKind.
            if (retrofitResponse.code() >= 400 && retrofitResponse.code() < 404) {
                throw WebResourceAccessError(
                    WebResourceAccessError.ErrorKind.UNAUTHORIZED,
                    "Unauthorized"
                )
            }

            if (!retrofitResponse.isSuccessful) {
                throw WebResourceAccessError(
                    WebResourceAccessError.codeToKind(retrofitResponse.code()),
                    retrofitResponse.message()
                )
            }

            // The creation reply's body is not used; only its Location header says where to poll.
            // Without it the call ends with GENERAL_SERVER_ERROR.
            val locationUrl = retrofitResponse.headers().get("Location") ?: throw WebResourceAccessError(
                WebResourceAccessError.ErrorKind.GENERAL_SERVER_ERROR,
                "PollingAwaitedResource Location header missing in response."
            )

            val timeStart = System.currentTimeMillis()

            while (!didExceedTimeout(timeStart)) {
                result = getResource(locationUrl, token)

                // ACCEPTED (0, which interpretGetResponse also yields for HTTP 202) and
                // ERROR_RETRY (-2, from a failed GET in getResource) keep polling. Any other
                // status is final, including EXCEPTION from a non-success GET.
                if (result.resourceStatus != Response.RESOURCE_STATUS_ACCEPTED && result.resourceStatus != Response.RESOURCE_STATUS_ERROR_RETRY) {
                    break
                }
                // pollingInterval is in seconds, so 0.5 sleeps 500 ms. The sleep also runs before
                // the check that ends the loop.
                Thread.sleep((configuration.pollingInterval * 1000).toLong())

            }

            // A final status reached just as time ran out is still returned. Only a status that is
            // still pending becomes REQUEST_TIMEOUT.
            if (didExceedTimeout(timeStart) && (result.resourceStatus == Response.RESOURCE_STATUS_ACCEPTED || result.resourceStatus == Response.RESOURCE_STATUS_ERROR_RETRY)) {
                throw WebResourceAccessError(
                    WebResourceAccessError.ErrorKind.REQUEST_TIMEOUT,
                    "Request timeout"
                )
            }
        } catch (e: WebResourceAccessError) {
            result = Response(e)
        } catch (e: Exception) {
            // Any other exception, such as an interrupted sleep, becomes GENERAL_SERVER_ERROR with
            // that exception's message.
            result = Response(
                WebResourceAccessError(
                    WebResourceAccessError.ErrorKind.GENERAL_SERVER_ERROR,
                    e.message
                )
            )
        }
        return result
    }


    /**
     * totalTimeout is in seconds and compared with elapsed milliseconds. With 30.0 the limit is
     * 30,000 ms, and an exact match does not yet count as exceeded.
     */
    private fun didExceedTimeout(timeStart: Long): Boolean {
        return (System.currentTimeMillis() - timeStart) > (configuration.totalTimeout * 1000)
    }

    /**
     * A 202 becomes an empty ACCEPTED response so polling goes on, and other 2xx codes return the
     * parsed body. A 2xx with no body, or any non-2xx code, falls through to an EXCEPTION
     * response.
     */
    private fun interpretGetResponse(retrofitResponse: retrofit2.Response<Response>): Response {
        var result: Response
        try {
            if (retrofitResponse.isSuccessful) {
                if (retrofitResponse.code() == 202)
                    return Response("", 0, 0, "", "")
                if (retrofitResponse.body() != null) {
                    return retrofitResponse.body()!!
                }
            }

            throw WebResourceAccessError(
                WebResourceAccessError.codeToKind(retrofitResponse.code()),
                retrofitResponse.message()
            )
        } catch (e: WebResourceAccessError) {
            result = Response(e)
        } catch (e: Exception) {
            result = Response(
                WebResourceAccessError(
                    WebResourceAccessError.ErrorKind.GENERAL_SERVER_ERROR,
                    e.message
                )
            )
        }
        return result
    }


    /**
     * Errors thrown by execute, such as network failures, become ERROR_RETRY with the exception
     * text in error. The loop then retries instead of stopping.
     */
    private fun getResource(
        location: String,
        token: String
    ): Response {

        val apiCall = service.sendRequest(
            getTokenHeaderContent(token), configuration.apiKey, configuration.userAgent, location
        )

        return try {
            interpretGetResponse(apiCall.execute())
        } catch (e: Exception) {
            Response("", Response.RESOURCE_STATUS_ERROR_RETRY, 0, "", e.toString())
        }
    }

    /**
     * Wraps the token in the Bearer scheme for the Authorization header.
     */
    private fun getTokenHeaderContent(token: String) = "Bearer $token"

    /**
     * Both overloads take the full URL on each call. The GET form is used for polling and the POST
     * form, with a JSON body, for creation.
     */
    interface FittingStateApi {
        @Headers("Content-Type:application/json")
        @GET
        fun sendRequest(
            @Header("Authorization") token: String,
            @Header("apikey") apiKey: String,
            @Header("user-Agent") userAgent: String,
            @Url url: String
        ): Call<Response>

        @Headers("Content-Type:application/json")
        @POST
        fun sendRequest(
            @Header("Authorization") token: String,
            @Header("apikey") apiKey: String,
            @Header("user-Agent") userAgent: String,
            @Url url: String,
            @Body jsonObject: RequestBody
        ): Call<Response>
    }


}
