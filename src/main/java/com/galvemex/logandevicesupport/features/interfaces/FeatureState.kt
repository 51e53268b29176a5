package com.galvemex.logandevicesupport.features.interfaces

/**
 * Whether a feature can be used now.
 */
enum class FeatureState {
    /** Supported and a device is connected. */
    AVAILABLE,

    /** Supported, but no device is connected or the active program does not allow it. */
    NOT_AVAILABLE,

    /** The device does not support the feature's objects. */
    NOT_SUPPORTED
}
