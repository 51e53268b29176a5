/*
 * Turns an OkHttp asynchronous call into a suspend function: the caller builds the URL from the
 * injected BackendConfig, the request carries the config's apikey header, and the callback resumes
 * the coroutine with ApiResult.ApiError on an I/O failure or with Success holding the body text.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.models.BackendConfig
import app.ixsaria.data.services.ApiResult
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class NepheleApiRequester @Inject constructor(
    private val backendConfig: BackendConfig
) {
    /**
     * One client is created per requester and reused for every call it makes.
     */
    private val okHttpClient = OkHttpClient()
    suspend fun enqueueNewCall(
       getUrl: (BackendConfig) -> String
    ): ApiResult<String?> = suspendCoroutine { continuation ->
            val url = getUrl(backendConfig)
            val request = Request.Builder()
                .url(url)
                .addHeader("apikey", backendConfig.apiKey)
                .build()
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resume(ApiResult.ApiError)
                }

                override fun onResponse(
                    call: Call,
                    response: Response
                ) {
                    // A missing body gives Success(null), not an error.
                    val body = try {
                        response.body?.string()
                    } catch (e: IOException) {
                        continuation.resume(ApiResult.ApiError)
                        // Returning here stops the continuation from being resumed a second time,
                        // which would throw IllegalStateException.
                        return
                    }
                    continuation.resume(ApiResult.Success(body))
                }

            })
        }

}
