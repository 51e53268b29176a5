package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Device setting related to the adaptive microphone switch behavior of a streaming fitting program.
 *
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010(

    /**
     * The ID of the fitting log to which this data belongs.
     *
     */
    @Contextual
    @SerialName(value = "FittingLogId")
    val fittingLogId: UUID,

    /**
     * Defines the side of the associated hearing device.
     *
     */
    @Contextual
    @SerialName(value = "Side")
    val side: ComponentsHearingDeviceSide010,

    /**
     * The index of the streaming program.
     *
     */
    @SerialName(value = "FittingProgramInstance")
    val fittingProgramInstance: ComponentsFswFittingProgramInstance010,

    /**
     * Indicates whether there are devices on which this feature is not available.
     *
     */
    @SerialName(value = "FeatureAvailable")
    val featureAvailable: ComponentsFswFeatureAvailable010,

    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,

    /**
     * Contains information about the fitting log dispatcher.
     *
     */
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,

    /**
     * Defines the adaptive microphone behavior of a streaming program.
     *
     */
    @SerialName(value = "AdaptiveMicrophoneBehavior")
    val adaptiveMicrophoneBehavior: SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010AdaptiveMicrophoneBehavior? = null
) {

    /**
     * With a single constant, decoding rejects any SchemaId string other than this exact path and
     * version, so a payload from another schema cannot bind to this class.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The JSON form comes from SerialName, not from the value argument; both hold the same
         * string and must change together, or code reading value will disagree with what is sent.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSideConfigurationProgram/StreamingProgram/AdaptiveMicrophoneBehavior/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationProgramSlashStreamingProgramSlashAdaptiveMicrophoneBehaviorSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgram/StreamingProgram/AdaptiveMicrophoneBehavior/0.1.0"),
    }
}
