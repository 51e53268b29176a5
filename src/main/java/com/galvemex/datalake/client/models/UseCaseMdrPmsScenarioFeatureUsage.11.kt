package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
class UseCaseMdrPmsScenarioFeatureUsage(
    val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>,
    val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>,
    val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>,
    val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>,
    val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>,
    val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>,
    val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>,
    val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>,
    val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>,
    val fswFittingLogFittingSideConfigurationAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>,
    val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>,
    val fswFittingLogFittingSideConfigurationFittingFormula010: List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>,
    val fswFittingLogFittingSideConfigurationGlobalCompression010: List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>,
    val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>,
    val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>,
    val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>,
    val fswFittingLogFittingSideConfigurationFittingMode010: List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>,
    val fswFittingLogFittingSideConfigurationOvertuning020: List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>,
    val fswFittingLogFittingSideProgramProgramResponseV2010: List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>,
    val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010: List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>,
    val fswFittingLogFittingSideProgramProgramInfo010: List<SchemasFswFittingLogFittingSideProgramProgramInfo010>,
    val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>,
    val fswFittingLogFittingSideEffectiveAcousticParameters010: List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>,
    val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>,
    val fswFittingLogFittingSideConfigurationProgramEqControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>,
    val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>,
    val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>,
    val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>,
    val fswFittingLogHearingDeviceOptionsStartup011: List<SchemasFswFittingLogHearingDeviceOptionsStartup011>,
    val fswFittingLogHearingDeviceOptionsTapControl010: List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>,
    val fswFittingLogHearingDeviceOptionsVolumeControl010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>,
    val fswFittingLogHearingDeviceOptionsButtonControl010: List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>,
    val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>
) {
    // Hand-written because a plain class gets no generated toString; without it, printing an
    // instance shows only the class name and hash. Each list is rendered through its own toString,
    // which prints every element via the element type's toString. Output length therefore grows
    // with the total number of elements across all lists, and the entire contents end up in any
    // log line that prints this object. An empty list prints as "[]", so an instance whose lists
    // are all empty yields entries such as "fswFittingLogPatient010=[]". The leading separator is
    // omitted only before the first entry, so each later entry must start with ", " to keep the
    // format consistent. When a property is added to or removed from the constructor, this string
    // has to be edited by hand as well. Nothing ties the two together, so a mismatch surfaces only
    // at compile time or in the printed text.
    override fun toString(): String = "UseCaseMdrPmsScenarioFeatureUsage(" +
        "fswFittingLogFittingSession041=" + fswFittingLogFittingSession041 +
        ", fswFittingLogFittingSessionHistory010=" + fswFittingLogFittingSessionHistory010 +
        ", fswFittingLogHearingDeviceDataLoggingProgram010=" + fswFittingLogHearingDeviceDataLoggingProgram010 +
        ", fswFittingLogPatient010=" + fswFittingLogPatient010 +
        ", fswFittingLogHearingDeviceDataLogging010=" + fswFittingLogHearingDeviceDataLogging010 +
        ", fswFittingLogHearingDeviceGhostDataLogging010=" + fswFittingLogHearingDeviceGhostDataLogging010 +
        ", fswFittingLogHearingDeviceRechargeable020=" + fswFittingLogHearingDeviceRechargeable020 +
        ", fswFittingLogHearingDevice020=" + fswFittingLogHearingDevice020 +
        ", fswFittingLogFittingSideConfigurationOcclusionCompensation010=" + fswFittingLogFittingSideConfigurationOcclusionCompensation010 +
        ", fswFittingLogFittingSideConfigurationAcclimatization010=" + fswFittingLogFittingSideConfigurationAcclimatization010 +
        ", fswFittingLogFittingSideConfigurationTinnitusBalance010=" + fswFittingLogFittingSideConfigurationTinnitusBalance010 +
        ", fswFittingLogFittingSideConfigurationFittingFormula010=" + fswFittingLogFittingSideConfigurationFittingFormula010 +
        ", fswFittingLogFittingSideConfigurationGlobalCompression010=" + fswFittingLogFittingSideConfigurationGlobalCompression010 +
        ", fswFittingLogFittingSideConfigurationGainLevelV2010=" + fswFittingLogFittingSideConfigurationGainLevelV2010 +
        ", fswFittingLogFittingSideConfigurationUnitronAcclimatization010=" + fswFittingLogFittingSideConfigurationUnitronAcclimatization010 +
        ", fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010=" + fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010 +
        ", fswFittingLogFittingSideConfigurationFittingMode010=" + fswFittingLogFittingSideConfigurationFittingMode010 +
        ", fswFittingLogFittingSideConfigurationOvertuning020=" + fswFittingLogFittingSideConfigurationOvertuning020 +
        ", fswFittingLogFittingSideProgramProgramResponseV2010=" + fswFittingLogFittingSideProgramProgramResponseV2010 +
        ", fswFittingLogFittingSideProgramResponseDisplayCurvesV2010=" + fswFittingLogFittingSideProgramResponseDisplayCurvesV2010 +
        ", fswFittingLogFittingSideProgramProgramInfo010=" + fswFittingLogFittingSideProgramProgramInfo010 +
        ", fswFittingLogFittingSideTargetDisplayCurves010=" + fswFittingLogFittingSideTargetDisplayCurves010 +
        ", fswFittingLogFittingSideEffectiveAcousticParameters010=" + fswFittingLogFittingSideEffectiveAcousticParameters010 +
        ", fswFittingLogFittingSideEffectiveDiagnostics010=" + fswFittingLogFittingSideEffectiveDiagnostics010 +
        ", fswFittingLogFittingSideConfigurationProgramEqControl010=" + fswFittingLogFittingSideConfigurationProgramEqControl010 +
        ", fswFittingLogFittingSideConfigurationProgramTinnitusBalance010=" + fswFittingLogFittingSideConfigurationProgramTinnitusBalance010 +
        ", fswFittingLogFittingSideConfigurationProgramActiveVent010=" + fswFittingLogFittingSideConfigurationProgramActiveVent010 +
        ", fswFittingLogFittingSideConfigurationProgramSoundRecover2010=" + fswFittingLogFittingSideConfigurationProgramSoundRecover2010 +
        ", fswFittingLogHearingDeviceOptionsStartup011=" + fswFittingLogHearingDeviceOptionsStartup011 +
        ", fswFittingLogHearingDeviceOptionsTapControl010=" + fswFittingLogHearingDeviceOptionsTapControl010 +
        ", fswFittingLogHearingDeviceOptionsVolumeControl010=" + fswFittingLogHearingDeviceOptionsVolumeControl010 +
        ", fswFittingLogHearingDeviceOptionsButtonControl010=" + fswFittingLogHearingDeviceOptionsButtonControl010 +
        ", fswFittingLogHearingDeviceOptionsVolumeQuickSync010=" + fswFittingLogHearingDeviceOptionsVolumeQuickSync010 +
        ", fswFittingLogHearingDeviceOptionsBluetooth010=" + fswFittingLogHearingDeviceOptionsBluetooth010 +
        ", fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010=" + fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010 +
        ", fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020=" + fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020 +
        ", fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010=" + fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010 +
        ", fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010=" + fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010 +
        ", fswFittingLogFittingSideDiagnosticsStandardMeasurement010=" + fswFittingLogFittingSideDiagnosticsStandardMeasurement010 +
        ", fswFittingLogFittingSideDiagnosticsInSituMeasurement010=" + fswFittingLogFittingSideDiagnosticsInSituMeasurement010 +
        ", fswFittingLogFittingSideDiagnosticsAbrMeasurement010=" + fswFittingLogFittingSideDiagnosticsAbrMeasurement010 +
        ", fswFittingLogFittingSideRealEarMeasurementsReug010=" + fswFittingLogFittingSideRealEarMeasurementsReug010 +
        ", fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010=" + fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010 +
        ", fswFittingLogFittingSideRealEarMeasurementsRecd010=" + fswFittingLogFittingSideRealEarMeasurementsRecd010 +
        ", fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010=" + fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010 +
        ", fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010=" + fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010 +
        ", fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010=" + fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010 +
        ", fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010=" + fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010 +
        ", fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020=" + fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020 +
        ", fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010=" + fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010 +
        ", fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010=" + fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010 +
        ", fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010=" + fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010 +
        ", fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010=" + fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010 +
        ", fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010=" + fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010 +
        ", fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010=" + fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010 +
        ", fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010=" + fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010 +
        ", fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010=" + fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010 +
        ", fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010=" + fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010 +
        ", fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010=" + fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010 +
        ", fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010=" + fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010 +
        ", fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010=" + fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010 +
        ", fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010=" + fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010 +
        ")"
}
