package com.galvemex.datalake.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A CrossCorrelationValue measurement.
 */
@Serializable
public data class ComponentsHearingDeviceTransferFunctionMeasurementCrossCorrelationValue010(
  @SerialName(value = "Items")
  public val items: List<@Contextual BigDecimal>,
)
