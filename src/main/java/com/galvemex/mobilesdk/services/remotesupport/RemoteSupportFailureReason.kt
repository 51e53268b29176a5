package com.galvemex.mobilesdk.services.remotesupport

/**
 * description defaults to empty, but every subclass passes text, so it is empty only when a caller
 * passes an empty message. Only AuthenticationError and InternalError can carry a cause.
 * InvalidRid and InvalidSubscriptionId carry the failing id. No subclass overrides equals, so
 * reasons compare by identity. Because the class is sealed, every exhaustive match must handle a
 * new subclass.
 */
sealed class RemoteSupportFailureReason(val description: String = "") {
    /**
     * Authentication error (wrong credentials).
     * @param message describing the problem
     */
    class AuthenticationError(message: String, val exception: Throwable? = null) :
        RemoteSupportFailureReason(message)

    /**
     * Failure due to having no plan for remote support server.
     * @param message describing the problem
     */
    class AuthorizationError(message: String) : RemoteSupportFailureReason(message)

    /**
     * Failure due to a configuration error from the SDK. This should normally not happen and
     * indicates an error in the SDK or the application using the SDK.
     * @param message describing the problem
     */
    class InternalError(message: String, val exception: Throwable? = null) :
        RemoteSupportFailureReason(message)

    /**
     * Invalid configuration error (configuration received from a hearing instrument is incorrect).
     * @param message describing the problem
     */
    class InvalidConfiguration(message: String) :
        RemoteSupportFailureReason(message)

    /**
     * Invalid rid.
     * @param message describing the problem
     * @param rid id of rendezvous that failed
     */
    class InvalidRid(
        val rid: String,
        message: String
    ) : RemoteSupportFailureReason(message)

    /**
     * Invalid subscription id.
     * @param message describing the problem
     * @param subscriptionId the invalid subscription id
     */
    @Deprecated("This value is unused and deprecated. Will be removed in one of the next major releases.")
    class InvalidSubscriptionId(
        val subscriptionId: String,
        message: String
    ) : RemoteSupportFailureReason(message)

    /** Remote support not configured on hearing device. */
    @Deprecated("This value is unused and deprecated. Will be removed in one of the next major releases.")
    class NotConfigured : RemoteSupportFailureReason("Remote support not configured on hearing device.")

    /** Remote support not available. */
    @Deprecated("This value is unused and deprecated. Will be removed in one of the next major releases.")
    class NotAvailable : RemoteSupportFailureReason("Remote support not available.")

    /**
     * Server error.
     * @param message describing the problem
     */
    class ServerError(message: String) : RemoteSupportFailureReason(message)
}
