package com.galvemex.logandevicesupport

/**
 * Why a feature refused or failed a request.
 */
enum class FeatureErrorReason {
    /** The feature is supported, but no device is connected or the active program does not allow it. */
    FeatureNotAvailable,

    /** The device does not support the objects this feature needs. */
    FeatureNotSupported,

    /** A value needed for the request was missing. */
    MissingRequiredParameter,

    /** The requested value is already set. */
    NoChangeRequired,

    /** The requested value lies outside the feature's range. */
    ValueOutOfBounds,

    /** The devices answered with values that do not match each other or the request. */
    Mismatch
}
