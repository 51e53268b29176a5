/*
 * Serializable enum of action kinds; each constant is encoded by its name.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import kotlinx.serialization.Serializable

@Serializable
enum class Action {
    BatteryLevel, BatteryState, ErrorReporting, SelfTest, WearingTime
}
