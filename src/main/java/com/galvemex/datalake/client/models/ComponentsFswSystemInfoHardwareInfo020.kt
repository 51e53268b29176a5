/*
 * Models one machine's hardware for JSON via kotlinx.serialization; the UUID and BigDecimal fields
 * are @Contextual, so decoding needs serializers for them registered in the module.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only MachineIdV2 has a default (null), so input without that key still decodes; every other key
 * is required.
 */
@Serializable
data class ComponentsFswSystemInfoHardwareInfo020(
    @SerialName("MachineId")
    @Contextual val machineId: UUID,
    @SerialName("CPU")
    val CPU: String,
    @SerialName("CoreCount")
    val coreCount: Int,
    @SerialName("MemoryInstalledMb")
    @Contextual val memoryInstalledMb: BigDecimal,
    @SerialName("Displays")
    val displays: List<ComponentsFswSystemInfoDisplay010>,
    @SerialName("MachineIdV2")
    @Contextual val machineIdV2: UUID? = null
)
