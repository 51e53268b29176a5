package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serializable model class whose properties are lists of fitting-log records and of app feature use cases.
@Serializable
data class UseCaseMdrPmsScenarioFeatureUsage(
    @SerialName("Fsw/FittingLog/FittingSession/0.4.1")
    val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>? = null,
    @SerialName("Fsw/FittingLog/FittingSessionHistory/0.1.0")
    val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>? = null,
    @SerialName("Fsw/FittingLog/HearingDeviceDataLoggingProgram/0.1.0")
    val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>? = null,
    @SerialName("Fsw/FittingLog/Patient/0.1.0")
    val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>? = null,
    @SerialName("Fsw/FittingLog/HearingDeviceDataLogging/0.1.0")
    val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>? = null,
    @SerialName("Fsw/FittingLog/HearingDeviceGhostDataLogging/0.1.0")
    val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>? = null,
    @SerialName("Fsw/FittingLog/HearingDeviceRechargeable/0.2.0")
    val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>? = null,
    @SerialName("Fsw/FittingLog/HearingDevice/0.2.0")
    val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/OcclusionCompensation/0.1.0")
    val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/Acclimatization/0.1.0")
    val fswFittingLogFittingSideConfigurationAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/TinnitusBalance/0.1.0")
    val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/FittingFormula/0.1.0")
    val fswFittingLogFittingSideConfigurationFittingFormula010: List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/GlobalCompression/0.1.0")
    val fswFittingLogFittingSideConfigurationGlobalCompression010: List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/GainLevelV2/0.1.0")
    val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/UnitronAcclimatization/0.1.0")
    val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/AppliedAcousticCoupling/0.1.0")
    val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/FittingMode/0.1.0")
    val fswFittingLogFittingSideConfigurationFittingMode010: List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/Overtuning/0.2.0")
    val fswFittingLogFittingSideConfigurationOvertuning020: List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>? = null,
    @SerialName("Fsw/FittingLog/FittingSideProgram/ProgramResponseV2/0.1.0")
    val fswFittingLogFittingSideProgramProgramResponseV2010: List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideProgram/ResponseDisplayCurvesV2/0.1.0")
    val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010: List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideProgram/ProgramInfo/0.1.0")
    val fswFittingLogFittingSideProgramProgramInfo010: List<SchemasFswFittingLogFittingSideProgramProgramInfo010>? = null,
    @SerialName("Fsw/FittingLog/FittingSide/TargetDisplayCurves/0.1.0")
    val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>? = null,
    @SerialName("Fsw/FittingLog/FittingSide/EffectiveAcousticParameters/0.1.0")
    val fswFittingLogFittingSideEffectiveAcousticParameters010: List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>? = null,
    @SerialName("Fsw/FittingLog/FittingSide/EffectiveDiagnostics/0.1.0")
    val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/EqControl/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramEqControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/TinnitusBalance/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/ActiveVent/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundRecover2/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>? = null,
    @SerialName("Fsw/FittingLog/HearingDeviceOptions/Startup/0.1.1")
    val fswFittingLogHearingDeviceOptionsStartup011: List<SchemasFswFittingLogHearingDeviceOptionsStartup011>? = null,
    @SerialName("Fsw/FittingLog/HearingDeviceOptions/TapControl/0.1.0")
    val fswFittingLogHearingDeviceOptionsTapControl010: List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>? = null,
    @SerialName("Fsw/FittingLog/HearingDeviceOptions/VolumeControl/0.1.0")
    val fswFittingLogHearingDeviceOptionsVolumeControl010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>? = null,
    @SerialName("Fsw/FittingLog/HearingDeviceOptions/ButtonControl/0.1.0")
    val fswFittingLogHearingDeviceOptionsButtonControl010: List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>? = null,
    @SerialName("Fsw/FittingLog/HearingDeviceOptions/VolumeQuickSync/0.1.0")
    val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>? = null,
    @SerialName("Fsw/FittingLog/HearingDeviceOptions/Bluetooth/0.1.0")
    val fswFittingLogHearingDeviceOptionsBluetooth010: List<SchemasFswFittingLogHearingDeviceOptionsBluetooth010>? = null,
    @SerialName("Fsw/FittingLog/HearingDeviceOptions/AcousticAcknowledgment/0.1.0")
    val fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010: List<SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/AutoSenseOs/SpeechInLoudNoiseActivation/0.2.0")
    val fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/AutoSenseOs/MotionSensorHearing/0.1.0")
    val fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/AutoSenseOs/ProgramTransitionSpeed/0.1.0")
    val fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010>? = null,
    @SerialName("Fsw/FittingLog/FittingSide/Diagnostics/StandardMeasurement/0.1.0")
    val fswFittingLogFittingSideDiagnosticsStandardMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010>? = null,
    @SerialName("Fsw/FittingLog/FittingSide/Diagnostics/InSituMeasurement/0.1.0")
    val fswFittingLogFittingSideDiagnosticsInSituMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010>? = null,
    @SerialName("Fsw/FittingLog/FittingSide/Diagnostics/AbrMeasurement/0.1.0")
    val fswFittingLogFittingSideDiagnosticsAbrMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsAbrMeasurement010>? = null,
    @SerialName("Fsw/FittingLog/FittingSide/RealEarMeasurements/Reug/0.1.0")
    val fswFittingLogFittingSideRealEarMeasurementsReug010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsReug010>? = null,
    @SerialName("Fsw/FittingLog/FittingSide/RealEarMeasurements/FeedbackThreshold/0.1.0")
    val fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010>? = null,
    @SerialName("Fsw/FittingLog/FittingSide/RealEarMeasurements/Recd/0.1.0")
    val fswFittingLogFittingSideRealEarMeasurementsRecd010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010>? = null,
    @SerialName("Fsw/FittingLog/FittingSide/RealEarMeasurements/FeedbackTestV2/0.1.0")
    val fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/StreamingProgram/ProgramActivation/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/StreamingProgram/AdaptiveMicrophoneBehavior/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/StreamingProgram/Microphone/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/FastGainWeight/0.2.0")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/SoftSpeechEnhancementEnabler/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/ComfortControl/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/EchoBlock/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/WindBlock/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/ClarityControl/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/Expansion/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/DirectionalityControl/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/DynamicNoiseCancellation/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/Beamformer/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/SpeechEnhancer/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/NoiseBlock/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/WhistleBlock/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010>? = null,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/SoundRelax/0.1.0")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010>? = null,
    @SerialName(value = "AppControl.Availability.Offered")
    val AppControl_Availability_Offered: List<UseCase>? = null,
    @SerialName(value = "AppControl.BackOnlineMessage-Received")
    val AppControl_Back_online_message_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.ConnectDevice.Received")
    val AppControl_Connect_device_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.ConnectGun.Received")
    val AppControl_Connect_gun_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.ConnectRemote.Received")
    val AppControl_Connect_remote_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.ConnectResume.Received")
    val AppControl_Connect_resume_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.ConnectionError-Offered")
    val AppControl_Connection_error_Offered: List<UseCase>? = null,
    @SerialName(value = "AppControl.ContentRequest.Offered")
    val AppControl_Content_request_Offered: List<UseCase>? = null,
    @SerialName(value = "AppControl.ContentRequest.Received")
    val AppControl_Content_request_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.DisconnectedMessage-Received")
    val AppControl_Disconnected_message_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.FirmwareUpdateInstruction.Received")
    val AppControl_Firmware_update_Instruction_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.List.Offered")
    val AppControl_List_Offered: List<UseCase>? = null,
    @SerialName(value = "AppControl.List.Received")
    val AppControl_List_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.Notification.Offered")
    val AppControl_Notification_Offered: List<UseCase>? = null,
    @SerialName(value = "AppControl.Notification.Received")
    val AppControl_Notification_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.Ping.Received")
    val AppControl_Ping_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.Refresh.Offered")
    val AppControl_Refresh_Offered: List<UseCase>? = null,
    @SerialName(value = "AppControl.Refresh.Received")
    val AppControl_Refresh_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.ReminderSleep.Received")
    val AppControl_Reminder_sleep_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.Setup.Offered")
    val AppControl_Setup_Offered: List<UseCase>? = null,
    @SerialName(value = "AppControl.Setup.Received")
    val AppControl_Setup_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.SwitchOff.Received")
    val AppControl_Switch_off_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.Unavailable-Offered")
    val AppControl_Unavailable_Offered: List<UseCase>? = null,
    @SerialName(value = "AppControl.Unlink.Offered")
    val AppControl_Unlink_Offered: List<UseCase>? = null,
    @SerialName(value = "AppControl.Unlink.Received")
    val AppControl_Unlink_Received: List<UseCase>? = null,
    @SerialName(value = "AppControl.Unsupported-Offered")
    val AppControl_Unsupported_Offered: List<UseCase>? = null,
    @SerialName(value = "BLE.HiAC.Availability.Offered")
    val BLE_HiAC_Availability_Offered: List<UseCase>? = null,
    @SerialName(value = "BLE.HiAC.Availability.Received")
    val BLE_HiAC_Availability_Received: List<UseCase>? = null,
    @SerialName(value = "BLE.HiAC.ChannelInitWhileActive.Received.Accepted")
    val BLE_HiAC_ChannelInitWhileActive_Received_Accepted: List<UseCase>? = null,
    @SerialName(value = "BLE.HiAC.ChannelInitWhileActive.Received.Rejected")
    val BLE_HiAC_ChannelInitWhileActive_Received_Rejected: List<UseCase>? = null,
    @SerialName(value = "BLE.HiAC.ChannelInitWhileIdle.Received")
    val BLE_HiAC_ChannelInitWhileIdle_Received: List<UseCase>? = null,
    @SerialName(value = "BLE.HiAC.ChannelSwitch.Offered")
    val BLE_HiAC_ChannelSwitch_Offered: List<UseCase>? = null,
    @SerialName(value = "BLE.HiAC.ChannelSwitch.Received")
    val BLE_HiAC_ChannelSwitch_Received: List<UseCase>? = null,
    @SerialName(value = "BLE.HiAC.IncomingCall.Received")
    val BLE_HiAC_IncomingCall_Received: List<UseCase>? = null,
    @SerialName(value = "BLE.HiAC.OngoingCall.Received")
    val BLE_HiAC_OngoingCall_Received: List<UseCase>? = null,
    @SerialName(value = "BLE.HiAC.PickupCall.Received.Accepted")
    val BLE_HiAC_PickupCall_Received_Accepted: List<UseCase>? = null,
    @SerialName(value = "BLE.HiAC.PickupCall.Received.Rejected")
    val BLE_HiAC_PickupCall_Received_Rejected: List<UseCase>? = null,
    @SerialName(value = "BLE.HiAC.TerminateCall.Received.Accepted")
    val BLE_HiAC_TerminateCall_Received_Accepted: List<UseCase>? = null,
    @SerialName(value = "BLE.HiAC.TerminateCall.Received.Rejected")
    val BLE_HiAC_TerminateCall_Received_Rejected: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.Availability.Offered")
    val HearingAssistant_BLE_Availability_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelAccepted.Offered")
    val HearingAssistant_BLE_ChannelAccepted_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelAccepted.Received")
    val HearingAssistant_BLE_ChannelAccepted_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelDenied.Offered")
    val HearingAssistant_BLE_ChannelDenied_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelInitWhileActive.Accepted")
    val HearingAssistant_BLE_ChannelInitWhileActive_Accepted: List<UseCase>?
      = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelInitWhileActive.Received")
    val HearingAssistant_BLE_ChannelInitWhileActive_Received: List<UseCase>?
      = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelInitWhileIdle.Offered")
    val HearingAssistant_BLE_ChannelInitWhileIdle_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelInitWhileIdle.Received")
    val HearingAssistant_BLE_ChannelInitWhileIdle_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelInit.Offered")
    val HearingAssistant_BLE_ChannelInit_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelInterference.Offered")
    val HearingAssistant_BLE_ChannelInterference_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelLoss.Offered")
    val HearingAssistant_BLE_ChannelLoss_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelLoss.Received")
    val HearingAssistant_BLE_ChannelLoss_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelNotAccepted.Received")
    val HearingAssistant_BLE_ChannelNotAccepted_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelOccupied.Offered")
    val HearingAssistant_BLE_ChannelOccupied_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelOccupied.Received")
    val HearingAssistant_BLE_ChannelOccupied_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelSwitch.Offered")
    val HearingAssistant_BLE_ChannelSwitch_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelSwitch.Received")
    val HearingAssistant_BLE_ChannelSwitch_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelTerminateAccepted.Received")
    val HearingAssistant_BLE_ChannelTerminateAccepted_Received: List<UseCase>?
      = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelTerminate.Offered")
    val HearingAssistant_BLE_ChannelTerminate_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelTerminate.Received")
    val HearingAssistant_BLE_ChannelTerminate_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.ChannelUnknownDevice.Offered")
    val HearingAssistant_BLE_ChannelUnknownDevice_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BLE.Unavailable.Received")
    val HearingAssistant_BLE_Unavailable_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BootCompleted.Offered")
    val HearingAssistant_Boot_Completed_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.BootCompleted.Received")
    val HearingAssistant_Boot_Completed_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.CP-RTS.Offered")
    val HearingAssistant_CP_RTS_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.CP-RTS.Received")
    val HearingAssistant_CP_RTS_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.CP-UTS.Offered")
    val HearingAssistant_CP_UTS_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.CP-UTS.Received")
    val HearingAssistant_CP_UTS_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.DeviceInfoUpload.Offered")
    val HearingAssistant_DeviceInfoUpload_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.DeviceInfoUpload.Received")
    val HearingAssistant_DeviceInfoUpload_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.GetCoProcessorAppVersionRequest.Received")
    val HearingAssistant_GetCoProcessorAppVersionRequest_Received: List<UseCase>?
      = null,
    @SerialName(value = "HearingAssistant.GetCoProcessorAppVersionResponse.Offered")
    val HearingAssistant_GetCoProcessorAppVersionResponse_Offered: List<UseCase>?
      = null,
    @SerialName(value = "HearingAssistant.Handshake.Offered")
    val HearingAssistant_Handshake_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.Handshake.Received")
    val HearingAssistant_Handshake_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.Initialization.Offered")
    val HearingAssistant_Initialization_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.Initialization.Received")
    val HearingAssistant_Initialization_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.NotReady.Offered")
    val HearingAssistant_NotReady_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.NotReady.Received")
    val HearingAssistant_NotReady_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.Ready.Offered")
    val HearingAssistant_Ready_Offered: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.Ready.Received")
    val HearingAssistant_Ready_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.SetRoleSwitch.Received")
    val HearingAssistant_SetRoleSwitch_Received: List<UseCase>? = null,
    @SerialName(value = "HearingAssistant.Unknown.Offered")
    val HearingAssistant_Unknown_Offered: List<UseCase>? = null,
    @SerialName(value = "TPM.Availability.Received")
    val TPM_Availability_Received: List<UseCase>? = null,
    @SerialName(value = "TPM.ChannelInitWhileActive.Accepted")
    val TPM_ChannelInitWhileActive_Accepted: List<UseCase>? = null,
    @SerialName(value = "TPM.ChannelInitWhileActive.Received")
    val TPM_ChannelInitWhileActive_Received: List<UseCase>? = null,
    @SerialName(value = "TPM.ChannelInitWhileIdle.Received")
    val TPM_ChannelInitWhileIdle_Received: List<UseCase>? = null,
    @SerialName(value = "TPM.ChannelInit-Offered")
    val TPM_ChannelInit_Offered: List<UseCase>? = null,
    @SerialName(value = "TPM.HelperFunctionActivated[Mode0].Received")
    val TPM_HelperFunctionActivated_Mode0: List<UseCase>? = null,
    @SerialName(value = "TPM.HelperFunctionActivated[Mode1].Received")
    val TPM_HelperFunctionActivated_Mode1: List<UseCase>? = null,
    @SerialName(value = "TPM.HelperFunctionActivated[Mode10].Received")
    val TPM_HelperFunctionActivated_Mode10: List<UseCase>? = null,
    @SerialName(value = "TPM.HelperFunctionActivated[Mode4].Received")
    val TPM_HelperFunctionActivated_Mode4: List<UseCase>? = null,
    @SerialName(value = "TPM.HelperFunctionActivated[Mode6].Received")
    val TPM_HelperFunctionActivated_Mode6: List<UseCase>? = null,
    @SerialName(value = "TPM.HelperFunctionActivated[Mode7].Received")
    val TPM_HelperFunctionActivated_Mode7: List<UseCase>? = null,
    @SerialName(value = "TPM.HelperFunctionActivated[Mode8].Received")
    val TPM_HelperFunctionActivated_Mode8: List<UseCase>? = null,
    @SerialName(value = "TPM.ThermistorError.Offered")
    val TPM_ThermistorError_Offered: List<UseCase>? = null,
    @SerialName(value = "TPM.ThermistorError.Received")
    val TPM_ThermistorError_Received: List<UseCase>? = null,
    @SerialName(value = "TPM.Unavailable.Offered")
    val TPM_Unavailable_Offered: List<UseCase>? = null,
    @SerialName(value = "TPM.Unavailable.Received")
    val TPM_Unavailable_Received: List<UseCase>? = null,
    @SerialName(value = "TPM.VoltageUnknownError.Offered")
    val TPM_VoltageUnknownError_Offered: List<UseCase>? = null,
    @SerialName(value = "TPM.VoltageUnknownError.Received")
    val TPM_VoltageUnknownError_Received: List<UseCase>? = null,
)
