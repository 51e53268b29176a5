package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
public class UseCaseMdrPmsScenarioFeatureUsage(
    public val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>? = null,
    public val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>? =
        null,
    public val fswFittingLogHearingDeviceDataLoggingProgram010:
    List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>? = null,
    public val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>? = null,
    public val fswFittingLogHearingDeviceDataLogging010:
    List<SchemasFswFittingLogHearingDeviceDataLogging010>? = null,
    public val fswFittingLogHearingDeviceGhostDataLogging010:
    List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>? = null,
    public val fswFittingLogHearingDeviceRechargeable020:
    List<SchemasFswFittingLogHearingDeviceRechargeable020>? = null,
    public val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>? = null,
    public val fswFittingLogFittingSideConfigurationOcclusionCompensation010:
    List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>? = null,
    public val fswFittingLogFittingSideConfigurationAcclimatization010:
    List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>? = null,
    public val fswFittingLogFittingSideConfigurationTinnitusBalance010:
    List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>? = null,
    public val fswFittingLogFittingSideConfigurationFittingFormula010:
    List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>? = null,
    public val fswFittingLogFittingSideConfigurationGlobalCompression010:
    List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>? = null,
    public val fswFittingLogFittingSideConfigurationGainLevelV2010:
    List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>? = null,
    public val fswFittingLogFittingSideConfigurationUnitronAcclimatization010:
    List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>? = null,
    public val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010:
    List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>? = null,
    public val fswFittingLogFittingSideConfigurationFittingMode010:
    List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>? = null,
    public val fswFittingLogFittingSideConfigurationOvertuning020:
    List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>? = null,
    public val fswFittingLogFittingSideProgramProgramResponseV2010:
    List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>? = null,
    public val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010:
    List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>? = null,
    public val fswFittingLogFittingSideProgramProgramInfo010:
    List<SchemasFswFittingLogFittingSideProgramProgramInfo010>? = null,
    public val fswFittingLogFittingSideTargetDisplayCurves010:
    List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>? = null,
    public val fswFittingLogFittingSideEffectiveAcousticParameters010:
    List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>? = null,
    public val fswFittingLogFittingSideEffectiveDiagnostics010:
    List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>? = null,
    public val fswFittingLogFittingSideConfigurationProgramEqControl010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>? = null,
    public val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>? = null,
    public val fswFittingLogFittingSideConfigurationProgramActiveVent010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>? = null,
    public val fswFittingLogFittingSideConfigurationProgramSoundRecover2010:
    List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>? = null,
    public val fswFittingLogHearingDeviceOptionsStartup011:
    List<SchemasFswFittingLogHearingDeviceOptionsStartup011>? = null,
    public val fswFittingLogHearingDeviceOptionsTapControl010:
    List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>? = null,
    public val fswFittingLogHearingDeviceOptionsVolumeControl010:
    List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>? = null,
    public val fswFittingLogHearingDeviceOptionsButtonControl010:
    List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>? = null,
    public val fswFittingLogHearingDeviceOptionsVolumeQuickSync010:
    List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>? = null,
)
