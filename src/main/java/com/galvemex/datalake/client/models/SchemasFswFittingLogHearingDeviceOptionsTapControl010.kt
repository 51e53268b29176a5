/*
 * Holds one serializable record and maps each property to a PascalCase JSON key. FittingLogId and
 * Side are marked @Contextual, so the Json instance in use must have serializers registered for
 * UUID and that side type.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher and TapControl default to null, so input without those keys still decodes, while the
 * other four keys are required.
 */
@Serializable
public data class SchemasFswFittingLogHearingDeviceOptionsTapControl010(
    @Contextual
    @SerialName("FittingLogId")
    public val fittingLogId: UUID,
    @Contextual
    @SerialName("Side")
    public val side: ComponentsHearingDeviceSide010,
    @SerialName("TapControlAvailable")
    public val tapControlAvailable: ComponentsFswFeatureAvailable010,
    @SerialName("SchemaId")
    public val schemaId: SchemaId,
    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("TapControl")
    public val tapControl: SchemasFswFittingLogHearingDeviceOptionsTapControl010TapControl? = null
) {

    /**
     * Values: FswSlashFittingLogSlashHearingDeviceOptionsSlashTapControlSlash0Period1Period0
     */
    @Serializable
    public enum class SchemaId(public val value: kotlin.String) {
        /**
         * The serial name equals the value string, so SchemaId is written as exactly that string
         * and any other string fails to decode.
         */
        @SerialName(value = "Fsw/FittingLog/HearingDeviceOptions/TapControl/0.1.0")
        FswSlashFittingLogSlashHearingDeviceOptionsSlashTapControlSlash0Period1Period0("Fsw/FittingLog/HearingDeviceOptions/TapControl/0.1.0"),
    }

}
