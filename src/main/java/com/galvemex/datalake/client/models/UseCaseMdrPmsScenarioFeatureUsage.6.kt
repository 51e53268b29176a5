package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Feature-usage lists of an MDR PMS scenario, one list per fitting-log schema; every list is optional.
@Serializable
data class UseCaseMdrPmsScenarioFeatureUsage(
    @SerialName("fsw-fitting-log-fitting-session-041")
     val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>? = null,
    @SerialName("fsw-fitting-log-fitting-session-history-010")
     val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>? = null,
    @SerialName("fsw-fitting-log-hearing-device-data-logging-program-010")
     val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>? = null,
    @SerialName("fsw-fitting-log-patient-010")
     val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>? = null,
    @SerialName("fsw-fitting-log-hearing-device-data-logging-010")
     val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>? = null,
    @SerialName("fsw-fitting-log-hearing-device-ghost-data-logging-010")
     val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>? = null,
    @SerialName("fsw-fitting-log-hearing-device-rechargeable-020")
     val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>? = null,
    @SerialName("fsw-fitting-log-hearing-device-020")
     val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-occlusion-compensation-010")
     val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-acclimatization-010")
     val fswFittingLogFittingSideConfigurationAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-tinnitus-balance-010")
     val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-fitting-formula-010")
     val fswFittingLogFittingSideConfigurationFittingFormula010: List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-global-compression-010")
     val fswFittingLogFittingSideConfigurationGlobalCompression010: List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-gain-level-v2-010")
     val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-unitron-acclimatization-010")
     val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-applied-acoustic-coupling-010")
     val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-fitting-mode-010")
    val fswFittingLogFittingSideConfigurationFittingMode010: List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-overtuning-020")
    val fswFittingLogFittingSideConfigurationOvertuning020: List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>? = null,
    @SerialName("fsw-fitting-log-fitting-side-program-program-response-v2-010")
    val fswFittingLogFittingSideProgramProgramResponseV2010: List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-program-response-display-curves-v2-010")
    val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010: List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-program-program-info-010")
    val fswFittingLogFittingSideProgramProgramInfo010: List<SchemasFswFittingLogFittingSideProgramProgramInfo010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-target-display-curves-010")
    val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-effective-acoustic-parameters-010")
    val fswFittingLogFittingSideEffectiveAcousticParameters010: List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-effective-diagnostics-010")
    val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-eq-control-010")
    val fswFittingLogFittingSideConfigurationProgramEqControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-tinnitus-balance-010")
    val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-active-vent-010")
    val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-recover2-010")
    val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>? = null,
    @SerialName("fsw-fitting-log-hearing-device-options-startup-011")
    val fswFittingLogHearingDeviceOptionsStartup011: List<SchemasFswFittingLogHearingDeviceOptionsStartup011>? = null,
    @SerialName("fsw-fitting-log-hearing-device-options-tap-control-010")
    val fswFittingLogHearingDeviceOptionsTapControl010: List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>? = null,
    @SerialName("fsw-fitting-log-hearing-device-options-volume-control-010")
    val fswFittingLogHearingDeviceOptionsVolumeControl010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>? = null,
    @SerialName("fsw-fitting-log-hearing-device-options-button-control-010")
    val fswFittingLogHearingDeviceOptionsButtonControl010: List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>? = null,
    @SerialName("fsw-fitting-log-hearing-device-options-volume-quick-sync-010")
    val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>? = null,
    @SerialName("fsw-fitting-log-hearing-device-options-bluetooth-010")
    val fswFittingLogHearingDeviceOptionsBluetooth010: List<SchemasFswFittingLogHearingDeviceOptionsBluetooth010>? = null,
    @SerialName("fsw-fitting-log-hearing-device-options-acoustic-acknowledgment-010")
    val fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010: List<SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-auto-sense-os-speech-in-loud-noise-activation-020")
    val fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-auto-sense-os-motion-sensor-hearing-010")
    val fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-auto-sense-os-program-transition-speed-010")
    val fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-diagnostics-standard-measurement-010")
    val fswFittingLogFittingSideDiagnosticsStandardMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-diagnostics-in-situ-measurement-010")
    val fswFittingLogFittingSideDiagnosticsInSituMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-diagnostics-abr-measurement-010")
    val fswFittingLogFittingSideDiagnosticsAbrMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsAbrMeasurement010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-real-ear-measurements-reug-010")
    val fswFittingLogFittingSideRealEarMeasurementsReug010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsReug010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-real-ear-measurements-feedback-threshold-010")
    val fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-real-ear-measurements-recd-010")
    val fswFittingLogFittingSideRealEarMeasurementsRecd010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-real-ear-measurements-feedback-test-v2-010")
    val fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-streaming-program-program-activation-010")
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-streaming-program-adaptive-microphone-behavior-010")
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-streaming-program-microphone-010")
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-cleaning-fast-gain-weight-020")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-cleaning-soft-speech-enhancement-enabler-010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-cleaning-comfort-control-010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-cleaning-echo-block-010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-cleaning-wind-block-010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-cleaning-clarity-control-010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-cleaning-expansion-010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-cleaning-directionality-control-010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-cleaning-dynamic-noise-cancellation-010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-cleaning-beamformer-010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-cleaning-speech-enhancer-010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-cleaning-noise-block-010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-cleaning-whistle-block-010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010>? = null,
    @SerialName("fsw-fitting-log-fitting-side-configuration-program-sound-cleaning-sound-relax-010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010>? = null
)
