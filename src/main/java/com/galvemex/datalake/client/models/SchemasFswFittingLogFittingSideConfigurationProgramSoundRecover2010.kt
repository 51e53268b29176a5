/*
 * Holds one fitting-log record for the Sound Recover 2 feature of a program on one hearing-device
 * side, serialized with kotlinx.serialization under PascalCase JSON keys. Five properties are
 * required, while Dispatcher and SoundRecover2 default to null and may be absent from input.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010 (

    /* The fitting log id. */
    @Contextual
    @SerialName(value = "FittingLogId") val fittingLogId: UUID,

    /* Hearing device side. */
    @Contextual
    @SerialName(value = "Side") val side: ComponentsHearingDeviceSide010,

    /* Fitting program instance. */
    @SerialName(value = "FittingProgramInstance") val fittingProgramInstance: ComponentsFswFittingProgramInstance010,

    /* Availability and enabled state of the feature. */
    @SerialName(value = "FeatureAvailableEnabled") val featureAvailableEnabled: ComponentsFswFeatureAvailableEnabled010,

    /* The schema identification. */
    @SerialName(value = "SchemaId") val schemaId: SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010.SchemaId,

    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,

    /* Parameters of the Sound Recover 2 feature. */
    @SerialName(value = "SoundRecover2") val soundRecover2: SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010SoundRecover2? = null

) {

    /**
     * The schema identification.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * This single constant's serial name is the only SchemaId string accepted, so under
         * default Json settings any other value fails decoding.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSideConfigurationProgram/SoundRecover2/0.1.0") FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundRecover2Slash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/SoundRecover2/0.1.0");

    }

}
