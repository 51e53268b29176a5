/*
 * Registers push notification data with a bearer token, through a plain call or a suspending call.
 */
package com.galvemex.backend.common

interface RegisterRequest {
    fun registerPushNotificationToken(bearerToken: String, registeringData: RegisteringData): ResponseResult<Unit>
    suspend fun registerPushNotificationTokenSusp(bearerToken: String, registeringData: RegisteringData): ResponseResult<Unit>
}
