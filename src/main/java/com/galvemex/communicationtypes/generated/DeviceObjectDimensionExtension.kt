/*
 * Maps each DeviceObjectId to the way the item count of its array content is found.
 * getArrayFixedItemCount is for arrays of constant length, but it has only its else branch, so it
 * yields null for every id. getArrayItemCountReference instead returns the text "@Dimension#"
 * followed by a dimension name, and ids that get the same name take their array length from that
 * same dimension. Both are pure when expressions on the receiver with no shared state, so they can
 * be called in any order. An id listed in neither, such as DEVICE_NAMES_V2, gets null from both,
 * so no array length is defined for it here.
 */
package com.galvemex.communicationtypes.generated

/**
 * The when has no branch but else, so this returns null for every id; a branch such as an id
 * mapped to 8 would give that id a constant count of 8 and leave the reference lookup unchanged.
 */
public fun DeviceObjectId.getArrayFixedItemCount(): Int? = when (this)
{
    // example shortcut for array of fixed size

    // in all other cases null is returned
    else -> null
}
public fun DeviceObjectId.getArrayItemCountReference(): String? = when (this)
{
    // example shortcut for array with the count given by a specific Dimension
    DeviceObjectId.TEST_NUMERIC_ARRAY -> "@Dimension#FitN"

    // These seven tables all point at HdSituation, so they share one item count.
    DeviceObjectId.VOLUME_OFFSET_TABLE -> "@Dimension#HdSituation"
    DeviceObjectId.BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_TABLE -> "@Dimension#HdSituation"
    DeviceObjectId.BINAURAL_BEAMFORMER_ENABLE_TABLE -> "@Dimension#HdSituation"
    DeviceObjectId.BASS_TREBLE_OFFSET_TABLE -> "@Dimension#HdSituation"
    DeviceObjectId.HD_SITUATION_TABLE -> "@Dimension#HdSituation"
    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE -> "@Dimension#HdSituation"
    DeviceObjectId.USER_PROGRAM_INSTANCE_NUMBER_TABLE -> "@Dimension#HdSituation"

    // These tables point at HdScenarioContext; X_DOM_EQ_STEP_TABLE is among them, so its length
    // does not follow the XDomEqBands count used by the other X_DOM_EQ ids below.
    DeviceObjectId.AMBIENT_BALANCE_TABLE -> "@Dimension#HdScenarioContext"
    DeviceObjectId.BASS_TREBLE_TABLE -> "@Dimension#HdScenarioContext"
    DeviceObjectId.VOLUME_STEP_TABLE_V2 -> "@Dimension#HdScenarioContext"
    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE -> "@Dimension#HdScenarioContext"
    DeviceObjectId.STREAMING_TYPE_TABLE -> "@Dimension#HdScenarioContext"
    DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE -> "@Dimension#HdScenarioContext"
    DeviceObjectId.VOLUME_STEP_TABLE -> "@Dimension#HdScenarioContext"
    DeviceObjectId.X_DOM_EQ_STEP_TABLE -> "@Dimension#HdScenarioContext"
    DeviceObjectId.STEERING_OVERRIDE_CONFIG_TABLE -> "@Dimension#HdScenarioContext"
    DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE -> "@Dimension#HdScenarioContext"
    DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE -> "@Dimension#HdScenarioContext"
    // This action sits among the HdScenarioContext tables but points at NotificationRegistration,
    // so its length is not tied to theirs.
    DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION -> "@Dimension#NotificationRegistration"

    // These eight strength tables share the HdScenario count, which is a separate name from
    // HdScenarioContext and HdSituation.
    DeviceObjectId.HD_SCENARIO_TABLE -> "@Dimension#HdScenario"
    DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE -> "@Dimension#HdScenario"
    DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE -> "@Dimension#HdScenario"
    DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE -> "@Dimension#HdScenario"
    DeviceObjectId.FEEDBACK_CANCELLER_STRENGTH_TABLE -> "@Dimension#HdScenario"
    DeviceObjectId.SHOCK_CONTROL_STRENGTH_TABLE -> "@Dimension#HdScenario"
    DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_TABLE -> "@Dimension#HdScenario"
    DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE -> "@Dimension#HdScenario"

    // This is the only id that points at HdSituationCluster.
    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE -> "@Dimension#HdSituationCluster"

    // Together with the usage logging tables after the blank line, ten ids share the
    // DataLoggingSlot count.
    DeviceObjectId.DATA_LOGGING_SLOT_ADJUSTMENT_TABLE -> "@Dimension#DataLoggingSlot"
    DeviceObjectId.DATA_LOGGING_SLOT_CORRECTION_TABLE -> "@Dimension#DataLoggingSlot"
    DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE -> "@Dimension#DataLoggingSlot"
    DeviceObjectId.DATA_LOGGING_T_MIC_USAGE_TABLE -> "@Dimension#DataLoggingSlot"
    DeviceObjectId.DATA_LOGGING_UNLOCK_USAGE_TABLE -> "@Dimension#DataLoggingSlot"

    DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE -> "@Dimension#DataLoggingSlot"
    DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE -> "@Dimension#DataLoggingSlot"
    DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE -> "@Dimension#DataLoggingSlot"
    DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE -> "@Dimension#DataLoggingSlot"
    DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE -> "@Dimension#DataLoggingSlot"

    // Each of these four log ids names a dimension used by no other branch, so none shares its
    // count with another id.
    DeviceObjectId.EXCEPTION_LOG -> "@Dimension#ExceptionLog"
    DeviceObjectId.EXCEPTION_LOG_BLOB -> "@Dimension#ExceptionLogBlob"
    DeviceObjectId.EXCEPTION_LOG_BLOB_SPD -> "@Dimension#ExceptionLogBlobSpd"
    DeviceObjectId.DEVICE_LOG_BLOB_SPD -> "@Dimension#DeviceLogBlobSpd"

    // These three automat ids all point at Automat.
    DeviceObjectId.AUTOMATES -> "@Dimension#Automat"
    DeviceObjectId.AUTOMAT_PROPORTION_STATES -> "@Dimension#Automat"
    DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING -> "@Dimension#Automat"

    // classic Bt
    DeviceObjectId.HFP_SERVICE_STATE_TABLE -> "@Dimension#BtClassicDevice"
    // Together with HFP_SERVICE_STATE_TABLE above, seven tables share the BtClassicDevice count.
    DeviceObjectId.A2DP_SERVICE_STATE_TABLE -> "@Dimension#BtClassicDevice"
    DeviceObjectId.HFP_VOICE_ASSISTANT_SERVICE_STATE_TABLE -> "@Dimension#BtClassicDevice"
    DeviceObjectId.BT_CLASSIC_DEVICE_TABLE -> "@Dimension#BtClassicDevice"
    DeviceObjectId.BT_CLASSIC_PAIRING_INFO_TABLE -> "@Dimension#BtClassicDevice"
    DeviceObjectId.BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE -> "@Dimension#BtClassicDevice"
    DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE -> "@Dimension#BtClassicDevice"

    // DmDevice and the Dm30Device name used next are separate names, so the DM and DM30 tables are
    // sized independently.
    DeviceObjectId.DM_SERVICE_STATE_TABLE -> "@Dimension#DmDevice"
    DeviceObjectId.DM_DEVICE_TABLE -> "@Dimension#DmDevice"
    DeviceObjectId.DM_GROUPED_DEVICE_INFO_TABLE -> "@Dimension#DmDevice"

    // dm30
    DeviceObjectId.DM30_SERVICE_STATE_TABLE -> "@Dimension#Dm30Device"
    DeviceObjectId.DM30_DEVICE_TABLE -> "@Dimension#Dm30Device"

    // BLE
    DeviceObjectId.BLE_PAIRED_DEVICE_INFO_TABLE -> "@Dimension#BleDevice"

    // Sixteen delta tables share FittingDelta, including both INPUT_GAIN_DELTA20_TABLE and its V2,
    // so the two versions have the same length.
    DeviceObjectId.FITTING_DELTA_INDEX_TABLE -> "@Dimension#FittingDelta"
    DeviceObjectId.INPUT_GAIN_DELTA20_TABLE -> "@Dimension#FittingDelta"
    DeviceObjectId.INPUT_GAIN_DELTA20_TABLE_V2 -> "@Dimension#FittingDelta"
    DeviceObjectId.NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
    DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
    DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
    DeviceObjectId.BEAM_FORMER_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
    DeviceObjectId.BEAM_FORMER_BINAURAL_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
    DeviceObjectId.BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_TABLE -> "@Dimension#FittingDelta"
    DeviceObjectId.REVERBERATION_CANCELLER_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
    DeviceObjectId.SHOCK_CONTROL_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
    DeviceObjectId.SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
    DeviceObjectId.SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
    DeviceObjectId.FAST_GAIN_WEIGHT_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
    DeviceObjectId.X_DOM_SITUATION_DELTA_TABLE -> "@Dimension#FittingDelta"
    DeviceObjectId.DNN_NOISE_REDUCTION_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"

    // Each live value and its short-term history point at the same name, so both arrays have the
    // same length; AAS_BROADBAND_SIGNAL_LEVELS also uses BroadbandSignalLevel.
    DeviceObjectId.FEATURE_ACTIVITIES -> "@Dimension#HdFeature"
    DeviceObjectId.FEATURE_ACTIVITIES_SHORT_TERM_HISTORY -> "@Dimension#HdFeature"
    DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS -> "@Dimension#ClassifierClass"
    DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS_SHORT_TERM_HISTORY -> "@Dimension#ClassifierClass"
    DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS -> "@Dimension#BroadbandSignalLevel"
    DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS_SHORT_TERM_HISTORY -> "@Dimension#BroadbandSignalLevel"
    DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS -> "@Dimension#BroadbandSignalLevel"
    // The physical activities history has no live counterpart in this function.
    DeviceObjectId.PHYSICAL_ACTIVITIES_SHORT_TERM_HISTORY -> "@Dimension#HdPhysicalActivities"

    // The two measurement data ids name different counts.
    DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA -> "@Dimension#ImpedanceMeasurementCount"
    DeviceObjectId.NRI_MEASUREMENT_DATA -> "@Dimension#NriMeasurementCount"

    // These four ids, the set action among them, share the XDomEqBands count.
    DeviceObjectId.X_DOM_EQ_RANGE -> "@Dimension#XDomEqBands"
    DeviceObjectId.X_DOM_EQ -> "@Dimension#XDomEqBands"
    DeviceObjectId.SET_X_DOM_EQ_ACTION -> "@Dimension#XDomEqBands"
    DeviceObjectId.X_DOM_EQ_BAND_MAPPING -> "@Dimension#XDomEqBands"

    // This is the last listed id; any id not matched above falls through to else and gets null.
    DeviceObjectId.IMPLANT_BACK_TELEMETRY_RSSI_TABLE -> "@Dimension#ImplantInitialTrueRssiDimension"

    // in all other cases null is returned
    else -> null
}
