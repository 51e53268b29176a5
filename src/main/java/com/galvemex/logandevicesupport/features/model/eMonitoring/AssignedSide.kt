/*
 * Serializable enum for a left or right side, encoded by constant name.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import kotlinx.serialization.Serializable

@Serializable
enum class AssignedSide {
    Left, Right
}
