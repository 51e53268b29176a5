/*
 * Declares registering and unregistering a notification payload under a bearer token, each in a
 * blocking and a suspend form, all returning a ResponseResult with OperationIdData.
 */
package com.galvemex.backend.common

interface RemoteNotificationRequest {

    fun register(
        bearerToken: String,
        languageCode: String,
        payload: RemoteNotificationPayload
    ): ResponseResult<OperationIdData>

    suspend fun registerSusp(
        bearerToken: String,
        languageCode: String,
        payload: RemoteNotificationPayload
    ): ResponseResult<OperationIdData>

    /**
     * Unlike register, unregister takes no language code.
     */
    fun unregister(
        bearerToken: String,
        payload: RemoteNotificationPayload
    ): ResponseResult<OperationIdData>

    suspend fun unregisterSusp(
        bearerToken: String,
        payload: RemoteNotificationPayload
    ): ResponseResult<OperationIdData>
}
