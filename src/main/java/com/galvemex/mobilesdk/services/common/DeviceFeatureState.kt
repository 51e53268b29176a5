package com.galvemex.mobilesdk.services.common

/**
 * Whether a device supports a feature.
 */
enum class DeviceFeatureState {
    SUPPORTED,
    NOT_SUPPORTED
}
