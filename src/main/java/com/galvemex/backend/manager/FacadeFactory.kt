/*
 * Builds the backend request objects from one set of endpoint URLs, client credentials, API key,
 * user agent and logging facility given at construction. Each factory method creates a new
 * instance on every call and passes it only the values that request type takes. The factory keeps
 * no state beyond its constructor values, so calls can be made in any order.
 */
package com.galvemex.backend.manager

import com.galvemex.backend.common.logging.LoggingFacility

class FacadeFactory(
    val authenticationUrl: String,
    val backendFacadeUrl: String,
    val rendezvousUrl: String,
    val healthUrl: String,
    val dispatcherUrl: String,
    val fittingSessionReportingUrl: String,
    val registerUrl: String,
    val assetUrl: String,
    val clientId: String,
    val clientSecret: String,
    val clientIdM2M: String,
    val clientSecretM2M: String,
    val apiKey: String,
    val userAgent: String,
    val loggingFacility: LoggingFacility
): com.galvemex.backend.common.FacadeFactory {
    /**
     * The unqualified return type resolves to this package's IdentityRequest. It is the only
     * request given the authentication URL and both client credential pairs, and it gets no API
     * key.
     */
    override fun IdentityRequest(): IdentityRequest {
        return IdentityRequest(
            authenticationUrl,
            clientId,
            clientSecret,
            clientIdM2M,
            clientSecretM2M,
            userAgent,
            loggingFacility
        )
    }

    /**
     * Takes both the backend facade URL and the dispatcher URL, while every other request here
     * takes a single base URL.
     */
    override fun LoggingRequest(): com.galvemex.backend.common.LoggingRequest {
        return LoggingRequest(
            backendFacadeUrl,
            dispatcherUrl,
            apiKey,
            userAgent,
            loggingFacility
        )
    }

    /**
     * The user, account and remote notification requests all share backendFacadeUrl with the same
     * API key and user agent.
     */
    override fun UserRequest(): com.galvemex.backend.common.UserRequest {
        return UserRequest(
            backendFacadeUrl,
            apiKey,
            userAgent,
            loggingFacility
        )
    }

    override fun AccountRequest(): com.galvemex.backend.common.AccountRequest {
        return AccountRequest(
            backendFacadeUrl,
            apiKey,
            userAgent,
            loggingFacility
        )
    }

    /**
     * The rendezvous, health, dispatcher and fitting-session reporting requests each get their own
     * URL, plus the API key and user agent.
     */
    override fun RendezvousRequest(): com.galvemex.backend.common.RendezvousRequest {
        return RendezvousRequest(
            rendezvousUrl,
            apiKey,
            userAgent,
            loggingFacility
        )
    }

    override fun HealthRequest(): com.galvemex.backend.common.HealthRequest {
        return HealthRequest(
            healthUrl,
            apiKey,
            userAgent,
            loggingFacility
        )
    }

    override fun DispatcherRequest(): com.galvemex.backend.common.DispatcherRequest {
        return DispatcherRequest(
            dispatcherUrl,
            apiKey,
            userAgent,
            loggingFacility
        )
    }
    override fun FittingSessionReportingRequest(): com.galvemex.backend.common.FittingSessionReportingRequest {
        return FittingSessionReportingRequest(
            fittingSessionReportingUrl,
            apiKey,
            userAgent,
            loggingFacility
        )
    }

    /**
     * The register and static asset requests are built without the user agent, so they get only a
     * URL, the API key and the logging facility.
     */
    override fun RegisterRequest(): com.galvemex.backend.common.RegisterRequest {
        return RegisterRequest(
            registerUrl,
            apiKey,
            loggingFacility
        )
    }

    override fun StaticAssetRequest(): com.galvemex.backend.common.StaticAssetRequest {
        return StaticAssetRequest(
            assetUrl,
            apiKey,
            loggingFacility
        )
    }

    override fun RemoteNotificationRequest(): com.galvemex.backend.common.RemoteNotificationRequest {
        return RemoteNotificationRequest(
            backendFacadeUrl,
            apiKey,
            userAgent,
            loggingFacility
        )
    }
}
