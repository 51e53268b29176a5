/*
 * Hands out one request interface per backend area, such as account, health, identity, logging and
 * user.
 */
package com.galvemex.backend.common

interface FacadeFactory {

    /**
     * Each function is named after the type it returns, so calls read like constructor calls.
     */
    fun AccountRequest(): AccountRequest

    fun HealthRequest(): HealthRequest

    fun RemoteNotificationRequest(): RemoteNotificationRequest

    fun DispatcherRequest(): DispatcherRequest

    fun IdentityRequest(): IdentityRequest

    fun LoggingRequest(): LoggingRequest

    fun RegisterRequest(): RegisterRequest

    fun RendezvousRequest(): RendezvousRequest

    fun StaticAssetRequest(): StaticAssetRequest

    fun UserRequest(): UserRequest

    fun FittingSessionReportingRequest(): FittingSessionReportingRequest
}
