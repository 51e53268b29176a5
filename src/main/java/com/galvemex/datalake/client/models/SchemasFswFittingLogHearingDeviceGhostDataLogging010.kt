/*
 * Holds one hearing-device ghost data logging record, with each property mapped to a PascalCase
 * JSON key through SerialName. Serializing the UUID and side fields needs a contextual serializer
 * registered in the serializers module in use. Only dispatcher has a default, so it is the only
 * key that may be missing on decode.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogHearingDeviceGhostDataLogging010(
    @Contextual
    @SerialName("FittingLogId")
    val fittingLogId: UUID,
    @Contextual
    @SerialName("Side")
    val side: ComponentsHearingDeviceSide010,
    @SerialName("UsageTimeHours")
    val usageTimeHours: Double?,
    @SerialName("FittingProgramInstance")
    val fittingProgramInstance: ComponentsFswFittingProgramInstance010,
    @SerialName("ProgramCategory")
    val programCategory: ComponentsFswProgramCategory010,
    @SerialName("IsOwnVoiceDetectionDataAvailable")
    val isOwnVoiceDetectionDataAvailable: Boolean,
    @SerialName("OwnVoiceHours")
    val ownVoiceHours: Double?,
    @SerialName("OtherVoiceHours")
    val otherVoiceHours: Double?,
    @SerialName("NoVoiceHours")
    val noVoiceHours: Double?,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {
    /**
     * With one constant, decoding accepts only this exact schema string.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The JSON carries this SerialName text, not the constant's name.
         */
        @SerialName("Fsw/FittingLog/HearingDeviceGhostDataLogging/0.1.0")
        FswSlashFittingLogSlashHearingDeviceGhostDataLoggingSlash0Period1Period0("Fsw/FittingLog/HearingDeviceGhostDataLogging/0.1.0"),
    }
}
