package com.galvemex.mobilecore

/**
 * Enum to enable/disable bimodal device blocking
 *
 */
enum class BimodalDeviceBlocking {
    /**
     * isEnabled returns true only for ENABLED.
     */
    ENABLED,
    DISABLED;

    internal fun isEnabled(): Boolean = this == ENABLED
}
