/*
 * Lists the kinds of program a fitting can hold, and gives each one a PascalCase text label
 * through the description property. The label is computed on each read by an exhaustive when over
 * the constants, so nothing is stored per constant. Declaration order sets ordinal and the order
 * of entries. The when lists SPEECH_TV_I_COM_FM_MIC before SPEECH_IN_QUIET, which changes nothing,
 * because a when over enum constants matches by identity and not by position.
 */
package com.galvemex.mobilesdk.services.remotecontrol

/**
 * Reordering, inserting or removing constants shifts the ordinal of every later constant, and
 * values() follows this order, so any stored or exchanged ordinal would then name a different
 * program. UNDEFINED and NO_PROGRAM, MUTE and MUTE_PROGRAM, and CAR and IN_CAR are separate
 * constants with separate labels.
 */
enum class FittedProgramType {
    UNDEFINED,
    AUTO,
    MUTE,
    SPEECH_IN_QUIET,
    SPEECH_TV_I_COM_FM_MIC,
    SPEECH_TV_I_COM_MIC,
    SPEECH_IN_NOISE,
    SPEECH_IN_VERY_LOUD_NOISE,
    MUSIC,
    MUSIC_I_COM_MIC,
    MUSIC_FM_MIC,
    PHONE,
    PHONE_T_COIL_MIC,
    PHONE_CLICK_N_TALK_MIC,
    SCHOOL_FM_MIC,
    CALM_SITUATION_FM,
    PHONE_FM_MIC,
    TV_FM_MIC,
    COMFORT_IN_NOISE,
    MANUAL_DIRECTION,
    REVERBERANT_ROOM_QUIET,
    CUSTOM,
    TV_T_COIL_MIC,
    PUBLIC_BUILDINGS_T_COIL_MIC,
    MEASUREMENT,
    NO_PROGRAM,
    COMFORT_IN_VERY_LOUD_NOISE,
    PHONE_I_COM,
    AUTO_STEREO_ZOOM,
    BINAURAL_WIND_NOISE_CANCELLER,
    SCENARIO_TEST,
    SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR,
    MUTE_PROGRAM,
    QUIET,
    REVERBERANT_SPEECH,
    IN_CAR,
    CAR,
    CONV1ON1,
    CONV_IN_SMALL_GROUP,
    CONV_IN_LARGE_GROUP,
    CONV_IN_NOISE,
    CROS_MUTE,
    CROS_OMNI,
    CROS_BF,
    CROS_BIN_BF,
    NOISE_NO_SPEECH,
    OFF_EAR,
    PHONE_HFP_MONAURAL,
    SPEECH_MEDIA_STREAM,
    MUSIC_MEDIA_STREAM,
    MEDIA_SENSE_OS,
    SPEECH_IN_MEDIA_SENSE_OS,
    MUSIC_IN_MEDIA_SENSE_OS,
    PHONE_HFP_BINAURAL,
    ROGER_DM,
    PHONE_T_COIL_MIC_AMBIENT_BALANCE,
    PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE,
    AIR_STREAM_MIC,
    SPEECH_FROM_MASK,
    ACOUSTIC_TELEVISION,
    TRANSPORTATION,
    MUSIC_V2,
    LOUD_RESTAURANT,
    QUIET_RESTAURANT,
    OUTDOORS,
    SELF_TEST,
    LEAKAGE_TEST_A_V_OPENED,
    LEAKAGE_TEST_A_V_CLOSED,
    DNN_NOISE_REDUCTION,
    SPEECH_PRO,
    CONV_IN_LOUD_NOISE,
    CONV_IN_LOUD_NOISE_V2,
    DYNAMIC_CAR,
    DYNAMIC_CAR_V2,
    IN_CAR_BF,
    FEEDBACK_TEST_TFM_AV_OPEN,
    FEEDBACK_TEST_TFM_AV_CLOSED,
    TINNITUS,
    IN_CAR_DNN_NR,
    DNN_NOISE_REDUCTION_NO_SPEECH,
    DNN_NOISE_REDUCTION_V2,
    DNN_NOISE_REDUCTION_NO_SPEECH_V2,
    DNN_NOISE_REDUCTION_SPEECH,
    HYPER_FOCUS_CONV_IN_LOUD_NOISE,
    SPEECH_IN_NOISE_DNN_NR;

