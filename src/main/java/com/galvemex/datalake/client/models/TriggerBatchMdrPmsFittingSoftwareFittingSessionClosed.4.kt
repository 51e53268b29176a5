package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed(
    /**
     * Schemas.FswFittingLog.FittingSession.041
    Gets or Sets fswFittingLogFittingSession041
     */
    @SerialName(value = "fswFittingLogFittingSession041")
    val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>? = null,

    /**
     * Schemas.FswFittingLog.FittingSessionHistory.010
    Gets or Sets fswFittingLogFittingSessionHistory010
     */
    @SerialName(value = "fswFittingLogFittingSessionHistory010")
    val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>? = null,

    /**
     * Schemas.FswFittingLog.HearingDeviceDataLoggingProgram.010
    Gets or Sets fswFittingLogHearingDeviceDataLoggingProgram010
     */
    @SerialName(value = "fswFittingLogHearingDeviceDataLoggingProgram010")
    val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>? = null,

    /**
     * Schemas.FswFittingLog.Patient.010
    Gets or Sets fswFittingLogPatient010
     */
    @SerialName(value = "fswFittingLogPatient010")
    val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>? = null,

    /**
     * Schemas.FswFittingLog.HearingDeviceDataLogging.010
    Gets or Sets fswFittingLogHearingDeviceDataLogging010
     */
    @SerialName(value = "fswFittingLogHearingDeviceDataLogging010")
    val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>? = null,

    /**
     * Schemas.FswFittingLog.HearingDevice.020
    Gets or Sets fswFittingLogHearingDevice020
     */
    @SerialName(value = "fswFittingLogHearingDevice020")
    val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideConfigurationTinnitusBalance.010
    Gets or Sets fswFittingLogFittingSideConfigurationTinnitusBalance010
     */
    @SerialName(value = "fswFittingLogFittingSideConfigurationTinnitusBalance010")
    val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideEffectiveDiagnostics.010
    Gets or Sets fswFittingLogFittingSideEffectiveDiagnostics010
     */
    @SerialName(value = "fswFittingLogFittingSideEffectiveDiagnostics010")
    val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>? = null,

    /**
     * Schemas.FswFittingLog.HearingDeviceGhostDataLogging.010
    Gets or Sets fswFittingLogHearingDeviceGhostDataLogging010
     */
    @SerialName(value = "fswFittingLogHearingDeviceGhostDataLogging010")
    val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>? = null,

    /**
     * Schemas.FswFittingLog.HearingDeviceRechargeable.020
    Gets or Sets fswFittingLogHearingDeviceRechargeable020
     */
    @SerialName(value = "fswFittingLogHearingDeviceRechargeable020")
    val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideConfigurationOcclusionCompensation.010
    Gets or Sets fswFittingLogFittingSideConfigurationOcclusionCompensation010
     */
    @SerialName(value = "fswFittingLogFittingSideConfigurationOcclusionCompensation010")
    val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideConfigurationAcclimatization.010
    Gets or Sets fswFittingLogFittingSideConfigurationAcclimatization010
     */
    @SerialName(value = "fswFittingLogFittingSideConfigurationAcclimatization010")
    val fswFittingLogFittingSideConfigurationAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideConfigurationFittingFormula.010
    Gets or Sets fswFittingLogFittingSideConfigurationFittingFormula010
     */
    @SerialName(value = "fswFittingLogFittingSideConfigurationFittingFormula010")
    val fswFittingLogFittingSideConfigurationFittingFormula010: List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideConfigurationGlobalCompression.010
    Gets or Sets fswFittingLogFittingSideConfigurationGlobalCompression010
     */
    @SerialName(value = "fswFittingLogFittingSideConfigurationGlobalCompression010")
    val fswFittingLogFittingSideConfigurationGlobalCompression010: List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideConfigurationGainLevelV2.010
    Gets or Sets fswFittingLogFittingSideConfigurationGainLevelV2010
     */
    @SerialName(value = "fswFittingLogFittingSideConfigurationGainLevelV2010")
    val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideConfigurationUnitronAcclimatization.010
    Gets or Sets fswFittingLogFittingSideConfigurationUnitronAcclimatization010
     */
    @SerialName(value = "fswFittingLogFittingSideConfigurationUnitronAcclimatization010")
    val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideConfigurationAppliedAcousticCoupling.010
    Gets or Sets fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010
     */
    @SerialName(value = "fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010")
    val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideConfigurationFittingMode.010
    Gets or Sets fswFittingLogFittingSideConfigurationFittingMode010
     */
    @SerialName(value = "fswFittingLogFittingSideConfigurationFittingMode010")
    val fswFittingLogFittingSideConfigurationFittingMode010: List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideConfigurationOvertuning.020
    Gets or Sets fswFittingLogFittingSideConfigurationOvertuning020
     */
    @SerialName(value = "fswFittingLogFittingSideConfigurationOvertuning020")
    val fswFittingLogFittingSideConfigurationOvertuning020: List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideProgramProgramResponseV2.010
    Gets or Sets fswFittingLogFittingSideProgramProgramResponseV2010
     */
    @SerialName(value = "fswFittingLogFittingSideProgramProgramResponseV2010")
    val fswFittingLogFittingSideProgramProgramResponseV2010: List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideProgramResponseDisplayCurvesV2.010
    Gets or Sets fswFittingLogFittingSideProgramResponseDisplayCurvesV2010
     */
    @SerialName(value = "fswFittingLogFittingSideProgramResponseDisplayCurvesV2010")
    val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010: List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideProgramProgramInfo.010
    Gets or Sets fswFittingLogFittingSideProgramProgramInfo010
     */
    @SerialName(value = "fswFittingLogFittingSideProgramProgramInfo010")
    val fswFittingLogFittingSideProgramProgramInfo010: List<SchemasFswFittingLogFittingSideProgramProgramInfo010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideTargetDisplayCurves.010
    Gets or Sets fswFittingLogFittingSideTargetDisplayCurves010
     */
    @SerialName(value = "fswFittingLogFittingSideTargetDisplayCurves010")
    val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideEffectiveAcousticParameters.010
    Gets or Sets fswFittingLogFittingSideEffectiveAcousticParameters010
     */
    @SerialName(value = "fswFittingLogFittingSideEffectiveAcousticParameters010")
    val fswFittingLogFittingSideEffectiveAcousticParameters010: List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideConfigurationProgramEqControl.010
    Gets or Sets fswFittingLogFittingSideConfigurationProgramEqControl010
     */
    @SerialName(value = "fswFittingLogFittingSideConfigurationProgramEqControl010")
    val fswFittingLogFittingSideConfigurationProgramEqControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideConfigurationProgramTinnitusBalance.010
    Gets or Sets fswFittingLogFittingSideConfigurationProgramTinnitusBalance010
     */
    @SerialName(value = "fswFittingLogFittingSideConfigurationProgramTinnitusBalance010")
    val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideConfigurationProgramActiveVent.010
    Gets or Sets fswFittingLogFittingSideConfigurationProgramActiveVent010
     */
    @SerialName(value = "fswFittingLogFittingSideConfigurationProgramActiveVent010")
    val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>? = null,

    /**
     * Schemas.FswFittingLog.fittingSideConfigurationProgramSoundRecover2.010
    Gets or Sets fswFittingLogFittingSideConfigurationProgramSoundRecover2010
     */
    @SerialName(value = "fswFittingLogFittingSideConfigurationProgramSoundRecover2010")
    val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>? = null,

    /**
     * Schemas.FswFittingLog.HearingDeviceOptionsStartup.011
    Gets or Sets fswFittingLogHearingDeviceOptionsStartup011
     */
    @SerialName(value = "fswFittingLogHearingDeviceOptionsStartup011")
    val fswFittingLogHearingDeviceOptionsStartup011: List<SchemasFswFittingLogHearingDeviceOptionsStartup011>? = null,

    /**
     * Schemas.FswFittingLog.HearingDeviceOptionsTapControl.010
    Gets or Sets fswFittingLogHearingDeviceOptionsTapControl010
     */
    @SerialName(value = "fswFittingLogHearingDeviceOptionsTapControl010")
    val fswFittingLogHearingDeviceOptionsTapControl010: List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>? = null,

    /**
     * Schemas.FswFittingLog.HearingDeviceOptionsVolumeControl.010
    Gets or Sets fswFittingLogHearingDeviceOptionsVolumeControl010
     */
    @SerialName(value = "fswFittingLogHearingDeviceOptionsVolumeControl010")
    val fswFittingLogHearingDeviceOptionsVolumeControl010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>? = null,

    /**
     * Schemas.FswFittingLog.HearingDeviceOptionsButtonControl.010
    Gets or Sets fswFittingLogHearingDeviceOptionsButtonControl010
     */
    @SerialName(value = "fswFittingLogHearingDeviceOptionsButtonControl010")
    val fswFittingLogHearingDeviceOptionsButtonControl010: List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>? = null,

    /**
     * Schemas.FswFittingLog.HearingDeviceOptionsVolumeQuickSync.010
    Gets or Sets fswFittingLogHearingDeviceOptionsVolumeQuickSync010
     */
    @SerialName(value = "fswFittingLogHearingDeviceOptionsVolumeQuickSync010")
    val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>? = null,

)
