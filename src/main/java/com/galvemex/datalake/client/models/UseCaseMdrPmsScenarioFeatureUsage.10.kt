package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer from the constructor properties, and it includes
 * them even though they are private. Every property defaults to null, so a key missing from the
 * input decodes as null instead of failing. With the default Json settings, a null equal to its
 * default is left out on encoding.
 */
@Serializable
public data class UseCaseMdrPmsScenarioFeatureUsage(
    private val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>? = null,
    private val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>? = null,
    private val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>? = null,
    private val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>? = null,
    private val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>? = null,
    private val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>? = null,
    private val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>? = null,
    private val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>? = null,
    private val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>? =
        null,
    private val fswFittingLogFittingSideConfigurationAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>? =
        null,
    private val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>? =
        null,
    private val fswFittingLogFittingSideConfigurationFittingFormula010: List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>? =
        null,
    private val fswFittingLogFittingSideConfigurationGlobalCompression010: List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>? =
        null,
    private val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>? =
        null,
    private val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>? =
        null,
    private val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>? =
        null,
    private val fswFittingLogFittingSideConfigurationFittingMode010: List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>? =
        null,
    private val fswFittingLogFittingSideConfigurationOvertuning020: List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>? =
        null,
    private val fswFittingLogFittingSideProgramProgramResponseV2010: List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>? =
        null,
    private val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010: List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>? =
        null,
    private val fswFittingLogFittingSideProgramProgramInfo010: List<SchemasFswFittingLogFittingSideProgramProgramInfo010>? =
        null,
    private val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>? =
        null,
    private val fswFittingLogFittingSideEffectiveAcousticParameters010: List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>? =
        null,
    private val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>? =
        null,
    private val fswFittingLogFittingSideConfigurationProgramEqControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>? =
        null,
    private val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>? =
        null,
    private val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>? =
        null,
    private val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>? =
        null,
    private val fswFittingLogHearingDeviceOptionsStartup011: List<SchemasFswFittingLogHearingDeviceOptionsStartup011>? = null,
    private val fswFittingLogHearingDeviceOptionsTapControl010: List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>? =
        null,
    private val fswFittingLogHearingDeviceOptionsVolumeControl010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>? =
        null,
    private val fswFittingLogHearingDeviceOptionsButtonControl010: List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>? =
        null,
    private val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>? =
        null,
    ) {
    
    // This replaces the data-class-generated hashCode, but equals is still the generated one.
    // Equal instances must still hash alike, so every field mixed in here must also be one that
    // equals compares. Adding, removing or reordering a line changes every hash produced, so
    // hashes from one layout must never be stored and compared against another.
    override fun hashCode(): Int {
        // Starting at 0 means an instance with every field null hashes to 0.
        var result = 0
        // Each step is result = 31 * result + h, with a null field contributing 0. Int overflow
        // wraps silently, which is expected here and never throws. A List hashes by its contents,
        // so two lists with equal elements in the same order give the same h. An empty list has
        // hash 1, so null and empty hash differently. For two fields, (null, emptyList) gives 31 *
        // 0 + 1 = 1, while (emptyList, null) gives 31 * 1 + 0 = 31. Position therefore matters as
        // well as content.
        result = 31 * result + (fswFittingLogFittingSession041?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSessionHistory010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceDataLoggingProgram010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogPatient010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceDataLogging010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceGhostDataLogging010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceRechargeable020?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDevice020?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationOcclusionCompensation010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationAcclimatization010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationTinnitusBalance010?.hashCode() ?: 0)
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
        result = 31 * result + (fswFittingLogFittingSideEffectiveDiagnostics010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramEqControl010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramTinnitusBalance010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramActiveVent010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundRecover2010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsStartup011?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsTapControl010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsVolumeControl010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsButtonControl010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsVolumeQuickSync010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsBluetooth010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010?.hashCode() ?: 0)
        // The line break before the elvis operator is only layout. The null check still applies to
        // the whole safe call, giving 0 when the field is null.
        result = 31 * result + (fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020?.hashCode()
            ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010?.hashCode() ?: 0)
        result = 31 * result +
            (fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideDiagnosticsStandardMeasurement010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideDiagnosticsInSituMeasurement010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideDiagnosticsAbrMeasurement010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideRealEarMeasurementsReug010?.hashCode() ?: 0)
        result = 31 * result +
            (fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideRealEarMeasurementsRecd010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010?.hashCode() ?: 0)
        result = 31 * result +
            (fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010?.hashCode() ?: 0)
        // The doubled parentheses here and in the similar steps below do not change the value.
        // Each one is still 31 * result plus the field's hash, or 0.
        result = 31 * result + (
            (
                fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010?.hashCode()
                    ?: 0
                )
            )
        result = 31 * result +
            (fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010?.hashCode() ?: 0)
        result = 31 * result +
            (fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020?.hashCode() ?: 0)
        result = 31 * result + (
            (
                fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010?.hashCode()
                    ?: 0
                )
            )
        result = 31 * result +
            (fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010?.hashCode() ?: 0)
        result = 31 * result +
            (fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010?.hashCode() ?: 0)
        result = 31 * result +
            (fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010?.hashCode() ?: 0)
        result = 31 * result +
            (fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010?.hashCode() ?: 0)
        result = 31 * result +
            (fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010?.hashCode() ?: 0)
        result = 31 * result + (
            (
                fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010?.hashCode()
                    ?: 0
                )
            )
        result = 31 * result + (
            (
                fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010?.hashCode()
                    ?: 0
                )
            )
        result = 31 * result +
            (fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010?.hashCode() ?: 0)
        result = 31 * result +
            (fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010?.hashCode() ?: 0)
        result = 31 * result +
            (fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010?.hashCode() ?: 0)
        result = 31 * result +
            (fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010?.hashCode() ?: 0)
        result = 31 * result +
            (fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010?.hashCode() ?: 0)
        // The result can be any Int, negative ones included, because the multiply-and-add chain
        // wraps on overflow.
        return result
    }
}
