/*
 * Models one fitting-log record for a hearing device's volume-control option as a
 * kotlinx.serialization class with PascalCase JSON keys. Dispatcher and volume control fall back
 * to null when missing.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * UUID has no built-in serializer, so the Json instance must register a contextual one for
 * fittingLogId to encode or decode.
 */
@Serializable
public data class SchemasFswFittingLogHearingDeviceOptionsVolumeControl010(
    @SerialName("FittingLogId")
    @Contextual
    public val fittingLogId: UUID,
    @SerialName("Side")
    @Contextual
    public val side: ComponentsHearingDeviceSide010,
    @SerialName("FeatureAvailableEnabled")
    public val featureAvailableEnabled: ComponentsFswFeatureAvailableEnabled010,
    @SerialName("SchemaId")
    public val schemaId: SchemaId,
    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("VolumeControl")
    public val volumeControl: SchemasFswFittingLogHearingDeviceOptionsVolumeControl010VolumeControl? = null
) {
    @Serializable
    public enum class SchemaId(
        public val value: kotlin.String
    ) {
        /**
         * This is the only constant, so any other SchemaId string fails decoding.
         */
        @SerialName("Fsw/FittingLog/HearingDeviceOptions/VolumeControl/0.1.0")
        FswSlashFittingLogSlashHearingDeviceOptionsSlashVolumeControlSlash0Period1Period0("Fsw/FittingLog/HearingDeviceOptions/VolumeControl/0.1.0"),
    }
}