    /**
     * The when has no else branch, so it compiles only while every constant has a branch, and
     * adding a constant without one here stops the build. Labels drop the underscores and
     * capitalize each word, so HYPER_FOCUS_CONV_IN_LOUD_NOISE becomes HyperFocusConvInLoudNoise.
     * Because the label differs from name, valueOf(description) throws, and finding a constant
     * from its label means comparing description across entries.
     */
    val description: String
        get() =
            when (this) {
                UNDEFINED -> "Undefined"
                AUTO -> "Auto"
                MUTE -> "Mute"
                SPEECH_TV_I_COM_FM_MIC -> "SpeechTvIComFmMic"
                SPEECH_IN_QUIET -> "SpeechInQuiet"
                SPEECH_TV_I_COM_MIC -> "SpeechTvIComMic"
                SPEECH_IN_NOISE -> "SpeechInNoise"
                SPEECH_IN_VERY_LOUD_NOISE -> "SpeechInVeryLoudNoise"
                MUSIC -> "Music"
                MUSIC_I_COM_MIC -> "MusicIComMic"
                MUSIC_FM_MIC -> "MusicFmMic"
                PHONE -> "Phone"
                // T_COIL splits into two words, so TCoil sits inside PhoneTCoilMic.
                PHONE_T_COIL_MIC -> "PhoneTCoilMic"
                PHONE_CLICK_N_TALK_MIC -> "PhoneClickNTalkMic"
                SCHOOL_FM_MIC -> "SchoolFmMic"
                CALM_SITUATION_FM -> "CalmSituationFm"
                PHONE_FM_MIC -> "PhoneFmMic"
                TV_FM_MIC -> "TvFmMic"
                COMFORT_IN_NOISE -> "ComfortInNoise"
                MANUAL_DIRECTION -> "ManualDirection"
                REVERBERANT_ROOM_QUIET -> "ReverberantRoomQuiet"
                CUSTOM -> "Custom"
                TV_T_COIL_MIC -> "TvTCoilMic"
                PUBLIC_BUILDINGS_T_COIL_MIC -> "PublicBuildingsTCoilMic"
                MEASUREMENT -> "Measurement"
                NO_PROGRAM -> "NoProgram"
                COMFORT_IN_VERY_LOUD_NOISE -> "ComfortInVeryLoudNoise"
                PHONE_I_COM -> "PhoneICom"
                AUTO_STEREO_ZOOM -> "AutoStereoZoom"
                BINAURAL_WIND_NOISE_CANCELLER -> "BinauralWindNoiseCanceller"
                SCENARIO_TEST -> "ScenarioTest"
                SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR -> "SpeechInNoiseWithOmniNoiseFloor"
                MUTE_PROGRAM -> "MuteProgram"
                QUIET -> "Quiet"
                REVERBERANT_SPEECH -> "ReverberantSpeech"
                IN_CAR -> "InCar"
                CAR -> "Car"
                // Digits stay in place and the word after them is capitalized, so CONV1ON1 gives
                // Conv1On1 rather than Conv1on1.
                CONV1ON1 -> "Conv1On1"
                CONV_IN_SMALL_GROUP -> "ConvInSmallGroup"
                CONV_IN_LARGE_GROUP -> "ConvInLargeGroup"
                CONV_IN_NOISE -> "ConvInNoise"
                CROS_MUTE -> "CrosMute"
                CROS_OMNI -> "CrosOmni"
                CROS_BF -> "CrosBf"
                CROS_BIN_BF -> "CrosBinBf"
                NOISE_NO_SPEECH -> "NoiseNoSpeech"
                OFF_EAR -> "OffEar"
                PHONE_HFP_MONAURAL -> "PhoneHfpMonaural"
                SPEECH_MEDIA_STREAM -> "SpeechMediaStream"
                MUSIC_MEDIA_STREAM -> "MusicMediaStream"
                MEDIA_SENSE_OS -> "MediaSenseOs"
                SPEECH_IN_MEDIA_SENSE_OS -> "SpeechInMediaSenseOs"
                MUSIC_IN_MEDIA_SENSE_OS -> "MusicInMediaSenseOs"
                PHONE_HFP_BINAURAL -> "PhoneHfpBinaural"
                ROGER_DM -> "RogerDm"
                PHONE_T_COIL_MIC_AMBIENT_BALANCE -> "PhoneTCoilMicAmbientBalance"
                PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> "PublicBuildingsTCoilMicAmbientBalance"
                AIR_STREAM_MIC -> "AirStreamMic"
                SPEECH_FROM_MASK -> "SpeechFromMask"
                ACOUSTIC_TELEVISION -> "AcousticTelevision"
                TRANSPORTATION -> "Transportation"
                MUSIC_V2 -> "MusicV2"
                LOUD_RESTAURANT -> "LoudRestaurant"
                QUIET_RESTAURANT -> "QuietRestaurant"
                OUTDOORS -> "Outdoors"
                SELF_TEST -> "SelfTest"
                // Single-letter words stay upper case, so A_V becomes AV and
                // LEAKAGE_TEST_A_V_OPENED becomes LeakageTestAVOpened.
                LEAKAGE_TEST_A_V_OPENED -> "LeakageTestAVOpened"
                LEAKAGE_TEST_A_V_CLOSED -> "LeakageTestAVClosed"
                DNN_NOISE_REDUCTION -> "DnnNoiseReduction"
                SPEECH_PRO -> "SpeechPro"
                CONV_IN_LOUD_NOISE -> "ConvInLoudNoise"
                CONV_IN_LOUD_NOISE_V2 -> "ConvInLoudNoiseV2"
                DYNAMIC_CAR -> "DynamicCar"
                DYNAMIC_CAR_V2 -> "DynamicCarV2"
                IN_CAR_BF -> "InCarBf"
                FEEDBACK_TEST_TFM_AV_OPEN -> "FeedbackTestTfmAvOpen"
                FEEDBACK_TEST_TFM_AV_CLOSED -> "FeedbackTestTfmAvClosed"
                TINNITUS -> "Tinnitus"
                IN_CAR_DNN_NR -> "InCarDnnNr"
                DNN_NOISE_REDUCTION_NO_SPEECH -> "DnnNoiseReductionNoSpeech"
                DNN_NOISE_REDUCTION_V2 -> "DnnNoiseReductionV2"
                DNN_NOISE_REDUCTION_NO_SPEECH_V2 -> "DnnNoiseReductionNoSpeechV2"
                DNN_NOISE_REDUCTION_SPEECH -> "DnnNoiseReductionSpeech"
                // Each label here is built from a different constant name, so no two constants
                // share a description.
                HYPER_FOCUS_CONV_IN_LOUD_NOISE -> "HyperFocusConvInLoudNoise"
                SPEECH_IN_NOISE_DNN_NR -> "SpeechInNoiseDnnNr"
            }
}
