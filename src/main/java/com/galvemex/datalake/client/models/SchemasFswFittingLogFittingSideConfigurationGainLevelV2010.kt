package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param fittingLogId Gets the ID of the fitting log this fitting side configuration is a part of.
 * @param side Gets the side this fitting side configuration refers to.
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationGainLevelV2010(
    @SerialName(value = "FittingLogId")
    val fittingLogId: @Contextual UUID,
    @SerialName(value = "Side")
    val side: @Contextual ComponentsHearingDeviceSide010,
    @SerialName(value = "GainLevelV2Available")
    val gainLevelV2Available: ComponentsFswFeatureAvailable010,
    @SerialName(value = "SchemaId")
    val schemaId: SchemasFswFittingLogFittingSideConfigurationGainLevelV2010.SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "GainLevelV2")
    val gainLevelV2: SchemasFswFittingLogFittingSideConfigurationGainLevelV2010GainLevelV2? = null
) {
    /**
     * Values: FswSlashFittingLogSlashFittingSideConfigurationSlashGainLevelV2Slash0Period1Period0
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The SerialName string is what goes to and from JSON; the constructor value repeats it
         * for code that reads the ID directly, so both must stay identical. With only this
         * constant, decoding any other SchemaId string fails, including any other schema version.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSideConfiguration/GainLevelV2/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationSlashGainLevelV2Slash0Period1Period0("Fsw/FittingLog/FittingSideConfiguration/GainLevelV2/0.1.0"),
    }

}
