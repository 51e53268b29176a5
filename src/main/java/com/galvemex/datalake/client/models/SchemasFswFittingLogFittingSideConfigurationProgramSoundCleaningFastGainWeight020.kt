/*
 * Models one fitting-log record that carries a sound-cleaning fast gain weight for one device side
 * and one program instance, encoded and decoded through kotlinx.serialization. Each property maps
 * to the JSON key in its SerialName. The UUID is marked Contextual, so the Json instance's
 * serializers module must provide a UUID serializer. Dispatcher and the weight default to null, so
 * records without them still decode.
 */
package com.galvemex.datalake.client.models

import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The five properties without defaults are required, so decoding input that lacks any of them
 * fails.
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020 (
            
            @SerialName("FittingLogId")
            @Contextual
            val fittingLogId: UUID, 
            
            @SerialName("Side")
            @Contextual
            val side: ComponentsHearingDeviceSide010, 
            
            @SerialName("FittingProgramInstance")
            val fittingProgramInstance: ComponentsFswFittingProgramInstance010, 
            
            @SerialName("FeatureAvailable")
            val featureAvailable: ComponentsFswFeatureAvailable010, 
            
            @SerialName("SchemaId")
            val schemaId: SchemaId, 
            
            @SerialName("Dispatcher")
            val dispatcher: ComponentsDispatcher010? = null, 
            
            @SerialName("FastGainWeight")
            val fastGainWeight: SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020FastGainWeight? = null)
            {
                /**
                * Schema identifier
                * Values: FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashFastGainWeightSlash0Period2Period0
                */
                @Serializable
                public enum class SchemaId(public val value: String) {
                    /**
                     * The serial name matches the value string, so encoding writes the same
                     * identifier that value returns, and any other schema string fails to decode.
                     */
                    @SerialName(value = "Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/FastGainWeight/0.2.0") FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashFastGainWeightSlash0Period2Period0("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/FastGainWeight/0.2.0"),
                }// end of enum SchemaId
             }
