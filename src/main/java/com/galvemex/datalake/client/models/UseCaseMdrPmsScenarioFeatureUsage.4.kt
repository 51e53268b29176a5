package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Nullable lists of fitting-log entries that make up the scenario's feature usage data.
@Serializable
public class UseCaseMdrPmsScenarioFeatureUsage(
    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSession/0.4.1 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSession/0.4.1")
    public val fswFittingLogFittingSession041: kotlin.collections.List<SchemasFswFittingLogFittingSession041>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSessionHistory/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSessionHistory/0.1.0")
    public val fswFittingLogFittingSessionHistory010: kotlin.collections.List<SchemasFswFittingLogFittingSessionHistory010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-HearingDeviceDataLoggingProgram/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-HearingDeviceDataLoggingProgram/0.1.0")
    public val fswFittingLogHearingDeviceDataLoggingProgram010: kotlin.collections.List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-Patient/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-Patient/0.1.0")
    public val fswFittingLogPatient010: kotlin.collections.List<SchemasFswFittingLogPatient010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-HearingDeviceDataLogging/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-HearingDeviceDataLogging/0.1.0")
    public val fswFittingLogHearingDeviceDataLogging010: kotlin.collections.List<SchemasFswFittingLogHearingDeviceDataLogging010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-HearingDeviceGhostDataLogging/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-HearingDeviceGhostDataLogging/0.1.0")
    public val fswFittingLogHearingDeviceGhostDataLogging010: kotlin.collections.List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-HearingDeviceRechargeable/0.2.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-HearingDeviceRechargeable/0.2.0")
    public val fswFittingLogHearingDeviceRechargeable020: kotlin.collections.List<SchemasFswFittingLogHearingDeviceRechargeable020>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-HearingDevice/0.2.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-HearingDevice/0.2.0")
    public val fswFittingLogHearingDevice020: kotlin.collections.List<SchemasFswFittingLogHearingDevice020>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideConfigurationOcclusionCompensation/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideConfigurationOcclusionCompensation/0.1.0")
    public val fswFittingLogFittingSideConfigurationOcclusionCompensation010: kotlin.collections.List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideConfigurationAcclimatization/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideConfigurationAcclimatization/0.1.0")
    public val fswFittingLogFittingSideConfigurationAcclimatization010: kotlin.collections.List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideConfigurationTinnitusBalance/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideConfigurationTinnitusBalance/0.1.0")
    public val fswFittingLogFittingSideConfigurationTinnitusBalance010: kotlin.collections.List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideConfigurationFittingFormula/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideConfigurationFittingFormula/0.1.0")
    public val fswFittingLogFittingSideConfigurationFittingFormula010: kotlin.collections.List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideConfigurationGlobalCompression/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideConfigurationGlobalCompression/0.1.0")
    public val fswFittingLogFittingSideConfigurationGlobalCompression010: kotlin.collections.List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideConfigurationGainLevelV2/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideConfigurationGainLevelV2/0.1.0")
    public val fswFittingLogFittingSideConfigurationGainLevelV2010: kotlin.collections.List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideConfigurationUnitronAcclimatization/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideConfigurationUnitronAcclimatization/0.1.0")
    public val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: kotlin.collections.List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideConfigurationAppliedAcousticCoupling/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideConfigurationAppliedAcousticCoupling/0.1.0")
    public val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: kotlin.collections.List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideConfigurationFittingMode/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideConfigurationFittingMode/0.1.0")
    public val fswFittingLogFittingSideConfigurationFittingMode010: kotlin.collections.List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideConfigurationOvertuning/0.2.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideConfigurationOvertuning/0.2.0")
    public val fswFittingLogFittingSideConfigurationOvertuning020: kotlin.collections.List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideProgramProgramResponseV2/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideProgramProgramResponseV2/0.1.0")
    public val fswFittingLogFittingSideProgramProgramResponseV2010: kotlin.collections.List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideProgramResponseDisplayCurvesV2/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideProgramResponseDisplayCurvesV2/0.1.0")
    public val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010: kotlin.collections.List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideProgramProgramInfo/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideProgramProgramInfo/0.1.0")
    public val fswFittingLogFittingSideProgramProgramInfo010: kotlin.collections.List<SchemasFswFittingLogFittingSideProgramProgramInfo010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideTargetDisplayCurves/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideTargetDisplayCurves/0.1.0")
    public val fswFittingLogFittingSideTargetDisplayCurves010: kotlin.collections.List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideEffectiveAcousticParameters/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideEffectiveAcousticParameters/0.1.0")
    public val fswFittingLogFittingSideEffectiveAcousticParameters010: kotlin.collections.List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideEffectiveDiagnostics/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideEffectiveDiagnostics/0.1.0")
    public val fswFittingLogFittingSideEffectiveDiagnostics010: kotlin.collections.List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideConfigurationProgramEqControl/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideConfigurationProgramEqControl/0.1.0")
    public val fswFittingLogFittingSideConfigurationProgramEqControl010: kotlin.collections.List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideConfigurationProgramTinnitusBalance/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideConfigurationProgramTinnitusBalance/0.1.0")
    public val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: kotlin.collections.List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideConfigurationProgramActiveVent/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideConfigurationProgramActiveVent/0.1.0")
    public val fswFittingLogFittingSideConfigurationProgramActiveVent010: kotlin.collections.List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-FittingSideConfigurationProgramSoundRecover2/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-FittingSideConfigurationProgramSoundRecover2/0.1.0")
    public val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: kotlin.collections.List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-HearingDeviceOptionsStartup/0.1.1 schema
     */
    @SerialName(value = "FSW-Fitting-Log-HearingDeviceOptionsStartup/0.1.1")
    public val fswFittingLogHearingDeviceOptionsStartup011: kotlin.collections.List<SchemasFswFittingLogHearingDeviceOptionsStartup011>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-HearingDeviceOptionsTapControl/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-HearingDeviceOptionsTapControl/0.1.0")
    public val fswFittingLogHearingDeviceOptionsTapControl010: kotlin.collections.List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-HearingDeviceOptionsVolumeControl/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-HearingDeviceOptionsVolumeControl/0.1.0")
    public val fswFittingLogHearingDeviceOptionsVolumeControl010: kotlin.collections.List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-HearingDeviceOptionsButtonControl/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-HearingDeviceOptionsButtonControl/0.1.0")
    public val fswFittingLogHearingDeviceOptionsButtonControl010: kotlin.collections.List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>? = null,

    /**
     * This scenario's feature usage entitie(s) of FSW-Fitting-Log-HearingDeviceOptionsVolumeQuickSync/0.1.0 schema
     */
    @SerialName(value = "FSW-Fitting-Log-HearingDeviceOptionsVolumeQuickSync/0.1.0")
    public val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: kotlin.collections.List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>? = null,

)
