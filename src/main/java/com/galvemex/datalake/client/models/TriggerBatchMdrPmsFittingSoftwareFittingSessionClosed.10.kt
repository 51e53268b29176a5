package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

// Holds the fitting-log list fields and combines each list into a running hash code.

@Serializable
data class TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed(
    private val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>? = null,
    private val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>? = null,
    private val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>? = null,
    private val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>? = null,
    private val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>? = null,
    private val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>? = null,
    private val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>? = null,
    private val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>? = null,
    private val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>? = null,
    private val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>? = null,
    private val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>? = null,
    private val fswFittingLogFittingSideConfigurationAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>? = null,
    private val fswFittingLogFittingSideConfigurationFittingFormula010: List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>? = null,
    private val fswFittingLogFittingSideConfigurationGlobalCompression010: List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>? = null,
    private val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>? = null,
    private val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>? = null,
    private val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>? = null,
    private val fswFittingLogFittingSideConfigurationFittingMode010: List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>? = null,
    private val fswFittingLogFittingSideConfigurationOvertuning020: List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>? = null,
    private val fswFittingLogFittingSideProgramProgramResponseV2010: List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>? = null,
    private val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010: List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>? = null,
    private val fswFittingLogFittingSideProgramProgramInfo010: List<SchemasFswFittingLogFittingSideProgramProgramInfo010>? = null,
    private val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>? = null,
    private val fswFittingLogFittingSideEffectiveAcousticParameters010: List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>? = null,
    private val fswFittingLogFittingSideConfigurationProgramEqControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>? = null,
    private val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>? = null,
    private val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>? = null,
    private val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>? = null,
    private val fswFittingLogHearingDeviceOptionsStartup011: List<SchemasFswFittingLogHearingDeviceOptionsStartup011>? = null,
    private val fswFittingLogHearingDeviceOptionsTapControl010: List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>? = null,
    private val fswFittingLogHearingDeviceOptionsVolumeControl010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>? = null,
    private val fswFittingLogHearingDeviceOptionsButtonControl010: List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>? = null,
    private val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>? = null,
) {
    // Replaces the hash a data class would generate by folding each list field in a fixed order
    // with the 31-multiplier scheme. Two instances that compare equal must produce the same value
    // here, so any property that takes part in equality needs its own term below. Nothing is
    // cached, so every call walks every element of every list.
    override fun hashCode(): Int {
        // A null list seeds 0, but an empty list hashes to 1 under the java.util.List contract, so
        // null and empty give different results. A list's hash depends on the order of its
        // elements and on each element's own hashCode.
        var result = fswFittingLogFittingSession041?.hashCode() ?: 0
        // Each step multiplies the running value by 31 and adds the next field. If the first list
        // hashes to 5 and this one is null, the result is 31 * 5 + 0 = 155. If this one is empty
        // instead, the result is 31 * 5 + 1 = 156.
        result = 31 * result + (fswFittingLogFittingSessionHistory010?.hashCode() ?: 0)
        // The order of the terms is part of the result. Swapping two lines changes the hash of any
        // instance where those two fields differ, while equality stays the same.
        result = 31 * result + (fswFittingLogHearingDeviceDataLoggingProgram010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogPatient010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceDataLogging010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDevice020?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationTinnitusBalance010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideEffectiveDiagnostics010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceGhostDataLogging010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceRechargeable020?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationOcclusionCompensation010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationAcclimatization010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationFittingFormula010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationGlobalCompression010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationGainLevelV2010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationUnitronAcclimatization010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationFittingMode010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationOvertuning020?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideProgramProgramResponseV2010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideProgramResponseDisplayCurvesV2010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideProgramProgramInfo010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideTargetDisplayCurves010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideEffectiveAcousticParameters010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramEqControl010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramTinnitusBalance010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramActiveVent010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundRecover2010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsStartup011?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsTapControl010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsVolumeControl010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsButtonControl010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsVolumeQuickSync010?.hashCode() ?: 0)
        // Int multiplication and addition wrap silently past Int.MAX_VALUE, so after this many
        // terms the result is often negative. No step throws on overflow.
        result = 31 * result + (fswFittingLogHearingDeviceOptionsBluetooth010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010?.hashCode() ?: 0)
        // The elvis fallback on the next line belongs to this same parenthesised term. A null
        // field still contributes 0, as for every other field.
        result = 31 * result + (fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideDiagnosticsStandardMeasurement010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideDiagnosticsInSituMeasurement010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideDiagnosticsAbrMeasurement010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideRealEarMeasurementsReug010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideRealEarMeasurementsRecd010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010?.hashCode()
            ?: 0)
        // The result can be any Int. It is 0 when every field is null, and it is often negative,
        // so code that buckets by this hash must not assume it is non-negative.
        return result
    }
}
