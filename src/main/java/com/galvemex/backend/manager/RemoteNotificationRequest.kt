package com.galvemex.backend.manager

import com.google.gson.GsonBuilder
import com.galvemex.backend.common.ErrorResponse
import com.galvemex.backend.common.OperationIdData
import com.galvemex.backend.common.RemoteNotificationPayload
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.logging.LoggingFacility
import com.galvemex.backend.common.logging.LoggingFacilityData
import com.galvemex.backend.common.logging.Public

/**
 * Performs requests to register and unregister remote notification tokens.
 *
 * Constructor of [RemoteNotificationRequest]
 * @param baseUrl The base url to be used
 * @param apiKey The api key to be used
 * @param userAgent The user agent to be sent with the requests
 * @param loggingFacility The [LoggingFacility] which should be injected into [RemoteNotificationRequest]. Can be null.
 */
internal class RemoteNotificationRequest(baseUrl: String, val apiKey: String, val userAgent: String, val loggingFacility: LoggingFacility? = null): com.galvemex.backend.common.RemoteNotificationRequest {

    /**
     * The endpoint is joined by plain concatenation, so the formatted base url must end with a
     * separator. For example, "base/" + "notification/token" gives "base/notification/token".
     */
    private val sanitizedBaseUrl = BackendRequestHelper.format(baseUrl)
    private val pathComponents = listOf("notification", "token")
    private val featurePath = pathComponents.joinToString("/")
    private val notificationEndpoint = sanitizedBaseUrl + featurePath

    /**
     * Performs a register request for remote notification token.
     * The request will add the token linked to the rendezvousId.
     *
     * @param bearerToken should contain valid access token
     * @param languageCode to send on registration
     * @param payload containing the token, the rId and the platform
     */
    override fun register(bearerToken: String, languageCode: String, payload: RemoteNotificationPayload): ResponseResult<OperationIdData> {
        return try {
            // The shared payload is copied into the field names the registration body uses. The
            // language code is only sent here, not on unregister.
            val localPayload = RemoteNotificiationRegistrationPayload(
                token = payload.deviceToken,
                rendezvousId = payload.rId,
                platformType = payload.platform,
                languageCode = languageCode
            )
            // Pretty printing only adds whitespace to the JSON body. A new Gson instance is built
            // on every call.
            BackendRequestHelper.doRequest(notificationEndpoint,
                RequestType.POST.name,
                bearerToken.asAuthHeader(),
                apiKey,
                GsonBuilder().setPrettyPrinting().create().toJson(localPayload),
                OperationIdData::class.java,
                LoggingFacilityData(TAG, loggingFacility, Public("register()")),
                userAgent = userAgent)
        } catch (exception: Exception) {
            // Any exception, including one from serialization, is returned as a GenericError, so
            // this method does not throw. A null exception message becomes an empty string.
            exception.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = exception.message ?: ""))
        }
    }

    /**
     * Suspending version of [register]
     * @param bearerToken should contain valid access token
     * @param languageCode to send on registration
     * @param payload containing the token, the rId and the platform
     */
    override suspend fun registerSusp(bearerToken: String, languageCode: String, payload: RemoteNotificationPayload): ResponseResult<OperationIdData> {
        // This calls the blocking version directly with no dispatcher switch, so the request runs
        // on the calling coroutine's thread.
        return register(bearerToken, languageCode, payload)
    }


    /**
     * Performs a unregister request for remote notification relation to a payload.
     *
     * @param bearerToken should contain valid access token
     * @param payload containing the token, the rId and the platform
     */
    override fun unregister(bearerToken: String, payload: RemoteNotificationPayload): ResponseResult<OperationIdData> {
        return try {
            // DELETE sends the incoming payload serialized as is, with its own field names and no
            // language code. Register instead sends the mapped registration body.
            BackendRequestHelper.doRequest(notificationEndpoint,
                RequestType.DELETE.name,
                bearerToken.asAuthHeader(),
                apiKey,
                GsonBuilder().setPrettyPrinting().create().toJson(payload),
                OperationIdData::class.java,
                LoggingFacilityData(TAG, loggingFacility, Public("unregister()")),
                userAgent = userAgent)
        } catch (exception: Exception) {
            // Failures are mapped the same way as in register, so callers always receive a
            // ResponseResult.
            exception.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = exception.message ?: ""))
        }
    }

    /**
     * Suspend version of [unregister]
     * @param bearerToken should contain valid access token
     * @param payload specifying the remote notification
     * @return [ResponseResult] of the un-registration
     */
    override suspend fun unregisterSusp(bearerToken: String, payload: RemoteNotificationPayload): ResponseResult<OperationIdData> {
        // This runs on the caller's thread, the same as registerSusp.
        return unregister(bearerToken, payload)
    }


    companion object {
        /**
         * This tag is passed in the logging data of both requests.
         */
        private const val TAG = "RemoteNotificationRequest"
    }
}
