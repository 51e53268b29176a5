/*
 * Maps an LDS device program type onto the SDK's FittedProgramType in one when expression. Each
 * branch tests one ProgramType value and returns one constant. No two branches share a source
 * value, so the first match is the only match. The result is never null, because unmatched values
 * fall through to the else branch.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType

/**
 * The SDK's fitted program type of a device program type, matched by name; a type the SDK does
 * not name is UNDEFINED.
 */
internal fun ProgramType.toFittedProgramType(): FittedProgramType = when (this) {
    // Undefined is mapped explicitly to the same UNDEFINED that the else branch gives for
    // unmatched values, so a caller cannot tell the two apart from the result.
    ProgramType.Undefined -> FittedProgramType.UNDEFINED
    ProgramType.Auto -> FittedProgramType.AUTO
    // Mute gets its own constant, MUTE. MuteProgram further down yields MUTE_PROGRAM, and the two
    // are not merged.
    ProgramType.Mute -> FittedProgramType.MUTE
    ProgramType.SpeechInQuiet -> FittedProgramType.SPEECH_IN_QUIET
    ProgramType.SpeechTvIComFmMic -> FittedProgramType.SPEECH_TV_I_COM_FM_MIC
    ProgramType.SpeechTvIComMic -> FittedProgramType.SPEECH_TV_I_COM_MIC
    ProgramType.SpeechInNoise -> FittedProgramType.SPEECH_IN_NOISE
    ProgramType.SpeechInVeryLoudNoise -> FittedProgramType.SPEECH_IN_VERY_LOUD_NOISE
    ProgramType.Music -> FittedProgramType.MUSIC
    ProgramType.MusicIComMic -> FittedProgramType.MUSIC_I_COM_MIC
    ProgramType.MusicFmMic -> FittedProgramType.MUSIC_FM_MIC
    // Phone and its variants (TCoil, ClickNTalk, Fm, ICom and the HFP ones) each keep their own
    // constant, and none collapses to PHONE.
    ProgramType.Phone -> FittedProgramType.PHONE
    ProgramType.PhoneTCoilMic -> FittedProgramType.PHONE_T_COIL_MIC
    ProgramType.PhoneClickNTalkMic -> FittedProgramType.PHONE_CLICK_N_TALK_MIC
    ProgramType.SchoolFmMic -> FittedProgramType.SCHOOL_FM_MIC
    ProgramType.CalmSituationFm -> FittedProgramType.CALM_SITUATION_FM
    ProgramType.PhoneFmMic -> FittedProgramType.PHONE_FM_MIC
    ProgramType.TvFmMic -> FittedProgramType.TV_FM_MIC
    ProgramType.ComfortInNoise -> FittedProgramType.COMFORT_IN_NOISE
    ProgramType.ManualDirection -> FittedProgramType.MANUAL_DIRECTION
    ProgramType.ReverberantRoomQuiet -> FittedProgramType.REVERBERANT_ROOM_QUIET
    ProgramType.Custom -> FittedProgramType.CUSTOM
    ProgramType.TvTCoilMic -> FittedProgramType.TV_T_COIL_MIC
    ProgramType.PublicBuildingsTCoilMic -> FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC
    ProgramType.Measurement -> FittedProgramType.MEASUREMENT
    // NoProgram maps to NO_PROGRAM, not UNDEFINED, so the result keeps it apart from an unknown
    // type.
    ProgramType.NoProgram -> FittedProgramType.NO_PROGRAM
    ProgramType.ComfortInVeryLoudNoise -> FittedProgramType.COMFORT_IN_VERY_LOUD_NOISE
    ProgramType.PhoneICom -> FittedProgramType.PHONE_I_COM
    ProgramType.AutoStereoZoom -> FittedProgramType.AUTO_STEREO_ZOOM
    ProgramType.BinauralWindNoiseCanceller -> FittedProgramType.BINAURAL_WIND_NOISE_CANCELLER
    ProgramType.ScenarioTest -> FittedProgramType.SCENARIO_TEST
    ProgramType.SpeechInNoiseWithOmniNoiseFloor -> FittedProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR
    ProgramType.MuteProgram -> FittedProgramType.MUTE_PROGRAM
    ProgramType.Quiet -> FittedProgramType.QUIET
    ProgramType.ReverberantSpeech -> FittedProgramType.REVERBERANT_SPEECH
    ProgramType.InCar -> FittedProgramType.IN_CAR
    ProgramType.Car -> FittedProgramType.CAR
    ProgramType.ConvInSmallGroup -> FittedProgramType.CONV_IN_SMALL_GROUP
    ProgramType.ConvInLargeGroup -> FittedProgramType.CONV_IN_LARGE_GROUP
    ProgramType.ConvInNoise -> FittedProgramType.CONV_IN_NOISE
    ProgramType.CrosMute -> FittedProgramType.CROS_MUTE
    ProgramType.CrosOmni -> FittedProgramType.CROS_OMNI
    ProgramType.CrosBf -> FittedProgramType.CROS_BF
    ProgramType.CrosBinBf -> FittedProgramType.CROS_BIN_BF
    ProgramType.NoiseNoSpeech -> FittedProgramType.NOISE_NO_SPEECH
    ProgramType.OffEar -> FittedProgramType.OFF_EAR
    // The monaural HFP type here and PhoneHfpBinaural below stay distinct constants.
    ProgramType.PhoneHfpMonaural -> FittedProgramType.PHONE_HFP_MONAURAL
    ProgramType.SpeechMediaStream -> FittedProgramType.SPEECH_MEDIA_STREAM
    ProgramType.MusicMediaStream -> FittedProgramType.MUSIC_MEDIA_STREAM
    ProgramType.MediaSenseOs -> FittedProgramType.MEDIA_SENSE_OS
    ProgramType.SpeechInMediaSenseOs -> FittedProgramType.SPEECH_IN_MEDIA_SENSE_OS
    ProgramType.MusicInMediaSenseOs -> FittedProgramType.MUSIC_IN_MEDIA_SENSE_OS
    ProgramType.PhoneHfpBinaural -> FittedProgramType.PHONE_HFP_BINAURAL
    ProgramType.RogerDm -> FittedProgramType.ROGER_DM
    // The AmbientBalance types map to their own constants. For example,
    // PhoneTCoilMicAmbientBalance gives PHONE_T_COIL_MIC_AMBIENT_BALANCE, not PHONE_T_COIL_MIC.
    ProgramType.PhoneTCoilMicAmbientBalance -> FittedProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE
    ProgramType.PublicBuildingsTCoilMicAmbientBalance -> FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
    ProgramType.AirStreamMic -> FittedProgramType.AIR_STREAM_MIC
    ProgramType.SpeechFromMask -> FittedProgramType.SPEECH_FROM_MASK
    ProgramType.AcousticTelevision -> FittedProgramType.ACOUSTIC_TELEVISION
    ProgramType.Transportation -> FittedProgramType.TRANSPORTATION
    // Versioned types keep their suffix. MusicV2 gives MUSIC_V2, so a check against MUSIC does not
    // match it, and the same holds for ConvInLoudNoiseV2, DynamicCarV2 and the DNN V2 types.
    ProgramType.MusicV2 -> FittedProgramType.MUSIC_V2
    ProgramType.LoudRestaurant -> FittedProgramType.LOUD_RESTAURANT
    ProgramType.QuietRestaurant -> FittedProgramType.QUIET_RESTAURANT
    ProgramType.Outdoors -> FittedProgramType.OUTDOORS
    ProgramType.SelfTest -> FittedProgramType.SELF_TEST
    // This is the first of five DNN noise reduction types, and each is mapped one to one.
    ProgramType.DnnNoiseReduction -> FittedProgramType.DNN_NOISE_REDUCTION
    ProgramType.SpeechPro -> FittedProgramType.SPEECH_PRO
    ProgramType.ConvInLoudNoise -> FittedProgramType.CONV_IN_LOUD_NOISE
    ProgramType.ConvInLoudNoiseV2 -> FittedProgramType.CONV_IN_LOUD_NOISE_V2
    ProgramType.DynamicCar -> FittedProgramType.DYNAMIC_CAR
    ProgramType.DynamicCarV2 -> FittedProgramType.DYNAMIC_CAR_V2
    ProgramType.InCarBf -> FittedProgramType.IN_CAR_BF
    ProgramType.FeedbackTestTfmAvOpen -> FittedProgramType.FEEDBACK_TEST_TFM_AV_OPEN
    ProgramType.FeedbackTestTfmAvClosed -> FittedProgramType.FEEDBACK_TEST_TFM_AV_CLOSED
    ProgramType.Tinnitus -> FittedProgramType.TINNITUS
    ProgramType.InCarDnnNr -> FittedProgramType.IN_CAR_DNN_NR
    ProgramType.DnnNoiseReductionNoSpeech -> FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH
    ProgramType.DnnNoiseReductionV2 -> FittedProgramType.DNN_NOISE_REDUCTION_V2
    ProgramType.DnnNoiseReductionNoSpeechV2 -> FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH_V2
    ProgramType.DnnNoiseReductionSpeech -> FittedProgramType.DNN_NOISE_REDUCTION_SPEECH
    // This is the last named branch. Any ProgramType value not matched above, including one added
    // to ProgramType later, falls to else and silently becomes UNDEFINED, so a new type needs its
    // own branch here.
    ProgramType.HyperFocusConvInLoudNoise -> FittedProgramType.HYPER_FOCUS_CONV_IN_LOUD_NOISE
    else -> FittedProgramType.UNDEFINED
}
