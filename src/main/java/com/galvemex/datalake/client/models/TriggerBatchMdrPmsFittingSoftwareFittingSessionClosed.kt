package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
public data class TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed(
    public val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>,

    public val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>,

    public val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>,

    public val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>,

    public val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>,

    public val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>,

    public val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>,

    public val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>,

    public val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>,

    public val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>,

    public val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>,

    public val fswFittingLogFittingSideConfigurationAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>,

    public val fswFittingLogFittingSideConfigurationFittingFormula010: List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>,

    public val fswFittingLogFittingSideConfigurationGlobalCompression010:
        List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>,

    public val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>,

    public val fswFittingLogFittingSideConfigurationUnitronAcclimatization010:
        List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>,

    public val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010:
        List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>,

    public val fswFittingLogFittingSideConfigurationFittingMode010:
        List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>,

    public val fswFittingLogFittingSideConfigurationOvertuning020:
        List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>,

    public val fswFittingLogFittingSideProgramProgramResponseV2010:
        List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>,

    public val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010:
        List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>,

    public val fswFittingLogFittingSideProgramProgramInfo010: List<SchemasFswFittingLogFittingSideProgramProgramInfo010>,

    public val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>,

    public val fswFittingLogFittingSideEffectiveAcousticParameters010:
        List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>,

    public val fswFittingLogFittingSideConfigurationProgramEqControl010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>,

    public val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>,

    public val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>,

    public val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>,

    public val fswFittingLogHearingDeviceOptionsStartup011: List<SchemasFswFittingLogHearingDeviceOptionsStartup011>,

    public val fswFittingLogHearingDeviceOptionsTapControl010: List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>,

    public val fswFittingLogHearingDeviceOptionsVolumeControl010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>,

    public val fswFittingLogHearingDeviceOptionsButtonControl010: List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>,

    public val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>,

    public val fswFittingLogHearingDeviceOptionsBluetooth010: List<SchemasFswFittingLogHearingDeviceOptionsBluetooth010>,

    public val fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010:
        List<SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010>,

    public val fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020>,

    public val fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010>,

    public val fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010>,

    public val fswFittingLogFittingSideDiagnosticsStandardMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010>,

    public val fswFittingLogFittingSideDiagnosticsInSituMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010>,

    public val fswFittingLogFittingSideDiagnosticsAbrMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsAbrMeasurement010>,

    public val fswFittingLogFittingSideRealEarMeasurementsReug010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsReug010>,

    public val fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010>,

    public val fswFittingLogFittingSideRealEarMeasurementsRecd010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010>,

    public val fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010>,

    public val fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010>,

    public val fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010>,

    public val fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010>,

    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020>,

    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010>,

    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010>,

    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010>,

    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010>,

    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010>,

    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010>,

    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010>,

    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010>,

    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010>,

    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010>,

    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010>,

    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010>,

    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010>
)
