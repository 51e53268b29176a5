/*
 * Holds the entries of an exception log blob table under "ExceptionLogBlobTableEntries"; this key
 * is required and must not be null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsHearingDeviceExceptionLogBlobTable010(
    @SerialName("ExceptionLogBlobTableEntries") val entries: List<ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntry>,
)
