package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This object contains a list of the exception log table entries.
 * ExceptionLogTable object representation
 *
 * @param exceptionLogTableEntries The entries of the exception log table.
 */
@Serializable
data class ComponentsHearingDeviceExceptionLogTable013 (

    @SerialName("ExceptionLogTableEntries")
    val exceptionLogTableEntries: kotlin.collections.List<ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntry>

)
