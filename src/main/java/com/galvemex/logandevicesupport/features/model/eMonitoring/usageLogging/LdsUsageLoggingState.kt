package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.Serializable

/**
 * Denotes whether the usage logging operation is running or suspended.
 */
@Serializable
enum class LdsUsageLoggingState {
    /** The usage logging operation is suspended */
    Suspended,
    /** The usage logging operation is running */
    Running;
}
