/*
 * Holds one blob entry's values as a required list of Ints under "Entries".
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntryExceptionLogBlobTableEntryData(
    @SerialName("Entries") val entries: List<Int>,
)
