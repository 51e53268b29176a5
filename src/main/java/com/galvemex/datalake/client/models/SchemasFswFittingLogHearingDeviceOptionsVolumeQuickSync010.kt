/*
 * Describes one record in a fitting log, serialized with kotlinx.serialization under PascalCase
 * keys; the UUID and side fields are Contextual, so decoding needs serializers for them registered
 * in the serializers module.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The dispatcher defaults to null, so input without a Dispatcher key still decodes.
 */
@Serializable
public data class SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010(
    @kotlinx.serialization.SerialName("FittingLogId")
    @Contextual
    public val fittingLogId: UUID,
    @kotlinx.serialization.SerialName("Side")
    @Contextual
    public val side: ComponentsHearingDeviceSide010,
    @kotlinx.serialization.SerialName("FeatureAvailableEnabled")
    public val featureAvailableEnabled: ComponentsFswFeatureAvailableEnabled010,
    @kotlinx.serialization.SerialName("SchemaId")
    public val schemaId: SchemaId,
    @kotlinx.serialization.SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
    ) {
    @Serializable
    public enum class SchemaId(public val `value`: kotlin.String,
                        ) {
        /**
         * The only constant, so any other SchemaId string fails decoding.
         */
        @kotlinx.serialization.SerialName("Fsw/FittingLog/HearingDeviceOptions/VolumeQuickSync/0.1.0")
        FswSlashFittingLogSlashHearingDeviceOptionsSlashVolumeQuickSyncSlash0Period1Period0("Fsw/FittingLog/HearingDeviceOptions/VolumeQuickSync/0.1.0"),
    }
}
