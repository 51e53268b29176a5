package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/**
 * Serializable wire model holding one list per fitting-log record kind. The properties are private
 * but still serialized, and each property name is its key. No property is nullable or has a
 * default, so decoding fails when a key is missing or its value is null. An empty array is
 * accepted and gives an empty list. Renaming a property changes its key.
 */
@Serializable
data class TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed (

    private val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>,

    private val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>,

    private val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>,

    private val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>,

    private val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>,

    private val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>,

    private val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>,

    private val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>,

    private val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>,

    private val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>,

    private val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>,

    private val fswFittingLogFittingSideConfigurationAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>,

    private val fswFittingLogFittingSideConfigurationFittingFormula010: List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>,

    private val fswFittingLogFittingSideConfigurationGlobalCompression010: List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>,

    private val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>,

    private val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>,

    private val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>,

    private val fswFittingLogFittingSideConfigurationFittingMode010: List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>,

    private val fswFittingLogFittingSideConfigurationOvertuning020: List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>,

    private val fswFittingLogFittingSideProgramProgramResponseV2010: List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>,

    private val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010: List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>,

    private val fswFittingLogFittingSideProgramProgramInfo010: List<SchemasFswFittingLogFittingSideProgramProgramInfo010>,

    private val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>,

    private val fswFittingLogFittingSideEffectiveAcousticParameters010: List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>,

    private val fswFittingLogFittingSideConfigurationProgramEqControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>,

    private val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>,

    private val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>,

    private val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>,

    private val fswFittingLogHearingDeviceOptionsStartup011: List<SchemasFswFittingLogHearingDeviceOptionsStartup011>,

    private val fswFittingLogHearingDeviceOptionsTapControl010: List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>,

    private val fswFittingLogHearingDeviceOptionsVolumeControl010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>,

    private val fswFittingLogHearingDeviceOptionsButtonControl010: List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>,

    private val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>,

) {

    // Replaces the equals a data class would otherwise generate; hashCode is still generated from
    // the constructor properties. The two must stay consistent: any two objects this method calls
    // equal have to produce the same hash code, or hash-based sets and maps will treat them as
    // different keys.
    override fun equals(other: Any?): Boolean {
        // Comparing an object with itself returns at once and skips walking every list.
        if (this === other) return true
        // The type check also rejects null. The class is final, so no subclass can make the result
        // differ depending on which side is compared first.
        if (other !is TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed) return false

        // Each pair of lists is compared with List equality: same size and pairwise equal elements
        // in the same order. The same records in a different order make the objects unequal, and
        // two empty lists count as equal. Element comparison uses each record type's own equals.
        // The checks stop at the first mismatch, so their order affects only cost, not the result.
        // Putting fields that differ most often near the top makes unequal pairs fail sooner.
        if (this.fswFittingLogFittingSession041 != other.fswFittingLogFittingSession041) return false
        if (this.fswFittingLogFittingSessionHistory010 != other.fswFittingLogFittingSessionHistory010) return false
        if (this.fswFittingLogHearingDeviceDataLoggingProgram010 != other.fswFittingLogHearingDeviceDataLoggingProgram010) return false
        if (this.fswFittingLogPatient010 != other.fswFittingLogPatient010) return false
        if (this.fswFittingLogHearingDeviceDataLogging010 != other.fswFittingLogHearingDeviceDataLogging010) return false
        if (this.fswFittingLogHearingDevice020 != other.fswFittingLogHearingDevice020) return false
        if (this.fswFittingLogFittingSideConfigurationTinnitusBalance010 != other.fswFittingLogFittingSideConfigurationTinnitusBalance010) return false
        if (this.fswFittingLogFittingSideEffectiveDiagnostics010 != other.fswFittingLogFittingSideEffectiveDiagnostics010) return false
        if (this.fswFittingLogHearingDeviceGhostDataLogging010 != other.fswFittingLogHearingDeviceGhostDataLogging010) return false
        if (this.fswFittingLogHearingDeviceRechargeable020 != other.fswFittingLogHearingDeviceRechargeable020) return false
        if (this.fswFittingLogFittingSideConfigurationOcclusionCompensation010 != other.fswFittingLogFittingSideConfigurationOcclusionCompensation010) return false
        if (this.fswFittingLogFittingSideConfigurationAcclimatization010 != other.fswFittingLogFittingSideConfigurationAcclimatization010) return false
        if (this.fswFittingLogFittingSideConfigurationFittingFormula010 != other.fswFittingLogFittingSideConfigurationFittingFormula010) return false
        if (this.fswFittingLogFittingSideConfigurationGlobalCompression010 != other.fswFittingLogFittingSideConfigurationGlobalCompression010) return false
        if (this.fswFittingLogFittingSideConfigurationGainLevelV2010 != other.fswFittingLogFittingSideConfigurationGainLevelV2010) return false
        if (this.fswFittingLogFittingSideConfigurationUnitronAcclimatization010 != other.fswFittingLogFittingSideConfigurationUnitronAcclimatization010) return false
        if (this.fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010 != other.fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010) return false
        if (this.fswFittingLogFittingSideConfigurationFittingMode010 != other.fswFittingLogFittingSideConfigurationFittingMode010) return false
        if (this.fswFittingLogFittingSideConfigurationOvertuning020 != other.fswFittingLogFittingSideConfigurationOvertuning020) return false
        if (this.fswFittingLogFittingSideProgramProgramResponseV2010 != other.fswFittingLogFittingSideProgramProgramResponseV2010) return false
        if (this.fswFittingLogFittingSideProgramResponseDisplayCurvesV2010 != other.fswFittingLogFittingSideProgramResponseDisplayCurvesV2010) return false
        if (this.fswFittingLogFittingSideProgramProgramInfo010 != other.fswFittingLogFittingSideProgramProgramInfo010) return false
        if (this.fswFittingLogFittingSideTargetDisplayCurves010 != other.fswFittingLogFittingSideTargetDisplayCurves010) return false
        if (this.fswFittingLogFittingSideEffectiveAcousticParameters010 != other.fswFittingLogFittingSideEffectiveAcousticParameters010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramEqControl010 != other.fswFittingLogFittingSideConfigurationProgramEqControl010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramTinnitusBalance010 != other.fswFittingLogFittingSideConfigurationProgramTinnitusBalance010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramActiveVent010 != other.fswFittingLogFittingSideConfigurationProgramActiveVent010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundRecover2010 != other.fswFittingLogFittingSideConfigurationProgramSoundRecover2010) return false
        if (this.fswFittingLogHearingDeviceOptionsStartup011 != other.fswFittingLogHearingDeviceOptionsStartup011) return false
        if (this.fswFittingLogHearingDeviceOptionsTapControl010 != other.fswFittingLogHearingDeviceOptionsTapControl010) return false
        if (this.fswFittingLogHearingDeviceOptionsVolumeControl010 != other.fswFittingLogHearingDeviceOptionsVolumeControl010) return false
        if (this.fswFittingLogHearingDeviceOptionsButtonControl010 != other.fswFittingLogHearingDeviceOptionsButtonControl010) return false
        if (this.fswFittingLogHearingDeviceOptionsVolumeQuickSync010 != other.fswFittingLogHearingDeviceOptionsVolumeQuickSync010) return false
        if (this.fswFittingLogHearingDeviceOptionsBluetooth010 != other.fswFittingLogHearingDeviceOptionsBluetooth010) return false
        if (this.fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010 != other.fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010) return false
        if (this.fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020 != other.fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020) return false
        if (this.fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010 != other.fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010) return false
        if (this.fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010 != other.fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010) return false
        if (this.fswFittingLogFittingSideDiagnosticsStandardMeasurement010 != other.fswFittingLogFittingSideDiagnosticsStandardMeasurement010) return false
        if (this.fswFittingLogFittingSideDiagnosticsInSituMeasurement010 != other.fswFittingLogFittingSideDiagnosticsInSituMeasurement010) return false
        if (this.fswFittingLogFittingSideDiagnosticsAbrMeasurement010 != other.fswFittingLogFittingSideDiagnosticsAbrMeasurement010) return false
        if (this.fswFittingLogFittingSideRealEarMeasurementsReug010 != other.fswFittingLogFittingSideRealEarMeasurementsReug010) return false
        if (this.fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010 != other.fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010) return false
        if (this.fswFittingLogFittingSideRealEarMeasurementsRecd010 != other.fswFittingLogFittingSideRealEarMeasurementsRecd010) return false
        if (this.fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010 != other.fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010 != other.fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010 != other.fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010 != other.fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010) return false
        if (this.fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010) return false

        // Reached only when every compared pair matched, including the case where all lists on
        // both sides are empty.
        return true
    }
}
