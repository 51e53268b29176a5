/*
 * Implements push-token registration against a base URL that is formatted at construction. The
 * blocking method returns Success(Unit) without reading its token or data, and the suspend method
 * calls it directly.
 */
package com.galvemex.backend.manager

import com.galvemex.backend.common.ErrorResponse
import com.galvemex.backend.common.RegisteringData
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.logging.LoggingFacility

class RegisterRequest(
    baseUrl: String, val apiKey: String,
    val loggingFacility: LoggingFacility? = null
) : com.galvemex.backend.common.RegisterRequest {
    val baseUrl = BackendRequestHelper.format(baseUrl)


    override fun registerPushNotificationToken(
        bearerToken: String,
        registeringData: RegisteringData
    ): ResponseResult<Unit> {
        return try {
            // The catch turns any exception into GenericError with its message, or an empty string
            // when the message is null.
            ResponseResult.Success(Unit)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = ex.message ?: ""))
        }
    }

    override suspend fun registerPushNotificationTokenSusp(
        bearerToken: String,
        registeringData: RegisteringData
    ): ResponseResult<Unit> {
        return registerPushNotificationToken(bearerToken, registeringData)
    }
}
