/*
 * Maps DeviceObjectId constants to fixed integer byte counts through one extension property. The
 * getter is a single when over the receiver, and every branch returns an Int literal. The result
 * depends only on which constant is asked about and never on any other state. Constants that share
 * a count are listed together in one branch, and the branches follow no numeric order. Nothing is
 * computed, cached or allocated; callers receive the literal directly.
 */
package com.galvemex.communicationtypes.generated

/**
 * Read as id.serializedByteCount. Being an extension property, it adds no storage to
 * DeviceObjectId and is evaluated again on every access, which costs only the when dispatch. No
 * branch returns a negative number, but zero is a possible result, so any arithmetic a caller does
 * with the count must allow for 0.
 */
val DeviceObjectId.serializedByteCount: Int
    get() {
        // No statement follows this when, so the getter compiles only because every branch returns
        // and the when covers every DeviceObjectId constant. With no else branch, adding a
        // constant to the enum without listing it here stops this file from compiling rather than
        // yielding a default. A constant listed in two branches would take the first match, so
        // each new entry belongs in exactly one group.
        when (this) {
            // These ids return 1, the largest group. Membership goes by constant, not by name
            // pattern. For example, SET_BASS_TREBLE_ACTION is here with 1, while
            // SET_BASS_TREBLE_OFFSET_ACTION returns 2 further down. Look up the count for each
            // constant when adding or moving entries.
            DeviceObjectId.BATTERY_STATE,
            DeviceObjectId.BATTERY_STATE_V2,
            DeviceObjectId.BATTERY_STATE_ESTIMATE,
            DeviceObjectId.BATTERY_STATE_OF_CHARGE,
            DeviceObjectId.BATTERY_CHARGING_STATE,
            DeviceObjectId.BATTERY_STATE_OF_CHARGE_AT_CHARGING_START,
            DeviceObjectId.MINSKY_STATE,
            DeviceObjectId.RECEIVER_ACTIVE_VENT,
            DeviceObjectId.RECEIVER_SENSOR_IDENTIFICATION,
            DeviceObjectId.ACCELEROMETER_SELF_TEST_RESULT,
            DeviceObjectId.IMPLANT_LOCK_STATE,
            DeviceObjectId.ELECTRIC_MUTE_ACTION,
            DeviceObjectId.ELECTRIC_MUTE,
            DeviceObjectId.ACOUSTIC_MUTE_ACTION,
            DeviceObjectId.ACOUSTIC_MUTE,
            DeviceObjectId.MUTE_CI_ACTION,
            DeviceObjectId.MUTE_CI,
            DeviceObjectId.ELECTRIC_VOLUME,
            DeviceObjectId.T_MIC_SIGNAL_STATUS,
            DeviceObjectId.PROGRESSIVE_LEVEL,
            DeviceObjectId.APPLY_PROGRESSIVE_LEVEL_ACTION,
            DeviceObjectId.ATTACHED_POWER_SOURCE,
            DeviceObjectId.STIMULATION_CONTROL_ACTION,
            DeviceObjectId.ATTACHED_HEAD_PIECE,
            DeviceObjectId.SET_CI_FITTING_SESSION_TYPE_ACTION,
            DeviceObjectId.PHONE_EAR_SIDE_CONFIG,
            DeviceObjectId.VOLUME_OFFSET,
            DeviceObjectId.VOLUME_OFFSET_TABLE,
            DeviceObjectId.VOLUME_REFERENCE,
            DeviceObjectId.AMBIENT_BALANCE_TABLE,
            DeviceObjectId.BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_TABLE,
            DeviceObjectId.BINAURAL_BEAMFORMER_ENABLE_TABLE,
            DeviceObjectId.SET_BASS_TREBLE_ACTION,
            DeviceObjectId.BASS_TREBLE,
            DeviceObjectId.BASS_TREBLE_TABLE,
            DeviceObjectId.BASS_TREBLE_OFFSET_TABLE,
            DeviceObjectId.ACTIVE_SITUATION,
            DeviceObjectId.VOLUME_STEP_TABLE_V2,
            DeviceObjectId.CONFIG_TRANSACTION_ACTION,
            DeviceObjectId.REBOOT_ACTION,
            DeviceObjectId.CONFIGURATION_TYPE,
            DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
            DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
            DeviceObjectId.HD_SITUATION_TABLE,
            DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
            DeviceObjectId.HOME_SCENARIO_CONTEXT,
            DeviceObjectId.HOME_SCENARIO_CONTEXT_V2,
            DeviceObjectId.STREAMING_TYPE_TABLE,
            DeviceObjectId.DATA_LOGGING_ENABLE,
            DeviceObjectId.SET_USAGE_LOGGING_STATE_ACTION,
            DeviceObjectId.USAGE_LOGGING_STATE,
            DeviceObjectId.MANUAL_EXERCISE_MINUTES_START_ACTION,
            DeviceObjectId.NOISE_CANCELLER_ACTIVITY,
            DeviceObjectId.WIND_NOISE_CANCELLER_ACTIVITY,
            DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_ACTIVITY,
            DeviceObjectId.BEAM_FORMER_ACTIVITY,
            DeviceObjectId.REVERBERATION_CANCELLER_ACTIVITY,
            DeviceObjectId.SHOCK_CONTROL_ACTIVITY,
            DeviceObjectId.DOUBLE_TAP_DEMO_MODE,
            DeviceObjectId.DISABLED_WIRELESS_PROTOCOLS,
            DeviceObjectId.BINAURAL_CONNECTION_STATUS,
            DeviceObjectId.TAP_SENSITIVITY,
            DeviceObjectId.SINGLE_TAP_SENSITIVITY,
            DeviceObjectId.BINAURAL_ROLE,
            DeviceObjectId.ENABLE_WIRELESS_PROTOCOLS_ACTION,
            DeviceObjectId.DISABLE_WIRELESS_PROTOCOLS_ACTION,
            DeviceObjectId.BT_CLASSIC_PERSISTENT_ON_OFF_CONFIG,
            DeviceObjectId.BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG,
            DeviceObjectId.USER_PROGRAM_INSTANCE_NUMBER_TABLE,
            DeviceObjectId.VOLUME,
            DeviceObjectId.VOLUME_BEHAVIOR,
            DeviceObjectId.T_NOISER_VOLUME,
            DeviceObjectId.CROS_BALANCE,
            DeviceObjectId.AMBIENT_BALANCE,
            DeviceObjectId.SET_CROS_MUTE_ACTION,
            DeviceObjectId.CROS_MUTE,
            DeviceObjectId.MIC_ATTENUATION,
            DeviceObjectId.BT_CLASSIC_DEVICE_TABLE,
            DeviceObjectId.PHONE_EAR_SIDE,
            DeviceObjectId.DM30_DEVICE_TABLE,
            DeviceObjectId.DELETE_WIRELESS_PAIRINGS_ACTION,
            DeviceObjectId.DELETE_BLE_PAIRINGS_FOR_CATEGORY_ACTION,
            DeviceObjectId.FITTING_DELTA_INDEX_TABLE,
            DeviceObjectId.NOISE_CANCELLER_STRENGTH_DELTA_TABLE,
            DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_DELTA_TABLE,
            DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_TABLE,
            DeviceObjectId.BEAM_FORMER_STRENGTH_DELTA_TABLE,
            DeviceObjectId.BEAM_FORMER_BINAURAL_STRENGTH_DELTA_TABLE,
            DeviceObjectId.BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_TABLE,
            DeviceObjectId.SET_BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_ACTION,
            DeviceObjectId.REVERBERATION_CANCELLER_STRENGTH_DELTA_TABLE,
            DeviceObjectId.SHOCK_CONTROL_STRENGTH_DELTA_TABLE,
            DeviceObjectId.SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_TABLE,
            DeviceObjectId.SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_TABLE,
            DeviceObjectId.FAST_GAIN_WEIGHT_STRENGTH_DELTA_TABLE,
            DeviceObjectId.SET_BEAM_FORMER_ACTUATOR_EFFECTIVITY_ACTION,
            DeviceObjectId.SET_SPATIAL_NOISE_CANCELLER_ACTUATOR_EFFECTIVITY_ACTION,
            DeviceObjectId.SBP_STATISTICS,
            DeviceObjectId.BLE_MEASURED_BEACON_POWER,
            DeviceObjectId.AUTO_ON_OUT_OF_CHARGER,
            DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH,
            DeviceObjectId.BT_CLASSIC_HFP_ALLOWED,
            DeviceObjectId.HAS_SBP_CONFIG_CHANGED,
            DeviceObjectId.DISABLED_SECURITY_MECHANISMS,
            DeviceObjectId.ENABLE_SECURITY_MECHANISMS_ACTION,
            DeviceObjectId.SSMP_GESTURE_AUTH_STATE,
            DeviceObjectId.DISABLED_GESTURE_ACTION_CATEGORIES,
            DeviceObjectId.OTC_FACTORY_STATE,
            DeviceObjectId.VOLUME_STEP_TABLE,
            DeviceObjectId.BAS_SPATIAL_STATE,
            DeviceObjectId.X_DOM_EQ,
            DeviceObjectId.X_DOM_EQ_BAND_MAPPING,
            DeviceObjectId.WIND_NOISE_CANCELLER_GLOBAL_DISABLE,
            DeviceObjectId.STEERING_OVERRIDE,
            DeviceObjectId.STEERING_OVERRIDE_CONFIG_TABLE,
            DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE,
            DeviceObjectId.SET_COMFORT_CONTROL_STRENGTH_ACTION,
            DeviceObjectId.COMFORT_CONTROL,
            DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE,
            DeviceObjectId.SET_CLARITY_CONTROL_STRENGTH_ACTION,
            DeviceObjectId.CLARITY_CONTROL,
            DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE,
            DeviceObjectId.SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION,
            DeviceObjectId.DIRECTIONALITY_CONTROL,
            DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE,
            DeviceObjectId.FEEDBACK_CANCELLER_STRENGTH_TABLE,
            DeviceObjectId.SHOCK_CONTROL_STRENGTH_TABLE,
            DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_TABLE,
            DeviceObjectId.CROS_STREAM_MODE,
            DeviceObjectId.DNN_NOISE_REDUCTION_STRENGTH_DELTA_TABLE,
            DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE,
            DeviceObjectId.SET_DNN_NOISE_REDUCTION_CONTROL_STRENGTH_ACTION,
            DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL -> return 1
            // These ids return 0, and this is the only branch that yields zero. Most of them are
            // named as actions, but not every action is here: SET_VOLUME_ACTION returns 6.
            // HD_SCENARIO_TABLE also returns 0, while HD_SCENARIO_CONTEXT_TABLE returns 1, so the
            // suffix of a name does not decide the group.
            DeviceObjectId.RESET_BATTERY_REMAINING_USAGE_TIME_STATISTICS_ACTION,
            DeviceObjectId.ACCELEROMETER_SELF_TEST_ACTION,
            DeviceObjectId.START_IMPLANT_IMPEDANCE_MEASUREMENT_ACTION,
            DeviceObjectId.STOP_IMPLANT_MEASUREMENT_ACTION,
            DeviceObjectId.ENTER_IMPLANT_MEASUREMENT_ACTION,
            DeviceObjectId.EXIT_IMPLANT_MEASUREMENT_ACTION,
            DeviceObjectId.PLAY_IDENTIFICATION_LED_PATTERN_ACTION,
            DeviceObjectId.START_BATTERY_ESTIMATION_MEASUREMENT_ACTION,
            DeviceObjectId.RESET_USER_PARAMETERS_ACTION,
            DeviceObjectId.RESET_CONNECTION_RELATED_DATA_ACTION,
            DeviceObjectId.HD_SCENARIO_TABLE,
            DeviceObjectId.RESET_ACTIVITY_LOGGING_DATA_ACTION,
            DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_ACTION,
            DeviceObjectId.RELEASE_AUTOMAT_WORKING_POINT_ACTION,
            DeviceObjectId.PLAY_BEEP_ACTION,
            DeviceObjectId.DISABLE_WIRELESS_COMMUNICATION_ACTION,
            DeviceObjectId.BINAURAL_STATE_RECOVERY_ACTION,
            DeviceObjectId.CLEAR_BLE_AUDIO_BROADCAST_ACTION,
            DeviceObjectId.SERVICE_PAIRING_WRITE_BEGIN_ACTION,
            DeviceObjectId.SERVICE_PAIRING_WRITE_END_ACTION,
            DeviceObjectId.REMOVE_BLE_ADVERTISING_CONTENT_UNTIL_NEXT_REBOOT_ACTION,
            DeviceObjectId.RESET_BIG_DATA_STATISTICS_ACTION,
            DeviceObjectId.DELETE_SECURITY_ASSOCIATIONS_ACTION,
            DeviceObjectId.TRIGGER_SSMP_GESTURE_AUTH_ACTION,
            DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_ABORT_ACTION -> return 0
            // These ids return 2. The test entries show that an array id's count is not derived
            // from its scalar id. TEST_NUMERIC and TEST_NUMERIC_ARRAY both give 2 here, and
            // TEST_DYNAMIC_ARRAY also gets the same single fixed number.
            DeviceObjectId.TEST_NUMERIC,
            DeviceObjectId.TEST_NUMERIC_ARRAY,
            DeviceObjectId.TEST_NUMERIC_QUANTIZED,
            DeviceObjectId.TEST_NUMERIC_ARRAY_QUANTIZED,
            DeviceObjectId.TEST_DYNAMIC_ARRAY,
            DeviceObjectId.BATTERY_ID,
            DeviceObjectId.RECHARGEABLE_BATTERY_VOLTAGE,
            DeviceObjectId.START_IMPLANT_CONDITIONING_ACTION,
            DeviceObjectId.IMPLANT_MEASUREMENT_INFO,
            DeviceObjectId.IMPLANT_TANK_VOLTAGE,
            DeviceObjectId.SET_PROGRESSIVE_LEVEL_ACTION,
            DeviceObjectId.IMPLANT_CONFIGURATION,
            DeviceObjectId.SET_CI_DIGITAL_LISTENING_CHECK_MODE_ACTION,
            DeviceObjectId.SET_VOLUME_OFFSET_ACTION,
            DeviceObjectId.SET_BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_ACTION,
            DeviceObjectId.SET_BINAURAL_BEAMFORMER_ENABLE_ACTION,
            DeviceObjectId.SET_BASS_TREBLE_OFFSET_ACTION,
            DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION,
            DeviceObjectId.PERSISTENT_ACCESS_ID_STATE,
            DeviceObjectId.VOLATILE_ACCESS_ID_STATE,
            DeviceObjectId.SERVER_LOCK_ACTION,
            DeviceObjectId.SERVER_LOCK_STATE,
            DeviceObjectId.FITTING_DELTA_CYCLE_ID,
            DeviceObjectId.TOGGLE_ACTION_V2,
            DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2,
            DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION,
            DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION,
            DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2,
            DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE,
            DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE,
            DeviceObjectId.USAGE_LOGGING_TRIAL_BOOT_COUNT,
            DeviceObjectId.INTERVAL_LOGGING_INTERVAL_DURATION,
            DeviceObjectId.INTERVAL_LOGGING_RUNNING_DISTANCE_TABLE,
            DeviceObjectId.INTERVAL_LOGGING_WALKING_DISTANCE_TABLE,
            DeviceObjectId.LIVE_SINGLE_TAP_STATS,
            DeviceObjectId.HEART_RATE_STREAM_START_ACTION,
            DeviceObjectId.HEART_RATE_STREAM_DATA,
            DeviceObjectId.PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE,
            DeviceObjectId.HEART_RATE_THRESHOLDS,
            DeviceObjectId.BASAL_METABOLIC_RATE,
            DeviceObjectId.AUTOMATES,
            DeviceObjectId.DOUBLE_TAP_CONFIGURATION,
            DeviceObjectId.CROS_DOUBLE_TAP_CONFIGURATION,
            DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
            DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE,
            DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2,
            DeviceObjectId.ZOOM_CONTROL,
            DeviceObjectId.SET_ZOOM_DIRECTION_ACTION_V2,
            DeviceObjectId.DYNAMIC_SERVICE_ACTION_V2,
            DeviceObjectId.HFP_SERVICE_STATE_TABLE,
            DeviceObjectId.DM_SERVICE_STATE_TABLE,
            DeviceObjectId.DM30_SERVICE_STATE_TABLE,
            DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
            DeviceObjectId.HFP_VOICE_ASSISTANT_SERVICE_STATE_TABLE,
            DeviceObjectId.SET_NOISE_CANCELLER_STRENGTH_DELTA_ACTION,
            DeviceObjectId.SET_WIND_NOISE_CANCELLER_STRENGTH_DELTA_ACTION,
            DeviceObjectId.SET_NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_ACTION,
            DeviceObjectId.SET_BEAM_FORMER_STRENGTH_DELTA_ACTION,
            DeviceObjectId.SET_BEAM_FORMER_BINAURAL_STRENGTH_DELTA_ACTION,
            DeviceObjectId.SET_REVERBERATION_CANCELLER_STRENGTH_DELTA_ACTION,
            DeviceObjectId.SET_SHOCK_CONTROL_STRENGTH_DELTA_ACTION,
            DeviceObjectId.SET_SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_ACTION,
            DeviceObjectId.SET_SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_ACTION,
            DeviceObjectId.SET_FAST_GAIN_WEIGHT_STRENGTH_DELTA_ACTION,
            DeviceObjectId.SET_STEERING_OVERRIDE_ACTION,
            DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_STATUS,
            DeviceObjectId.SET_DNN_NOISE_REDUCTION_STRENGTH_DELTA_ACTION,
            DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE -> return 2
            // These ids return 6. Related ids can differ: SET_VOLUME_ACTION is here with 6,
            // SET_VOLUME_ACTION_V2 returns 3, and VOLUME returns 1. A versioned constant therefore
            // needs its own entry instead of copying the count of the older one.
            DeviceObjectId.BATTERY_STATE_OF_HEALTH,
            DeviceObjectId.NRI_MEASUREMENT_DATA,
            DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE,
            DeviceObjectId.DATA_LOGGING_T_MIC_USAGE_TABLE,
            DeviceObjectId.DOUBLE_TAP_LATENCY,
            DeviceObjectId.LOGGED_DOUBLE_TAP_LATENCY,
            DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE,
            DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE,
            DeviceObjectId.LIVE_DOUBLE_TAP_STATS,
            DeviceObjectId.LIVE_ENERGY_EXPENDITURE,
            DeviceObjectId.USAGE_PERIODS_ENERGY_EXPENDITURE_TABLE,
            DeviceObjectId.USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE,
            DeviceObjectId.SET_VOLUME_ACTION,
            DeviceObjectId.SET_END_USER_ADJUSTMENT_ACTION,
            DeviceObjectId.SET_T_NOISER_VOLUME_ACTION,
            DeviceObjectId.SET_CROS_BALANCE_ACTION,
            DeviceObjectId.SET_AMBIENT_BALANCE_ACTION,
            DeviceObjectId.DM_DEVICE_TABLE,
            DeviceObjectId.FEATURE_ACTIVITIES,
            DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS,
            DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS,
            DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS,
            DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_START_ACTION,
            DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_REFERENCE_POINT1,
            DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT1,
            DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT2 -> return 6
            // These ids return 10. This includes BATTERY_STATE_OF_HEALTH_V2, whereas
            // BATTERY_STATE_OF_HEALTH in the previous group returns 6, a difference of 4 between
            // the two versions. EXCEPTION_LOG_STATUS and EXCEPTION_LOG_BLOB_STATUS share this 10.
            DeviceObjectId.BATTERY_STATE_OF_HEALTH_V2,
            DeviceObjectId.CONNECTION,
            DeviceObjectId.DATA_LOGGING_UNLOCK_USAGE_TABLE,
            DeviceObjectId.EXCEPTION_LOG_STATUS,
            DeviceObjectId.EXCEPTION_LOG_BLOB_STATUS,
            DeviceObjectId.EVENT_LOG_STATUS,
            DeviceObjectId.EVENT_LOG_TABLE,
            DeviceObjectId.CHARGING_PERIODS,
            DeviceObjectId.USAGE_PERIODS,
            DeviceObjectId.USAGE_PERIODS_TIME_TABLE,
            DeviceObjectId.INTERVAL_LOGGING,
            DeviceObjectId.PROGRAM_TRANSITION_LOG_STATUS,
            DeviceObjectId.BATTERY_DATA_LOG_STATUS,
            DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS,
            DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE,
            DeviceObjectId.X_DOM_EQ_STEP_TABLE,
            DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2 -> return 10
            // This id returns 22 from a branch of its own. TEST_STRUCT1, TEST_STRUCT1_ARRAY,
            // ICS_ID and PRINCE_DP1_SOUND_RECOVER3_PARAMETERS also return 22 from a separate
            // branch below. This is the only value that appears in two branches, and merging them
            // would change no result.
            DeviceObjectId.USAGE_PERIODS_TAP_GESTURE_ACTION_TABLE -> return 22
            // These ids return 5. Branch order here only affects reading. Each case is an exact
            // enum constant match, so moving a whole branch up or down does not change any
            // returned count as long as no constant is listed twice.
            DeviceObjectId.IMPLANT_LOCK_INFO,
            DeviceObjectId.IMPLANT_BACK_TELEMETRY_RSSI_TABLE,
            DeviceObjectId.ATOMIC_ACCESS_ACTION,
            DeviceObjectId.ATOMIC_ACCESS_STATE,
            DeviceObjectId.FITTING_ID,
            DeviceObjectId.DATA_LOGGING_SLOT_ADJUSTMENT_TABLE,
            DeviceObjectId.SET_ROLLING_LOG_STATE_ACTION,
            DeviceObjectId.SET_MIC_ATTENUATION_ACTION,
            DeviceObjectId.RECEIVER_ID_DATA,
            DeviceObjectId.BATTERY_REMAINING_USAGE_TIME -> return 5
            // These ids return 32. BT_CLASSIC_RX_STATISTICS is here, while its V2, V3 and V4
            // versions return 38, 48 and 100. USAGE_LOGGING_GHOST_AUTOMAT_V2 is also here, between
            // the 28 of the first version and the 36 of V3.
            DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA,
            DeviceObjectId.LIVE_STREAMING_USAGE_V2,
            DeviceObjectId.MAIN_CLASSIFIER_LEVEL_DEPENDENT_PROPORTION_STATE,
            DeviceObjectId.BT_CLASSIC_RX_STATISTICS,
            DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE,
            DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE,
            DeviceObjectId.CONVERSATIONAL_CLASSIFIER_PROPORTION_STATE,
            DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2 -> return 32
            // BATTERY_GAUGE and BLE_ADVERTISING_CONTENT both return 29. The getter returns its
            // literals as written, with no padding or rounding to any word size, so odd counts
            // like this reach callers unchanged.
            DeviceObjectId.BATTERY_GAUGE,
            DeviceObjectId.BLE_ADVERTISING_CONTENT -> return 29
            // These three ids return 7. START_NRI_ACTION returns 7 while NRI_MEASUREMENT_DATA
            // returns 6, so an action and a data id with a related name are counted independently.
            DeviceObjectId.AUTO_ACCLIMATIZATION_SETUP,
            DeviceObjectId.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE,
            DeviceObjectId.START_NRI_ACTION -> return 7
            // These ids return 3. Several related pairs share this count, for example VOLUME_RANGE
            // with SET_VOLUME_ACTION_V2, and X_DOM_EQ_RANGE with SET_X_DOM_EQ_ACTION. Meanwhile,
            // the plain VOLUME and X_DOM_EQ ids return 1.
            DeviceObjectId.ELECTRIC_VOLUME_RANGE,
            DeviceObjectId.SET_ELECTRIC_VOLUME_ACTION,
            DeviceObjectId.PROGRESSIVE_LEVEL_RANGE,
            DeviceObjectId.VOLUME_FULL_RANGE,
            DeviceObjectId.CONFIG_TRANSACTION_STATE,
            DeviceObjectId.HOME_ACTION,
            DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE,
            DeviceObjectId.SET_HEART_RATE_DSP_DEMO_MODE_ACTION,
            DeviceObjectId.VOLUME_RANGE,
            DeviceObjectId.SET_VOLUME_ACTION_V2,
            DeviceObjectId.SET_END_USER_ADJUSTMENT_ACTION_V2,
            DeviceObjectId.T_NOISER_VOLUME_RANGE,
            DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2,
            DeviceObjectId.CROS_BALANCE_RANGE,
            DeviceObjectId.SET_CROS_BALANCE_ACTION_V2,
            DeviceObjectId.AMBIENT_BALANCE_RANGE,
            DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2,
            DeviceObjectId.DYNAMIC_SERVICE_ACCEPT_ACTION,
            DeviceObjectId.DYNAMIC_SERVICE_REJECT_ACTION,
            DeviceObjectId.SELF_TEST_INFO,
            DeviceObjectId.X_DOM_EQ_RANGE,
            DeviceObjectId.SET_X_DOM_EQ_ACTION,
            DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_INFORMATION -> return 3
            // These ids return 4. TOGGLE_ACTION and DIRECT_ACTIVATION_ACTION are here with 4, but
            // their V2 constants return 2. This is a case where the newer id has the smaller
            // count.
            DeviceObjectId.HELIOS_PIF_ADDRESS,
            DeviceObjectId.BOOT_CYCLE_ID,
            DeviceObjectId.TOGGLE_ACTION,
            DeviceObjectId.DIRECT_ACTIVATION_ACTION,
            DeviceObjectId.DATA_LOGGING_DEVICE,
            DeviceObjectId.DATA_LOGGING_SLOT_CORRECTION_TABLE,
            DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME,
            DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE,
            DeviceObjectId.RESET_ROLLING_LOGS,
            DeviceObjectId.USAGE_PERIODS_UNIX_TIME_OF_BOOT_TABLE,
            DeviceObjectId.UNIX_TIME_OF_BOOT,
            DeviceObjectId.ACTIVE_VENT_SWITCHES,
            DeviceObjectId.LOGGED_ACTIVE_VENT_SWITCHES,
            DeviceObjectId.LIVE_WALKING_DISTANCE,
            DeviceObjectId.LIVE_RUNNING_DISTANCE,
            DeviceObjectId.HEART_RATE_MEASUREMENTS_TEMPERATURE_TABLE,
            DeviceObjectId.HEART_RATE_MEASUREMENT_DURATION_AND_INTERVAL,
            DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_RESULT_ACC_PPG,
            DeviceObjectId.SET_ZOOM_DIRECTION_ACTION,
            DeviceObjectId.BT_CLASSIC_HFP_TX_SIDE_SWITCH_THRESHOLDS,
            DeviceObjectId.TIME_SINCE_REBOOT,
            DeviceObjectId.PRINCE_DP1_SMOOTH_BEAMFORMER_COHERENCE -> return 4
            // These blob ids return 128. EXCEPTION_LOG itself returns 24 and EXCEPTION_LOG_STATUS
            // returns 10, so each of the related exception log ids carries its own count and none
            // is derived from another.
            DeviceObjectId.EXCEPTION_LOG_BLOB_SPD,
            DeviceObjectId.DEVICE_LOG_BLOB_SPD,
            DeviceObjectId.EXCEPTION_LOG_BLOB -> return 128
            // These three test ids return 252, the highest value any branch of this when returns.
            // The next two branches give the read-write test ids slightly lower counts.
            DeviceObjectId.TEST_MAX_READ_ARRAY,
            DeviceObjectId.TEST_MAX_READ,
            DeviceObjectId.TEST_CRASH -> return 252
            // TEST_MAX_READ_WRITE returns 251, one less than TEST_MAX_READ in the branch above.
            DeviceObjectId.TEST_MAX_READ_WRITE -> return 251
            // TEST_MAX_READ_WRITE_ARRAY returns 248, four less than TEST_MAX_READ_ARRAY. Unlike
            // the numeric and struct test ids, the scalar and array forms differ here.
            DeviceObjectId.TEST_MAX_READ_WRITE_ARRAY -> return 248
            // BATTERY_MEASUREMENT_DATA returns 108 from a branch of its own; no other id shares
            // this count.
            DeviceObjectId.BATTERY_MEASUREMENT_DATA -> return 108
            // These return 22, the same value as USAGE_PERIODS_TAP_GESTURE_ACTION_TABLE above. The
            // struct test id and its array id share one count here, just as the TEST_STRUCT2 pair
            // does in the next branch.
            DeviceObjectId.TEST_STRUCT1,
            DeviceObjectId.TEST_STRUCT1_ARRAY,
            DeviceObjectId.ICS_ID,
            DeviceObjectId.PRINCE_DP1_SOUND_RECOVER3_PARAMETERS -> return 22
            // Both TEST_STRUCT2 ids return 60, so again the array id gets the same fixed number as
            // its scalar id.
            DeviceObjectId.TEST_STRUCT2,
            DeviceObjectId.TEST_STRUCT2_ARRAY -> return 60
            // These ids return 16. INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V3 is here, while the
            // base table returns 6 and V2 returns 14, so the three versions have three distinct
            // counts.
            DeviceObjectId.ACTIVITY_TUNING_SECRET,
            DeviceObjectId.RENDEZVOUS_ID,
            DeviceObjectId.STATIC_TOGGLE_SEQUENCE,
            DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2,
            DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
            DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V3,
            DeviceObjectId.BATTERY_DATA_LOG_TABLE,
            DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_RESULT_PPG_RAW,
            DeviceObjectId.AUTOMAT_PROPORTION_STATES,
            DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
            DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
            DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS,
            DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS,
            DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_SCENARIO_CONTEXTS -> return 16
            // These ids return 20. DATA_LOGGING_PROGRESSIVE_LEVEL and
            // USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE both return 20, whereas PROGRESSIVE_LEVEL
            // returns 1 and PROGRESSIVE_LEVEL_RANGE returns 3.
            DeviceObjectId.DATA_LOGGING_PROGRESSIVE_LEVEL,
            DeviceObjectId.USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE,
            DeviceObjectId.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM_TABLE,
            DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE,
            DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE,
            DeviceObjectId.BINAURAL_CONFIG,
            DeviceObjectId.USAGE_LOGGING_SPEECH_LOCATOR -> return 20
            // These ids return 8. LIVE_ENERGY_EXPENDITURE_V2 is here with 8, two more than the 6
            // returned for LIVE_ENERGY_EXPENDITURE.
            DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE,
            DeviceObjectId.INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE,
            DeviceObjectId.INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE,
            DeviceObjectId.LIVE_AMBIENT_CLASSIFICATION,
            DeviceObjectId.LIVE_EXERCISE_MINUTES,
            DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2,
            DeviceObjectId.USAGE_PERIODS_EXERCISE_MINUTES_TABLE,
            DeviceObjectId.SET_AUTOMAT_WORKING_POINT_ACTION,
            DeviceObjectId.MY_REMOTE_DEVICE_ID,
            DeviceObjectId.SBP_CTRL_DATA_RX_STATISTICS -> return 8
            // These ids return 14. INTERVAL_LOGGING_ACTIVITY_TIME_TABLE is here, while
            // LIVE_ACTIVITY_TIME returns 28.
            DeviceObjectId.INTERVAL_LOGGING_ACTIVITY_TIME_TABLE,
            DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V2,
            DeviceObjectId.DM_GROUPED_DEVICE_INFO_TABLE -> return 14
            // These ids return 9. INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE is here
            // with 9, its V2 returns 10 and its V3 returns 11, one more for each version.
            DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE,
            DeviceObjectId.SET_BT_CLASSIC_PAIRABLE_MODE_ACTION,
            DeviceObjectId.SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION,
            DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE,
            DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE -> return 9
            // These ids return 28. USAGE_LOGGING_GHOST_AUTOMAT begins its series at 28, followed
            // by 32 for V2 and 36 for V3. The voice detection variants return 104 and 116.
            DeviceObjectId.LIVE_STREAMING_USAGE,
            DeviceObjectId.LIVE_ACTIVITY_TIME,
            DeviceObjectId.ACCUMULATED_WIRELESS_STATISTICS,
            DeviceObjectId.BT_LOW_ENERGY_RX_STATISTICS,
            DeviceObjectId.SBP_RX_STATISTICS,
            DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT -> return 28
            // These ids return 12, including both cross correlation ids of the transfer function
            // measurement. The auto correlation ids of that measurement return 6 instead.
            DeviceObjectId.LIVE_STEP_COUNT,
            DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE,
            DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION1,
            DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION2 -> return 12
            // These ids return 11. CHARGING_PERIODS_TIME_TABLE is here, while CHARGING_PERIODS
            // itself returns 10.
            DeviceObjectId.DATA_LOGGING_USER,
            DeviceObjectId.USAGE_LOGGING_BASELINE,
            DeviceObjectId.CHARGING_PERIODS_TIME_TABLE,
            DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V3 -> return 11
            // These ids return 24. DM_RX_STATISTICS is here, while DM_RX_STATISTICS_V2 returns
            // 100.
            DeviceObjectId.EXCEPTION_LOG,
            DeviceObjectId.DM_RX_STATISTICS -> return 24
            // BT_CLASSIC_PAIRING_INFO_TABLE returns 46 from a branch of its own.
            DeviceObjectId.BT_CLASSIC_PAIRING_INFO_TABLE -> return 46
            // BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE returns 59, while BLE_PAIRED_DEVICE_INFO_TABLE
            // in the next group returns 17.
            DeviceObjectId.BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE -> return 59
            // These return 17. Every short term history id listed here shares this count, while
            // FEATURE_ACTIVITIES, MAIN_CLASSIFIER_RAW_PROPORTIONS and
            // AMBIENT_BROADBAND_SIGNAL_LEVELS return 6.
            DeviceObjectId.BLE_PAIRED_DEVICE_INFO_TABLE,
            DeviceObjectId.FEATURE_ACTIVITIES_SHORT_TERM_HISTORY,
            DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS_SHORT_TERM_HISTORY,
            DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS_SHORT_TERM_HISTORY,
            DeviceObjectId.PHYSICAL_ACTIVITIES_SHORT_TERM_HISTORY -> return 17
            // DEVICE_NAMES returns 80 from a branch of its own.
            DeviceObjectId.DEVICE_NAMES -> return 80
            // DEVICE_NAMES_V2 returns 82, two more than DEVICE_NAMES.
            DeviceObjectId.DEVICE_NAMES_V2 -> return 82
            // DEVICE_NAME and BLE_AUDIO_COORDINATED_SET_NAME both return 41.
            DeviceObjectId.DEVICE_NAME,
            DeviceObjectId.BLE_AUDIO_COORDINATED_SET_NAME -> return 41
            // Both input gain tables return 120, with the first version and V2 equal.
            DeviceObjectId.INPUT_GAIN_DELTA20_TABLE,
            DeviceObjectId.INPUT_GAIN_DELTA20_TABLE_V2 -> return 120
            // Both input gain set actions return 121, one more than the tables in the branch
            // above, again with the first version and V2 equal.
            DeviceObjectId.SET_INPUT_GAIN_DELTA20_ACTION,
            DeviceObjectId.SET_INPUT_GAIN_DELTA20_ACTION_V2 -> return 121
            // ROGER_LICENSES and BT_CLASSIC_RX_STATISTICS_V3 both return 48.
            DeviceObjectId.ROGER_LICENSES,
            DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V3 -> return 48
            // ACCUMULATED_WIRELESS_STATISTICS_V2 returns 68, against 28 for the first version.
            DeviceObjectId.ACCUMULATED_WIRELESS_STATISTICS_V2 -> return 68
            // BT_CLASSIC_RX_STATISTICS_V2 returns 38, between the 32 of the first version and the
            // 48 of V3.
            DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V2 -> return 38
            // These return 100, among them BT_CLASSIC_RX_STATISTICS_V4 and DM_RX_STATISTICS_V2.
            DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V4,
            DeviceObjectId.BLE_RX_STATISTICS,
            DeviceObjectId.DM_RX_STATISTICS_V2,
            DeviceObjectId.USAGE_LOGGING_AMBIENT_LEVELS -> return 100
            // These return 40. Each SET_X_DOM action here shares the count with the X_DOM id that
            // follows it in the list, unlike SET_X_DOM_EQ_ACTION with 3 and X_DOM_EQ with 1.
            DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE,
            DeviceObjectId.SET_X_DOM_BASE_CHAR_ACTION,
            DeviceObjectId.X_DOM_BASE_CHAR,
            DeviceObjectId.SET_X_DOM_MAX_CHAR_ACTION,
            DeviceObjectId.X_DOM_MAX_CHAR,
            DeviceObjectId.X_DOM_SITUATION_DELTA_TABLE,
            DeviceObjectId.SET_X_DOM_BASE_CHAR_OFFSET_ACTION,
            DeviceObjectId.X_DOM_BASE_CHAR_OFFSET -> return 40
            // SET_BLE_AUDIO_BROADCAST_ACTION returns 160, while CLEAR_BLE_AUDIO_BROADCAST_ACTION
            // returns 0.
            DeviceObjectId.SET_BLE_AUDIO_BROADCAST_ACTION -> return 160
            // TRIGGER_SSMP_NLW2_AUTH_ACTION returns 139, while TRIGGER_SSMP_GESTURE_AUTH_ACTION
            // returns 0.
            DeviceObjectId.TRIGGER_SSMP_NLW2_AUTH_ACTION -> return 139
            // USAGE_LOGGING_GHOST_AUTOMAT_V3 returns 36, the third step of the 28, 32, 36 series.
            DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3 -> return 36
            // USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION returns 104.
            DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION -> return 104
            // The V2 voice detection id returns 116, twelve more than its first version.
            DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION_V2 -> return 116
            // This is the last branch: PRINCE_DP1_SMOOTH_BEAMFORMER_PARAMETERS returns 13, while
            // PRINCE_DP1_SMOOTH_BEAMFORMER_COHERENCE returns 4 above. A new constant must go into
            // exactly one branch to keep this when exhaustive.
            DeviceObjectId.PRINCE_DP1_SMOOTH_BEAMFORMER_PARAMETERS -> return 13
        }
    }
