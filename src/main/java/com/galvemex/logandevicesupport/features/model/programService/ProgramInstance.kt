/*
 * Describes one program instance and the details used to pick its streaming source: media OS type,
 * roger type, DM device and an explicit streaming type. Secondary constructors rebuild an instance
 * from another instance or from an optional-app wrapper, differing only in how the two trailing
 * flags are set. Equality keys on instance, programType, mediaSenseOsType and identifier.
 * getStreamingSourceType resolves the source in priority order: explicit streamingType, then the
 * fields checked in mapProgramToStreamingType, then the DM device type.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.generated.DmDeviceDescriptor
import com.galvemex.communicationtypes.generated.StreamingType
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * The equals, hashCode and toString generated for a data class are replaced by the overrides
 * below, but copy and componentN still cover every constructor property.
 */
data class ProgramInstance(
    val programType: ProgramType,
    val identifier: ForeignKey,
    val instance: Short,
    val isManualProgram: Boolean,
    val keyName: String,
    val mediaSenseOsType: MediaSenseOsType? = null,
    val rogerType: RogerType? = null,
    val environments: List<ProgramInstance>? = null,
    val situationKeys: List<ForeignKey>? = null,
    val scenarioContextKeys: List<ForeignKey>? = null,
    val scenarioKey: ForeignKey? = null,
    val dmDevice: DmDeviceDescriptor? = null,
    val streamingType: StreamingType? = null,
    val isOptionalAppProgramInstance: Boolean = false,
    val isAdded: Boolean = false,
) {
    /**
     * Both flags fall back to their defaults of false, so the optional-app and added markings of
     * the source are dropped.
     */
    constructor(programInstance: ProgramInstance): this(
        programInstance.programType,
        programInstance.identifier,
        programInstance.instance,
        programInstance.isManualProgram,
        programInstance.keyName,
        programInstance.mediaSenseOsType,
        programInstance.rogerType,
        programInstance.environments,
        programInstance.situationKeys,
        programInstance.scenarioContextKeys,
        programInstance.scenarioKey,
        programInstance.dmDevice,
        programInstance.streamingType,
    )

    /**
     * Copies every descriptive field of the source and takes both flags from the arguments instead
     * of from the source.
     */
    constructor(programInstance: ProgramInstance,
                isOptionalAppProgramInstance: Boolean = false,
                isAdded: Boolean = false,): this(
        programInstance.programType,
        programInstance.identifier,
        programInstance.instance,
        programInstance.isManualProgram,
        programInstance.keyName,
        programInstance.mediaSenseOsType,
        programInstance.rogerType,
        programInstance.environments,
        programInstance.situationKeys,
        programInstance.scenarioContextKeys,
        programInstance.scenarioKey,
        programInstance.dmDevice,
        programInstance.streamingType,
        isOptionalAppProgramInstance,
        isAdded,
    )

    /**
     * Unwraps the inner instance, always marks the result as an optional-app instance and takes
     * isAdded from the wrapper rather than from the inner instance.
     */
    constructor(optionalInstance: OptionalAppProgramInstance): this(
        optionalInstance.programInstance.programType,
        optionalInstance.programInstance.identifier,
        optionalInstance.programInstance.instance,
        optionalInstance.programInstance.isManualProgram,
        optionalInstance.programInstance.keyName,
        optionalInstance.programInstance.mediaSenseOsType,
        optionalInstance.programInstance.rogerType,
        optionalInstance.programInstance.environments,
        optionalInstance.programInstance.situationKeys,
        optionalInstance.programInstance.scenarioContextKeys,
        optionalInstance.programInstance.scenarioKey,
        optionalInstance.programInstance.dmDevice,
        optionalInstance.programInstance.streamingType,
        true,
        optionalInstance.isAdded,
    )

    /**
     * A null mediaSenseOsType gives false.
     */
    val isA2dp: Boolean
        get() = this.mediaSenseOsType == MediaSenseOsType.A2dp

    /**
     * keyName, environments, situation and scenario keys and both flags are not printed.
     */
    override fun toString(): String = "ProgramInstance{" +
            ",programType=" + programType +
            ",instanceNumber=" + instance +
            ",isManualProgram=" + isManualProgram +
            ",identifier=" + identifier +
            ",mediaSenseOsType=" + mediaSenseOsType +
            ",rogerType=" + rogerType +
            ",dmDevice=" + dmDevice +
            ",streamingType=" + streamingType +
            "}"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgramInstance) return false
        // keyName, isManualProgram, rogerType, the key lists, dmDevice, streamingType and both
        // flags do not affect equality.
        return instance == other.instance
                && programType == other.programType
                && mediaSenseOsType == other.mediaSenseOsType
                && identifier == other.identifier
    }

    override fun hashCode(): Int {
        val mediaSenseOsTypeHash = mediaSenseOsType?.hashCode() ?: 0
        // instance is not hashed, so instances that differ only in number share a hash but stay
        // unequal; a null mediaSenseOsType contributes 0.
        return 31 * programType.hashCode() + 31 * mediaSenseOsTypeHash + identifier.hashCode()
    }

    // An explicit streaming type wins; otherwise derive it from the program, falling back to the DM device type.
    internal fun getStreamingSourceType(): StreamingSourceType =
        streamingType?.let {
            // Logging happens only when an explicit streaming type is present, and the message is
            // passed through toPublic before it reaches the privacy logger.
            getDeviceIoInstance().privacyLogger.debug(
                getTAG(this),
                "Streaming Type - $it - foreignKey - $identifier".toPublic()
            )
            // The explicit value is converted and returned, so the program-based mapping is
            // skipped entirely.
            it.toStreamingSourceType()
        }
            ?: mapProgramToStreamingType().let {
                // Only UNDEFINED triggers the device fallback. For example, with no matching
                // program or roger type and dmDevice null, or its deviceType null, the result
                // stays UNDEFINED.
                if (it == StreamingSourceType.UNDEFINED) dmDevice?.deviceType?.toStreamingSourceType()
                    ?: it else it
            }

    /**
     * The first matching branch wins, so programType is checked before mediaSenseOsType, which is
     * checked before rogerType. For example, SpeechMediaStream with A2dp gives MEDIA_STREAMER, not
     * A2DP, and Dm30 also maps to MEDIA_STREAMER.
     */
    private fun mapProgramToStreamingType(): StreamingSourceType =
        if (programType == ProgramType.SpeechMediaStream) StreamingSourceType.MEDIA_STREAMER
        else if (programType == ProgramType.AirStreamMic) StreamingSourceType.AIR_STREAM_MIC
        else if (mediaSenseOsType == MediaSenseOsType.A2dp) StreamingSourceType.A2DP
        else if (mediaSenseOsType == MediaSenseOsType.Dm30) StreamingSourceType.MEDIA_STREAMER
        else if (rogerType == RogerType.Adult) StreamingSourceType.ROGER_ADULT
        else if (rogerType == RogerType.School) StreamingSourceType.ROGER_SCHOOL
        else StreamingSourceType.UNDEFINED

}
