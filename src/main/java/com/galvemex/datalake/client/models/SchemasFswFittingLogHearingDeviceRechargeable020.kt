/*
 * Holds a required SchemaId limited to "Fsw/FittingLog/HearingDeviceRechargeable/0.2.0" by a
 * one-constant enum. Other values or an omitted key fail to decode.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogHearingDeviceRechargeable020(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/HearingDeviceRechargeable/0.2.0")
        FswSlashFittingLogSlashHearingDeviceRechargeableSlash0Period2Period0("Fsw/FittingLog/HearingDeviceRechargeable/0.2.0"),
    }
}
