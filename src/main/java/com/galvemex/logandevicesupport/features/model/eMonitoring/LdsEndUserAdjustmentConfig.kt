/*
 * Holds two serialized lists of adjustment controls, read from the keys HdUiConfiguredAdjustments
 * and SupportedAdjustments rather than from the property names.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class LdsEndUserAdjustmentConfig(
    @SerialName("HdUiConfiguredAdjustments") public val hdUIConfiguredAdjustments: List<LdsEndUserAdjustmentControl>,
    @SerialName("SupportedAdjustments") public val supportedAdjustments: List<LdsEndUserAdjustmentControl>,
)
