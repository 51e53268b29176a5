/*
 * Carries three raw integer values as a kotlinx.serialization model, mapping capitalized JSON keys
 * to camel-case properties.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so all three keys must be present.
 */
@Serializable
data class ComponentsHearingDeviceReceiverIdData010(
    @SerialName("RawValueVref")
    val rawValueVref: Int,
    @SerialName("RawValueV1")
    val rawValueV1: Int,
    @SerialName("MeasurementBridgeFactor")
    val measurementBridgeFactor: Int
)
