package com.galvemex.mobilesdk.services.configuration.internal

/**
 * A setting value to write: on or off.
 */
enum class ConfigState {
    ENABLE,
    DISABLE
}
