package com.galvemex.datalake.client.models

import java.math.BigDecimal

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto-correlation values of a transfer function measurement.
 */
@Serializable
data class ComponentsHearingDeviceTransferFunctionMeasurementAutoCorrelationValue010(
    /**
     * The values.
     */
    @SerialName("Items")
    val items: List<@Contextual BigDecimal>
)
