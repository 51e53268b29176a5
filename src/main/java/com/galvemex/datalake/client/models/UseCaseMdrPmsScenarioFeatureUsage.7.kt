package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Fitting log entries for the feature usage scenario. */
@Serializable
data class UseCaseMdrPmsScenarioFeatureUsage(
  @SerialName("FswFittingLogFittingSession_041") val fswFittingLogFittingSession041:
    List<SchemasFswFittingLogFittingSession041>,
  @SerialName("FswFittingLogFittingSessionHistory_010") val fswFittingLogFittingSessionHistory010:
    List<SchemasFswFittingLogFittingSessionHistory010>,
  @SerialName("FswFittingLogHearingDeviceDataLoggingProgram_010")
  val fswFittingLogHearingDeviceDataLoggingProgram010:
    List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>,
  @SerialName("FswFittingLogPatient_010") val fswFittingLogPatient010:
    List<SchemasFswFittingLogPatient010>,
  @SerialName("FswFittingLogHearingDeviceDataLogging_010") val
    fswFittingLogHearingDeviceDataLogging010:
    List<SchemasFswFittingLogHearingDeviceDataLogging010>,
  @SerialName("FswFittingLogHearingDeviceGhostDataLogging_010") val
    fswFittingLogHearingDeviceGhostDataLogging010:
    List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>,
  @SerialName("FswFittingLogHearingDeviceRechargeable_020") val
    fswFittingLogHearingDeviceRechargeable020:
    List<SchemasFswFittingLogHearingDeviceRechargeable020>,
  @SerialName("FswFittingLogHearingDevice_020") val fswFittingLogHearingDevice020:
    List<SchemasFswFittingLogHearingDevice020>,
  @SerialName("FswFittingLogFittingSideConfigurationOcclusionCompensation_010")
  val fswFittingLogFittingSideConfigurationOcclusionCompensation010:
    List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>,
  @SerialName("FswFittingLogFittingSideConfigurationAcclimatization_010")
  val fswFittingLogFittingSideConfigurationAcclimatization010:
    List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>,
  @SerialName("FswFittingLogFittingSideConfigurationTinnitusBalance_010")
  val fswFittingLogFittingSideConfigurationTinnitusBalance010:
    List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>,
  @SerialName("FswFittingLogFittingSideConfigurationFittingFormula_010")
  val fswFittingLogFittingSideConfigurationFittingFormula010:
    List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>,
  @SerialName("FswFittingLogFittingSideConfigurationGlobalCompression_010")
  val fswFittingLogFittingSideConfigurationGlobalCompression010:
    List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>,
  @SerialName("FswFittingLogFittingSideConfigurationGainLevelV2_010")
  val fswFittingLogFittingSideConfigurationGainLevelV2010:
    List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>,
  @SerialName("FswFittingLogFittingSideConfigurationUnitronAcclimatization_010")
  val fswFittingLogFittingSideConfigurationUnitronAcclimatization010:
    List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>,
  @SerialName("FswFittingLogFittingSideConfigurationAppliedAcousticCoupling_010")
  val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010:
    List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>,
  @SerialName("FswFittingLogFittingSideConfigurationFittingMode_010")
  val fswFittingLogFittingSideConfigurationFittingMode010:
    List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>,
  @SerialName("FswFittingLogFittingSideConfigurationOvertuning_020")
  val fswFittingLogFittingSideConfigurationOvertuning020:
    List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>,
  @SerialName("FswFittingLogFittingSideProgramProgramResponseV2_010")
  val fswFittingLogFittingSideProgramProgramResponseV2010:
    List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>,
  @SerialName("FswFittingLogFittingSideProgramResponseDisplayCurvesV2_010")
  val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010:
    List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>,
  @SerialName("FswFittingLogFittingSideProgramProgramInfo_010") val
    fswFittingLogFittingSideProgramProgramInfo010:
    List<SchemasFswFittingLogFittingSideProgramProgramInfo010>,
  @SerialName("FswFittingLogFittingSideTargetDisplayCurves_010") val
    fswFittingLogFittingSideTargetDisplayCurves010:
    List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>,
  @SerialName("FswFittingLogFittingSideEffectiveAcousticParameters_010") val
    fswFittingLogFittingSideEffectiveAcousticParameters010:
    List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>,
  @SerialName("FswFittingLogFittingSideEffectiveDiagnostics_010") val
    fswFittingLogFittingSideEffectiveDiagnostics010:
    List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramEqControl_010") val
    fswFittingLogFittingSideConfigurationProgramEqControl010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramTinnitusBalance_010") val
    fswFittingLogFittingSideConfigurationProgramTinnitusBalance010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramActiveVent_010") val
    fswFittingLogFittingSideConfigurationProgramActiveVent010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramSoundRecover2_010") val
    fswFittingLogFittingSideConfigurationProgramSoundRecover2010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>,
  @SerialName("FswFittingLogHearingDeviceOptionsStartup_011") val
    fswFittingLogHearingDeviceOptionsStartup011:
    List<SchemasFswFittingLogHearingDeviceOptionsStartup011>,
  @SerialName("FswFittingLogHearingDeviceOptionsTapControl_010") val
    fswFittingLogHearingDeviceOptionsTapControl010:
    List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>,
  @SerialName("FswFittingLogHearingDeviceOptionsVolumeControl_010") val
    fswFittingLogHearingDeviceOptionsVolumeControl010:
    List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>,
  @SerialName("FswFittingLogHearingDeviceOptionsButtonControl_010") val
    fswFittingLogHearingDeviceOptionsButtonControl010:
    List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>,
  @SerialName("FswFittingLogHearingDeviceOptionsVolumeQuickSync_010") val
    fswFittingLogHearingDeviceOptionsVolumeQuickSync010:
    List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>,
  @SerialName("FswFittingLogHearingDeviceOptionsBluetooth_010") val
    fswFittingLogHearingDeviceOptionsBluetooth010:
    List<SchemasFswFittingLogHearingDeviceOptionsBluetooth010>,
  @SerialName("FswFittingLogHearingDeviceOptionsAcousticAcknowledgment_010") val
    fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010:
    List<SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010>,
  @SerialName("FswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation_020")
  val fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020:
    List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020>,
  @SerialName("FswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing_010") val
    fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010:
    List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010>,
  @SerialName("FswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed_010") val
    fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010:
    List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010>,
  @SerialName("FswFittingLogFittingSideDiagnosticsStandardMeasurement_010") val
    fswFittingLogFittingSideDiagnosticsStandardMeasurement010:
    List<SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010>,
  @SerialName("FswFittingLogFittingSideDiagnosticsInSituMeasurement_010") val
    fswFittingLogFittingSideDiagnosticsInSituMeasurement010:
    List<SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010>,
  @SerialName("FswFittingLogFittingSideDiagnosticsAbrMeasurement_010") val
    fswFittingLogFittingSideDiagnosticsAbrMeasurement010:
    List<SchemasFswFittingLogFittingSideDiagnosticsAbrMeasurement010>,
  @SerialName("FswFittingLogFittingSideRealEarMeasurementsReug_010") val
    fswFittingLogFittingSideRealEarMeasurementsReug010:
    List<SchemasFswFittingLogFittingSideRealEarMeasurementsReug010>,
  @SerialName("FswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold_010") val
    fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010:
    List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010>,
  @SerialName("FswFittingLogFittingSideRealEarMeasurementsRecd_010") val
    fswFittingLogFittingSideRealEarMeasurementsRecd010:
    List<SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010>,
  @SerialName("FswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2_010") val
    fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010:
    List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation_010")
  val fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010>,
  @SerialName(
    "FswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior_010")
  val fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010:
    List<
      SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone_010") val
    fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight_020") val
    fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020:
    List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020>,
  @SerialName(
    "FswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler_010")
  val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010:
    List<
      SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl_010") val
    fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock_010") val
    fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock_010") val
    fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl_010") val
    fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion_010") val
    fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010>,
  @SerialName(
    "FswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl_010")
  val fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010>,
  @SerialName(
    "FswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation_010")
  val fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010:
    List<
      SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer_010") val
    fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer_010") val
    fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock_010") val
    fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock_010") val
    fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010>,
  @SerialName("FswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax_010") val
    fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010>,
)
