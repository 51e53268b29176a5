/*
 * Converts values of the com.galvemex.remotecontrol binding types into the interface-model types
 * that the rest of the remote-control code uses, and converts program types in the other direction
 * as well. Each conversion is a read-only extension property named deglued, so the compiler picks
 * the direction from the receiver's type: a binding ProgramType yields a model ProgramType, and a
 * model ProgramType yields a binding one. Most conversions are a when over every constant of the
 * source type with no else branch, so each constant has one fixed result and an unhandled constant
 * fails compilation instead of falling through at run time. Two conversions build objects instead:
 * device info is wrapped in a new HearingDeviceInfo, and a log message is rewrapped in a
 * LogMessage subtype chosen by its privacy level. Nothing is stored between calls; every getter
 * recomputes its result on each access, and the getters do not depend on one another or on call
 * order.
 */
package com.galvemex.remotecontrol.glue.helper

import com.galvemex.remotecontrol.AdjustmentStoppedReason
import com.galvemex.remotecontrol.DeviceInfo
import com.galvemex.remotecontrol.DevicePrivateLabel
import com.galvemex.remotecontrol.MessagePrivacy
import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlErrorCode
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarningCode
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPresetType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.ProgramType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.StreamingSourceType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.SoundType
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseCategory
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseStatus
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Private
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.SerialNumber

/**
 * Maps a binding program type to the model program type. This is the only declaration in the file
 * without internal, so it is visible outside the module. Most branches keep the name unchanged,
 * and the ones that differ only place word breaks differently. Together with the reverse mapping
 * below, the 78 branches on each side form a one-to-one pairing, so any program type converted
 * forward and then back returns the constant it started from. A constant added to the binding enum
 * must get a branch here before the code compiles.
 */
val com.galvemex.remotecontrol.ProgramType.deglued: ProgramType get() {
    return when (this) {
        com.galvemex.remotecontrol.ProgramType.UNDEFINED -> ProgramType.UNDEFINED
        com.galvemex.remotecontrol.ProgramType.AUTO -> ProgramType.AUTO
        com.galvemex.remotecontrol.ProgramType.MUTE -> ProgramType.MUTE
        com.galvemex.remotecontrol.ProgramType.SPEECH_IN_QUIET -> ProgramType.SPEECH_IN_QUIET
        // The binding name splits I_COM into two words, while the model joins them as ICOM. The
        // same rule applies to MUSIC_I_COM_MIC and PHONE_I_COM below, so renaming either side
        // means updating the matching branch in both directions.
        com.galvemex.remotecontrol.ProgramType.SPEECH_TV_I_COM_FM_MIC -> ProgramType.SPEECH_TV_ICOM_FM_MIC
        // SPEECH_TV_I_COM_MIC has its own model constant, separate from the entry above, and the
        // reverse mapping restores it. This pair survives a round trip.
        com.galvemex.remotecontrol.ProgramType.SPEECH_TV_I_COM_MIC -> ProgramType.SPEECH_TV_ICOM_MIC
        com.galvemex.remotecontrol.ProgramType.SPEECH_IN_NOISE -> ProgramType.SPEECH_IN_NOISE
        com.galvemex.remotecontrol.ProgramType.SPEECH_IN_VERY_LOUD_NOISE -> ProgramType.SPEECH_IN_VERY_LOUD_NOISE
        com.galvemex.remotecontrol.ProgramType.MUSIC -> ProgramType.MUSIC
        // In the reverse mapping, this pair is listed much further down than here. Branch order
        // has no effect, because each when matches by constant and not by position.
        com.galvemex.remotecontrol.ProgramType.MUSIC_I_COM_MIC -> ProgramType.MUSIC_ICOM_MIC
        com.galvemex.remotecontrol.ProgramType.MUSIC_FM_MIC -> ProgramType.MUSIC_FM_MIC
        com.galvemex.remotecontrol.ProgramType.PHONE -> ProgramType.PHONE
        com.galvemex.remotecontrol.ProgramType.PHONE_T_COIL_MIC -> ProgramType.PHONE_T_COIL_MIC
        com.galvemex.remotecontrol.ProgramType.PHONE_CLICK_N_TALK_MIC -> ProgramType.PHONE_CLICK_N_TALK_MIC
        com.galvemex.remotecontrol.ProgramType.SCHOOL_FM_MIC -> ProgramType.SCHOOL_FM_MIC
        com.galvemex.remotecontrol.ProgramType.CALM_SITUATION_FM -> ProgramType.CALM_SITUATION_FM
        com.galvemex.remotecontrol.ProgramType.PHONE_FM_MIC -> ProgramType.PHONE_FM_MIC
        com.galvemex.remotecontrol.ProgramType.TV_FM_MIC -> ProgramType.TV_FM_MIC
        com.galvemex.remotecontrol.ProgramType.COMFORT_IN_NOISE -> ProgramType.COMFORT_IN_NOISE
        com.galvemex.remotecontrol.ProgramType.MANUAL_DIRECTION -> ProgramType.MANUAL_DIRECTION
        com.galvemex.remotecontrol.ProgramType.REVERBERANT_ROOM_QUIET -> ProgramType.REVERBERANT_ROOM_QUIET
        com.galvemex.remotecontrol.ProgramType.CUSTOM -> ProgramType.CUSTOM
        com.galvemex.remotecontrol.ProgramType.TV_T_COIL_MIC -> ProgramType.TV_T_COIL_MIC
        com.galvemex.remotecontrol.ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC -> ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC
        com.galvemex.remotecontrol.ProgramType.MEASUREMENT -> ProgramType.MEASUREMENT
        // NO_PROGRAM and UNDEFINED stay distinct, each mapping to its own model constant. Code
        // that checks the model value for one of them will not match the other.
        com.galvemex.remotecontrol.ProgramType.NO_PROGRAM -> ProgramType.NO_PROGRAM
        com.galvemex.remotecontrol.ProgramType.COMFORT_IN_VERY_LOUD_NOISE -> ProgramType.COMFORT_IN_VERY_LOUD_NOISE
        // Binding PHONE_I_COM becomes model PHONE_ICOM, following the same I_COM to ICOM rule as
        // the speech and music entries.
        com.galvemex.remotecontrol.ProgramType.PHONE_I_COM -> ProgramType.PHONE_ICOM
        com.galvemex.remotecontrol.ProgramType.AUTO_STEREO_ZOOM -> ProgramType.AUTO_STEREO_ZOOM
        com.galvemex.remotecontrol.ProgramType.BINAURAL_WIND_NOISE_CANCELLER -> ProgramType.BINAURAL_WIND_NOISE_CANCELLER
        com.galvemex.remotecontrol.ProgramType.SCENARIO_TEST -> ProgramType.SCENARIO_TEST
        com.galvemex.remotecontrol.ProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR -> ProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR
        // MUTE, MUTE_PROGRAM and CROS_MUTE are three separate constants on both sides, and each
        // keeps its own identity through the conversion in either direction.
        com.galvemex.remotecontrol.ProgramType.MUTE_PROGRAM -> ProgramType.MUTE_PROGRAM
        com.galvemex.remotecontrol.ProgramType.QUIET -> ProgramType.QUIET
        com.galvemex.remotecontrol.ProgramType.REVERBERANT_SPEECH -> ProgramType.REVERBERANT_SPEECH
        com.galvemex.remotecontrol.ProgramType.IN_CAR -> ProgramType.IN_CAR
        com.galvemex.remotecontrol.ProgramType.CAR -> ProgramType.CAR
        // CONV1ON1 has no underscores on the binding side, and the model inserts them as
        // CONV_1_ON_1. A text search for one spelling will not find the other.
        com.galvemex.remotecontrol.ProgramType.CONV1ON1 -> ProgramType.CONV_1_ON_1
        com.galvemex.remotecontrol.ProgramType.CONV_IN_SMALL_GROUP -> ProgramType.CONV_IN_SMALL_GROUP
        com.galvemex.remotecontrol.ProgramType.CONV_IN_LARGE_GROUP -> ProgramType.CONV_IN_LARGE_GROUP
        com.galvemex.remotecontrol.ProgramType.CONV_IN_NOISE -> ProgramType.CONV_IN_NOISE
        // CROS_MUTE lands on the model's CROS_MUTE, not on plain MUTE. Converting back yields glue
        // CROS_MUTE, so the value survives a round trip.
        com.galvemex.remotecontrol.ProgramType.CROS_MUTE -> ProgramType.CROS_MUTE
        com.galvemex.remotecontrol.ProgramType.CROS_OMNI -> ProgramType.CROS_OMNI
        com.galvemex.remotecontrol.ProgramType.CROS_BF -> ProgramType.CROS_BF
        com.galvemex.remotecontrol.ProgramType.CROS_BIN_BF -> ProgramType.CROS_BIN_BF
        com.galvemex.remotecontrol.ProgramType.NOISE_NO_SPEECH -> ProgramType.NOISE_NO_SPEECH
        com.galvemex.remotecontrol.ProgramType.OFF_EAR -> ProgramType.OFF_EAR
        com.galvemex.remotecontrol.ProgramType.PHONE_HFP_MONAURAL -> ProgramType.PHONE_HFP_MONAURAL
        com.galvemex.remotecontrol.ProgramType.SPEECH_MEDIA_STREAM -> ProgramType.SPEECH_MEDIA_STREAM
        com.galvemex.remotecontrol.ProgramType.MUSIC_MEDIA_STREAM -> ProgramType.MUSIC_MEDIA_STREAM
        com.galvemex.remotecontrol.ProgramType.MEDIA_SENSE_OS -> ProgramType.MEDIA_SENSE_OS
        com.galvemex.remotecontrol.ProgramType.SPEECH_IN_MEDIA_SENSE_OS -> ProgramType.SPEECH_IN_MEDIA_SENSE_OS
        com.galvemex.remotecontrol.ProgramType.MUSIC_IN_MEDIA_SENSE_OS -> ProgramType.MUSIC_IN_MEDIA_SENSE_OS
        com.galvemex.remotecontrol.ProgramType.PHONE_HFP_BINAURAL -> ProgramType.PHONE_HFP_BINAURAL
        com.galvemex.remotecontrol.ProgramType.ROGER_DM -> ProgramType.ROGER_DM
        com.galvemex.remotecontrol.ProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE -> ProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE
        com.galvemex.remotecontrol.ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
        com.galvemex.remotecontrol.ProgramType.AIR_STREAM_MIC -> ProgramType.AIR_STREAM_MIC
        com.galvemex.remotecontrol.ProgramType.SPEECH_FROM_MASK -> ProgramType.SPEECH_FROM_MASK
        com.galvemex.remotecontrol.ProgramType.ACOUSTIC_TELEVISION -> ProgramType.ACOUSTIC_TELEVISION
        com.galvemex.remotecontrol.ProgramType.TRANSPORTATION -> ProgramType.TRANSPORTATION
        com.galvemex.remotecontrol.ProgramType.MUSIC_V2 -> ProgramType.MUSIC_V2
        com.galvemex.remotecontrol.ProgramType.LOUD_RESTAURANT -> ProgramType.LOUD_RESTAURANT
        com.galvemex.remotecontrol.ProgramType.QUIET_RESTAURANT -> ProgramType.QUIET_RESTAURANT
        com.galvemex.remotecontrol.ProgramType.OUTDOORS -> ProgramType.OUTDOORS
        com.galvemex.remotecontrol.ProgramType.SELF_TEST -> ProgramType.SELF_TEST
        com.galvemex.remotecontrol.ProgramType.LEAKAGE_TEST_A_V_OPENED -> ProgramType.LEAKAGE_TEST_A_V_OPENED
        com.galvemex.remotecontrol.ProgramType.LEAKAGE_TEST_A_V_CLOSED -> ProgramType.LEAKAGE_TEST_A_V_CLOSED
        com.galvemex.remotecontrol.ProgramType.DNN_NOISE_REDUCTION -> ProgramType.DNN_NOISE_REDUCTION
        com.galvemex.remotecontrol.ProgramType.SPEECH_PRO -> ProgramType.SPEECH_PRO
        com.galvemex.remotecontrol.ProgramType.CONV_IN_LOUD_NOISE -> ProgramType.CONV_IN_LOUD_NOISE
        // Each V2 variant maps to its own V2 constant and is never folded into the base constant
        // on the line above. For example, CONV_IN_LOUD_NOISE_V2 stays apart from
        // CONV_IN_LOUD_NOISE.
        com.galvemex.remotecontrol.ProgramType.CONV_IN_LOUD_NOISE_V2 -> ProgramType.CONV_IN_LOUD_NOISE_V2
        com.galvemex.remotecontrol.ProgramType.DYNAMIC_CAR -> ProgramType.DYNAMIC_CAR
        com.galvemex.remotecontrol.ProgramType.DYNAMIC_CAR_V2 -> ProgramType.DYNAMIC_CAR_V2
        com.galvemex.remotecontrol.ProgramType.IN_CAR_BF -> ProgramType.IN_CAR_BF
        com.galvemex.remotecontrol.ProgramType.FEEDBACK_TEST_TFM_AV_OPEN -> ProgramType.FEEDBACK_TEST_TFM_AV_OPEN
        com.galvemex.remotecontrol.ProgramType.FEEDBACK_TEST_TFM_AV_CLOSED -> ProgramType.FEEDBACK_TEST_TFM_AV_CLOSED
        com.galvemex.remotecontrol.ProgramType.TINNITUS -> ProgramType.TINNITUS
    }
}

/**
 * This is the reverse of the mapping above, from the model enum back to the glue enum. Each glue
 * value comes back from the model value it maps to. Because the when
 * has no else branch, a constant added to the model enum stops compilation here until it gets an
 * entry.
 */
internal val ProgramType.deglued: com.galvemex.remotecontrol.ProgramType get() {
    // Model names go back to the binding spellings here. For example, model CONV_1_ON_1 yields
    // binding CONV1ON1 and model PHONE_ICOM yields PHONE_I_COM. A missing or swapped branch here
    // would break the one-to-one pairing that the forward mapping forms with this one.
    return when (this) {
        ProgramType.UNDEFINED -> com.galvemex.remotecontrol.ProgramType.UNDEFINED
        ProgramType.AUTO -> com.galvemex.remotecontrol.ProgramType.AUTO
        ProgramType.MUTE -> com.galvemex.remotecontrol.ProgramType.MUTE
        ProgramType.SPEECH_IN_QUIET -> com.galvemex.remotecontrol.ProgramType.SPEECH_IN_QUIET
        // Model SPEECH_TV_ICOM_FM_MIC returns to SPEECH_TV_I_COM_FM_MIC, and its sibling without
        // FM is handled further down. Swapping these two targets would make the two directions
        // disagree for both constants.
        ProgramType.SPEECH_TV_ICOM_FM_MIC -> com.galvemex.remotecontrol.ProgramType.SPEECH_TV_I_COM_FM_MIC
        ProgramType.SPEECH_IN_NOISE -> com.galvemex.remotecontrol.ProgramType.SPEECH_IN_NOISE
        ProgramType.SPEECH_IN_VERY_LOUD_NOISE -> com.galvemex.remotecontrol.ProgramType.SPEECH_IN_VERY_LOUD_NOISE
        ProgramType.MUSIC -> com.galvemex.remotecontrol.ProgramType.MUSIC
        ProgramType.MUSIC_FM_MIC -> com.galvemex.remotecontrol.ProgramType.MUSIC_FM_MIC
        ProgramType.PHONE -> com.galvemex.remotecontrol.ProgramType.PHONE
        ProgramType.PHONE_T_COIL_MIC -> com.galvemex.remotecontrol.ProgramType.PHONE_T_COIL_MIC
        ProgramType.PHONE_CLICK_N_TALK_MIC -> com.galvemex.remotecontrol.ProgramType.PHONE_CLICK_N_TALK_MIC
        ProgramType.SCHOOL_FM_MIC -> com.galvemex.remotecontrol.ProgramType.SCHOOL_FM_MIC
        ProgramType.CALM_SITUATION_FM -> com.galvemex.remotecontrol.ProgramType.CALM_SITUATION_FM
        ProgramType.PHONE_FM_MIC -> com.galvemex.remotecontrol.ProgramType.PHONE_FM_MIC
        ProgramType.TV_FM_MIC -> com.galvemex.remotecontrol.ProgramType.TV_FM_MIC
        ProgramType.COMFORT_IN_NOISE -> com.galvemex.remotecontrol.ProgramType.COMFORT_IN_NOISE
        ProgramType.MANUAL_DIRECTION -> com.galvemex.remotecontrol.ProgramType.MANUAL_DIRECTION
        ProgramType.REVERBERANT_ROOM_QUIET -> com.galvemex.remotecontrol.ProgramType.REVERBERANT_ROOM_QUIET
        ProgramType.CUSTOM -> com.galvemex.remotecontrol.ProgramType.CUSTOM
        ProgramType.TV_T_COIL_MIC -> com.galvemex.remotecontrol.ProgramType.TV_T_COIL_MIC
        ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC -> com.galvemex.remotecontrol.ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC
        ProgramType.MEASUREMENT -> com.galvemex.remotecontrol.ProgramType.MEASUREMENT
        ProgramType.NO_PROGRAM -> com.galvemex.remotecontrol.ProgramType.NO_PROGRAM
        ProgramType.COMFORT_IN_VERY_LOUD_NOISE -> com.galvemex.remotecontrol.ProgramType.COMFORT_IN_VERY_LOUD_NOISE
        ProgramType.PHONE_ICOM -> com.galvemex.remotecontrol.ProgramType.PHONE_I_COM
        ProgramType.AUTO_STEREO_ZOOM -> com.galvemex.remotecontrol.ProgramType.AUTO_STEREO_ZOOM
        ProgramType.BINAURAL_WIND_NOISE_CANCELLER -> com.galvemex.remotecontrol.ProgramType.BINAURAL_WIND_NOISE_CANCELLER
        ProgramType.SCENARIO_TEST -> com.galvemex.remotecontrol.ProgramType.SCENARIO_TEST
        ProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR -> com.galvemex.remotecontrol.ProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR
        ProgramType.MUTE_PROGRAM -> com.galvemex.remotecontrol.ProgramType.MUTE_PROGRAM
        ProgramType.QUIET -> com.galvemex.remotecontrol.ProgramType.QUIET
        ProgramType.REVERBERANT_SPEECH -> com.galvemex.remotecontrol.ProgramType.REVERBERANT_SPEECH
        ProgramType.IN_CAR -> com.galvemex.remotecontrol.ProgramType.IN_CAR
        ProgramType.CAR -> com.galvemex.remotecontrol.ProgramType.CAR
        ProgramType.CONV_1_ON_1 -> com.galvemex.remotecontrol.ProgramType.CONV1ON1
        ProgramType.CONV_IN_SMALL_GROUP -> com.galvemex.remotecontrol.ProgramType.CONV_IN_SMALL_GROUP
        ProgramType.CONV_IN_LARGE_GROUP -> com.galvemex.remotecontrol.ProgramType.CONV_IN_LARGE_GROUP
        ProgramType.CONV_IN_NOISE -> com.galvemex.remotecontrol.ProgramType.CONV_IN_NOISE
        // Model CROS_MUTE goes back to glue CROS_MUTE, not glue MUTE.
        ProgramType.CROS_MUTE -> com.galvemex.remotecontrol.ProgramType.CROS_MUTE
        ProgramType.CROS_OMNI -> com.galvemex.remotecontrol.ProgramType.CROS_OMNI
        ProgramType.CROS_BF -> com.galvemex.remotecontrol.ProgramType.CROS_BF
        ProgramType.CROS_BIN_BF -> com.galvemex.remotecontrol.ProgramType.CROS_BIN_BF
        ProgramType.NOISE_NO_SPEECH -> com.galvemex.remotecontrol.ProgramType.NOISE_NO_SPEECH
        ProgramType.OFF_EAR -> com.galvemex.remotecontrol.ProgramType.OFF_EAR
        ProgramType.PHONE_HFP_MONAURAL -> com.galvemex.remotecontrol.ProgramType.PHONE_HFP_MONAURAL
        ProgramType.SPEECH_MEDIA_STREAM -> com.galvemex.remotecontrol.ProgramType.SPEECH_MEDIA_STREAM
        ProgramType.MUSIC_MEDIA_STREAM -> com.galvemex.remotecontrol.ProgramType.MUSIC_MEDIA_STREAM
        ProgramType.MEDIA_SENSE_OS -> com.galvemex.remotecontrol.ProgramType.MEDIA_SENSE_OS
        ProgramType.SPEECH_IN_MEDIA_SENSE_OS -> com.galvemex.remotecontrol.ProgramType.SPEECH_IN_MEDIA_SENSE_OS
        ProgramType.MUSIC_IN_MEDIA_SENSE_OS -> com.galvemex.remotecontrol.ProgramType.MUSIC_IN_MEDIA_SENSE_OS
        ProgramType.PHONE_HFP_BINAURAL -> com.galvemex.remotecontrol.ProgramType.PHONE_HFP_BINAURAL
        ProgramType.ROGER_DM -> com.galvemex.remotecontrol.ProgramType.ROGER_DM
        ProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE -> com.galvemex.remotecontrol.ProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE
        ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> com.galvemex.remotecontrol.ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
        ProgramType.AIR_STREAM_MIC -> com.galvemex.remotecontrol.ProgramType.AIR_STREAM_MIC
        // This entry and the next sit apart from their neighbours but map one to one by name. The
        // forward mapping yields SPEECH_TV_ICOM_MIC for glue SPEECH_TV_I_COM_MIC.
        ProgramType.SPEECH_TV_ICOM_MIC -> com.galvemex.remotecontrol.ProgramType.SPEECH_TV_I_COM_MIC
        ProgramType.MUSIC_ICOM_MIC -> com.galvemex.remotecontrol.ProgramType.MUSIC_I_COM_MIC
        ProgramType.SPEECH_FROM_MASK -> com.galvemex.remotecontrol.ProgramType.SPEECH_FROM_MASK
        ProgramType.ACOUSTIC_TELEVISION -> com.galvemex.remotecontrol.ProgramType.ACOUSTIC_TELEVISION
        ProgramType.TRANSPORTATION -> com.galvemex.remotecontrol.ProgramType.TRANSPORTATION
        ProgramType.MUSIC_V2 -> com.galvemex.remotecontrol.ProgramType.MUSIC_V2
        ProgramType.LOUD_RESTAURANT -> com.galvemex.remotecontrol.ProgramType.LOUD_RESTAURANT
        ProgramType.QUIET_RESTAURANT -> com.galvemex.remotecontrol.ProgramType.QUIET_RESTAURANT
        ProgramType.OUTDOORS -> com.galvemex.remotecontrol.ProgramType.OUTDOORS
        ProgramType.SELF_TEST -> com.galvemex.remotecontrol.ProgramType.SELF_TEST
        ProgramType.LEAKAGE_TEST_A_V_OPENED -> com.galvemex.remotecontrol.ProgramType.LEAKAGE_TEST_A_V_OPENED
        ProgramType.LEAKAGE_TEST_A_V_CLOSED -> com.galvemex.remotecontrol.ProgramType.LEAKAGE_TEST_A_V_CLOSED
        ProgramType.DNN_NOISE_REDUCTION -> com.galvemex.remotecontrol.ProgramType.DNN_NOISE_REDUCTION
        ProgramType.SPEECH_PRO -> com.galvemex.remotecontrol.ProgramType.SPEECH_PRO
        ProgramType.CONV_IN_LOUD_NOISE -> com.galvemex.remotecontrol.ProgramType.CONV_IN_LOUD_NOISE
        ProgramType.CONV_IN_LOUD_NOISE_V2 -> com.galvemex.remotecontrol.ProgramType.CONV_IN_LOUD_NOISE_V2
        ProgramType.DYNAMIC_CAR -> com.galvemex.remotecontrol.ProgramType.DYNAMIC_CAR
        ProgramType.DYNAMIC_CAR_V2 -> com.galvemex.remotecontrol.ProgramType.DYNAMIC_CAR_V2
        ProgramType.IN_CAR_BF -> com.galvemex.remotecontrol.ProgramType.IN_CAR_BF
        ProgramType.FEEDBACK_TEST_TFM_AV_OPEN -> com.galvemex.remotecontrol.ProgramType.FEEDBACK_TEST_TFM_AV_OPEN
        ProgramType.FEEDBACK_TEST_TFM_AV_CLOSED -> com.galvemex.remotecontrol.ProgramType.FEEDBACK_TEST_TFM_AV_CLOSED
        ProgramType.TINNITUS -> com.galvemex.remotecontrol.ProgramType.TINNITUS
    }
}

/**
 * Maps the binding private label to the model HiPrivateLabel, one constant to one constant across
 * 16 branches. Only this direction exists in this file. NO and UNKNOWN stay separate, mapping to
 * model NO and model UNKNOWN respectively, so the two meanings are never merged. All names match
 * except one, where the model places a word break differently.
 */
internal val DevicePrivateLabel.deglued:HiPrivateLabel get() {
    return when(this){
        DevicePrivateLabel.NO -> HiPrivateLabel.NO
        DevicePrivateLabel.NHS -> HiPrivateLabel.NHS
        DevicePrivateLabel.LAPPERRE -> HiPrivateLabel.LAPPERRE
        DevicePrivateLabel.SPEC_SAVER -> HiPrivateLabel.SPEC_SAVER
        DevicePrivateLabel.UNITRON_GENERIC_PL -> HiPrivateLabel.UNITRON_GENERIC_PL
        DevicePrivateLabel.COSTCO -> HiPrivateLabel.COST_CO
        DevicePrivateLabel.ARGOSY -> HiPrivateLabel.ARGOSY
        DevicePrivateLabel.ISTOK -> HiPrivateLabel.ISTOK
        DevicePrivateLabel.BALANCE -> HiPrivateLabel.BALANCE
        DevicePrivateLabel.SELECTIC -> HiPrivateLabel.SELECTIC
        DevicePrivateLabel.NOVA_SENSE -> HiPrivateLabel.NOVA_SENSE
        DevicePrivateLabel.AMPLIFON -> HiPrivateLabel.AMPLIFON
        DevicePrivateLabel.COSTCO_KIRKLAND -> HiPrivateLabel.COSTCO_KIRKLAND
        DevicePrivateLabel.RELATE -> HiPrivateLabel.RELATE
        DevicePrivateLabel.MIRACLE_EAR -> HiPrivateLabel.MIRACLE_EAR
        DevicePrivateLabel.UNKNOWN -> HiPrivateLabel.UNKNOWN
    }
}

/**
 * Maps the binding streaming source to the model streaming source, one constant each. Every name
 * matches except A2DP, which the model spells A_2_DP. A name-based conversion such as valueOf
 * would fail for that constant, and the explicit branch avoids the problem.
 */
internal val com.galvemex.remotecontrol.StreamingSourceType.deglued: StreamingSourceType get() {
    return when (this) {
        com.galvemex.remotecontrol.StreamingSourceType.TV_CONNECTOR -> StreamingSourceType.TV_CONNECTOR
        com.galvemex.remotecontrol.StreamingSourceType.A2DP -> StreamingSourceType.A_2_DP
        com.galvemex.remotecontrol.StreamingSourceType.HFP -> StreamingSourceType.HFP
        com.galvemex.remotecontrol.StreamingSourceType.MEDIA_STREAMER -> StreamingSourceType.MEDIA_STREAMER
        com.galvemex.remotecontrol.StreamingSourceType.ROGER_ADULT_03 -> StreamingSourceType.ROGER_ADULT_03
        com.galvemex.remotecontrol.StreamingSourceType.ROGER_SCHOOL_02 -> StreamingSourceType.ROGER_SCHOOL_02
        com.galvemex.remotecontrol.StreamingSourceType.AIR_STREAM_MIC -> StreamingSourceType.AIR_STREAM_MIC
        com.galvemex.remotecontrol.StreamingSourceType.AUDIO_BROADCAST -> StreamingSourceType.AUDIO_BROADCAST
    }
}

/**
 * Maps the four factory preset kinds to model constants with the same names. A preset kind added
 * on the binding side stops the build here until it is given a branch.
 */
internal val com.galvemex.remotecontrol.FactoryPresetType.deglued: FactoryPresetType get() {
    return when (this) {
        com.galvemex.remotecontrol.FactoryPresetType.RESTAURANT -> FactoryPresetType.RESTAURANT
        com.galvemex.remotecontrol.FactoryPresetType.MUSIC -> FactoryPresetType.MUSIC
        com.galvemex.remotecontrol.FactoryPresetType.TV -> FactoryPresetType.TV
        com.galvemex.remotecontrol.FactoryPresetType.DNN_NOISE_REDUCTION -> FactoryPresetType.DNN_NOISE_REDUCTION
    }
}

/**
 * Turns the upper-case binding license status into the model's camel-case values, one for one.
 * NOT_INSTALLED becomes NotInstalled, and the other three follow the same pattern.
 */
internal val com.galvemex.remotecontrol.RogerLicenseStatus.deglued: RogerLicenseStatus get() {
    return when (this) {
        com.galvemex.remotecontrol.RogerLicenseStatus.NOT_INSTALLED -> RogerLicenseStatus.NotInstalled
        com.galvemex.remotecontrol.RogerLicenseStatus.INSTALLED -> RogerLicenseStatus.Installed
        com.galvemex.remotecontrol.RogerLicenseStatus.LOCKED -> RogerLicenseStatus.Locked
        com.galvemex.remotecontrol.RogerLicenseStatus.BOOKED -> RogerLicenseStatus.Booked
    }
}

/**
 * Maps the binding license category to the model category and drops the numeric suffix: SCHOOL_02
 * gives School and ADULT_03 gives Adult. Because there are only two branches, the result is always
 * one of these two values.
 */
internal val com.galvemex.remotecontrol.RogerLicenseCategory.deglued: RogerLicenseCategory get() {
    return when (this) {
        com.galvemex.remotecontrol.RogerLicenseCategory.SCHOOL_02 -> RogerLicenseCategory.School
        com.galvemex.remotecontrol.RogerLicenseCategory.ADULT_03 -> RogerLicenseCategory.Adult
    }
}

/**
 * Maps the binding sound type to the model's camel-case values, 30 branches in all. Where the
 * binding name has no underscores, the model splits the abbreviation into words: SPQUIETREV
 * becomes SpQuietRev and SPLRGGRP becomes SpLrgGrp. Where the binding name has underscores, each
 * word is capitalised, so LEAKAGE_TEST_A_V_OPENED becomes LeakageTestAVOpened.
 */
internal val com.galvemex.remotecontrol.SoundType.deglued: SoundType get() {
    return when (this) {
        com.galvemex.remotecontrol.SoundType.UNDEFINED -> SoundType.Undefined
        com.galvemex.remotecontrol.SoundType.MEASURE -> SoundType.Measure
        com.galvemex.remotecontrol.SoundType.SPQUIET -> SoundType.SpQuiet
        com.galvemex.remotecontrol.SoundType.SPQUIETREV -> SoundType.SpQuietRev
        com.galvemex.remotecontrol.SoundType.SPNOISE -> SoundType.SpNoise
        com.galvemex.remotecontrol.SoundType.NOISE -> SoundType.Noise
        com.galvemex.remotecontrol.SoundType.MUSIC -> SoundType.Music
        com.galvemex.remotecontrol.SoundType.PHONE -> SoundType.Phone
        com.galvemex.remotecontrol.SoundType.QUIET -> SoundType.Quiet
        com.galvemex.remotecontrol.SoundType.INCAR -> SoundType.InCar
        com.galvemex.remotecontrol.SoundType.SPSMGRP -> SoundType.SpSmGrp
        com.galvemex.remotecontrol.SoundType.SPLRGGRP -> SoundType.SpLrgGrp
        // The CROS sound types map to four separate model values, keeping them as distinct as the
        // CROS program types above.
        com.galvemex.remotecontrol.SoundType.CROSMUTE -> SoundType.CrosMute
        com.galvemex.remotecontrol.SoundType.CROSOMNI -> SoundType.CrosOmni
        com.galvemex.remotecontrol.SoundType.CROSBF -> SoundType.CrosBf
        com.galvemex.remotecontrol.SoundType.CROSBINBF -> SoundType.CrosBinBf
        com.galvemex.remotecontrol.SoundType.SPEECH_FROM_MASK -> SoundType.SpeechFromMask
        com.galvemex.remotecontrol.SoundType.ACOUSTIC_TELEVISION -> SoundType.AcousticTelevision
        com.galvemex.remotecontrol.SoundType.TRANSPORTATION -> SoundType.Transportation
        com.galvemex.remotecontrol.SoundType.MUSIC_V2 -> SoundType.MusicV2
        com.galvemex.remotecontrol.SoundType.LOUD_RESTAURANT -> SoundType.LoudRestaurant
        com.galvemex.remotecontrol.SoundType.QUIET_RESTAURANT -> SoundType.QuietRestaurant
        com.galvemex.remotecontrol.SoundType.OUTDOORS -> SoundType.Outdoors
        com.galvemex.remotecontrol.SoundType.SELF_TEST -> SoundType.SelfTest
        com.galvemex.remotecontrol.SoundType.LEAKAGE_TEST_A_V_OPENED -> SoundType.LeakageTestAVOpened
        com.galvemex.remotecontrol.SoundType.LEAKAGE_TEST_A_V_CLOSED -> SoundType.LeakageTestAVClosed
        com.galvemex.remotecontrol.SoundType.DYNAMIC_CAR -> SoundType.DynamicCar
        com.galvemex.remotecontrol.SoundType.FEEDBACK_TEST_TFM_AV_OPEN -> SoundType.FeedbackTestTfmAvOpen
        com.galvemex.remotecontrol.SoundType.FEEDBACK_TEST_TFM_AV_CLOSED -> SoundType.FeedbackTestTfmAvClosed
        com.galvemex.remotecontrol.SoundType.TINNITUS -> SoundType.Tinnitus
    }
}

/**
 * Maps each binding error code to the model error code with the same meaning, and the result
 * depends only on the constant. This type is separate from the warning codes below, even where a
 * name appears in both, such as PRESETS_PERSISTENCY_READ_FAILURE.
 */
internal val com.galvemex.remotecontrol.RemoteControlErrorCode.deglued: RemoteControlErrorCode get() {
    return when (this) {
        com.galvemex.remotecontrol.RemoteControlErrorCode.BATTERY_LOW -> RemoteControlErrorCode.BATTERY_LOW
        com.galvemex.remotecontrol.RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED -> RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED
        com.galvemex.remotecontrol.RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_READY -> RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_READY
        com.galvemex.remotecontrol.RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_CONNECTED -> RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_CONNECTED
        com.galvemex.remotecontrol.RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED -> RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED
        com.galvemex.remotecontrol.RemoteControlErrorCode.INCOMPATIBLE_HEARING_DEVICES -> RemoteControlErrorCode.INCOMPATIBLE_HEARING_DEVICES
        com.galvemex.remotecontrol.RemoteControlErrorCode.INTERNAL_ERROR -> RemoteControlErrorCode.INTERNAL_ERROR
        com.galvemex.remotecontrol.RemoteControlErrorCode.INCONSISTENT_FITTING_ID_ERROR -> RemoteControlErrorCode.INCONSISTENT_FITTING_ID_ERROR
        com.galvemex.remotecontrol.RemoteControlErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION -> RemoteControlErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION
        com.galvemex.remotecontrol.RemoteControlErrorCode.UNKNOWN_FITTING_STATE_REQUEST_TIMEOUT -> RemoteControlErrorCode.UNKNOWN_FITTING_STATE_REQUEST_TIMEOUT
        com.galvemex.remotecontrol.RemoteControlErrorCode.UNKNOWN_FITTING_STATE_SERVICE_UNAVAILABLE -> RemoteControlErrorCode.UNKNOWN_FITTING_STATE_SERVICE_UNAVAILABLE
        com.galvemex.remotecontrol.RemoteControlErrorCode.UNKNOWN_FITTING_STATE_UNSPECIFIED_ERROR -> RemoteControlErrorCode.UNKNOWN_FITTING_STATE_UNSPECIFIED_ERROR
        com.galvemex.remotecontrol.RemoteControlErrorCode.FITTING_STATE_INTERPRETATION_FAILED -> RemoteControlErrorCode.FITTING_STATE_INTERPRETATION_FAILED
        // This is the only branch in the error mapping whose target is spelled differently from
        // its source. Renaming either constant requires updating this branch by hand.
        com.galvemex.remotecontrol.RemoteControlErrorCode.WRONG_PERSISTENT_ACCESS_ID_ASSUMPTION -> RemoteControlErrorCode.WRONG_PERSISTENT_ACCES_ID_ASSUMPTION
        com.galvemex.remotecontrol.RemoteControlErrorCode.WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION -> RemoteControlErrorCode.WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION
        com.galvemex.remotecontrol.RemoteControlErrorCode.WRONG_VOLATILE_ACCESS_ID_ASSUMPTION -> RemoteControlErrorCode.WRONG_VOLATILE_ACCESS_ID_ASSUMPTION
        com.galvemex.remotecontrol.RemoteControlErrorCode.UNEXPECTED_ACTIVE_PRESET -> RemoteControlErrorCode.UNEXPECTED_ACTIVE_PRESET
        com.galvemex.remotecontrol.RemoteControlErrorCode.PRESETS_PERSISTENCY_WRITE_FAILURE -> RemoteControlErrorCode.PRESETS_PERSISTENCY_WRITE_FAILURE
        com.galvemex.remotecontrol.RemoteControlErrorCode.PRESETS_PERSISTENCY_READ_FAILURE -> RemoteControlErrorCode.PRESETS_PERSISTENCY_READ_FAILURE
        com.galvemex.remotecontrol.RemoteControlErrorCode.PRESETS_PERSISTENCY_SCHEMA_UNKNOWN -> RemoteControlErrorCode.PRESETS_PERSISTENCY_SCHEMA_UNKNOWN
        com.galvemex.remotecontrol.RemoteControlErrorCode.FITTING_NOT_PREPARED_FOR_CUSTOM_PROGRAMS -> RemoteControlErrorCode.FITTING_NOT_PREPARED_FOR_CUSTOM_PROGRAMS
    }
}

/**
 * Maps binding warning codes to model warning codes with identical names, one for one across eight
 * branches.
 */
internal val com.galvemex.remotecontrol.RemoteControlWarningCode.deglued: RemoteControlWarningCode get() {
    return when (this) {
        com.galvemex.remotecontrol.RemoteControlWarningCode.BINAURAL_MISMATCH_RESOLUTION -> RemoteControlWarningCode.BINAURAL_MISMATCH_RESOLUTION
        com.galvemex.remotecontrol.RemoteControlWarningCode.TOGGLE_FULL -> RemoteControlWarningCode.TOGGLE_FULL
        // This warning shares its name with an error code above, but here it maps into the warning
        // type. The result is therefore a warning value and never an error value.
        com.galvemex.remotecontrol.RemoteControlWarningCode.PRESETS_PERSISTENCY_READ_FAILURE -> RemoteControlWarningCode.PRESETS_PERSISTENCY_READ_FAILURE
        com.galvemex.remotecontrol.RemoteControlWarningCode.CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM -> RemoteControlWarningCode.CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM
        com.galvemex.remotecontrol.RemoteControlWarningCode.CUSTOM_PRESETS_FULL -> RemoteControlWarningCode.CUSTOM_PRESETS_FULL
        com.galvemex.remotecontrol.RemoteControlWarningCode.EXCEEDING_PRESETS_DELETED -> RemoteControlWarningCode.EXCEEDING_PRESETS_DELETED
        com.galvemex.remotecontrol.RemoteControlWarningCode.EXTERNAL_DEVICE_MODIFIED_PRESETS -> RemoteControlWarningCode.EXTERNAL_DEVICE_MODIFIED_PRESETS
        com.galvemex.remotecontrol.RemoteControlWarningCode.INITIALIZATION_FROM_FITTING_FAILED -> RemoteControlWarningCode.INITIALIZATION_FROM_FITTING_FAILED
    }
}

/**
 * Maps the five binding severity levels, from VERBOSE to ERROR, to model levels with the same
 * names. No level is reordered or merged with another.
 */
internal val com.galvemex.remotecontrol.MessageSeverity.deglued: MessageSeverity get() {
    return when (this) {
        com.galvemex.remotecontrol.MessageSeverity.VERBOSE -> MessageSeverity.VERBOSE
        com.galvemex.remotecontrol.MessageSeverity.DEBUG -> MessageSeverity.DEBUG
        com.galvemex.remotecontrol.MessageSeverity.INFO -> MessageSeverity.INFO
        com.galvemex.remotecontrol.MessageSeverity.WARNING -> MessageSeverity.WARNING
        com.galvemex.remotecontrol.MessageSeverity.ERROR -> MessageSeverity.ERROR
    }
}

/**
 * Converts the reason an adjustment stopped into the model's adjustment state. Every branch yields
 * a STOPPED_ constant, so this getter never produces a state outside that group. Reasons about
 * changes to the active preset gain the STOPPED_ACTIVE_PRESET_ prefix; for example,
 * PROGRESSIVE_LEVELS_CHANGE becomes STOPPED_ACTIVE_PRESET_PROGRESSIVE_LEVELS_CHANGED.
 */
internal val AdjustmentStoppedReason.deglued: AdjustmentState get() {
    return when(this){
        AdjustmentStoppedReason.USER_REQUEST_SUCCESS -> AdjustmentState.STOPPED_USER_REQUEST_SUCCESS
        AdjustmentStoppedReason.USER_REQUEST -> AdjustmentState.STOPPED_USER_REQUEST
        // ACTIVE_PRESET_CHANGE drops CHANGE for CHANGED and keeps the ACTIVE_PRESET words, unlike
        // the other preset reasons, which gain them only in the target.
        AdjustmentStoppedReason.ACTIVE_PRESET_CHANGE -> AdjustmentState.STOPPED_ACTIVE_PRESET_CHANGED
        // VC_VOLUME_CHANGE maps to the volume-changed state for the active preset. The target name
        // drops VC, so searching for either name alone will not find the other side.
        AdjustmentStoppedReason.VC_VOLUME_CHANGE -> AdjustmentState.STOPPED_ACTIVE_PRESET_VOLUME_CHANGED
        AdjustmentStoppedReason.PROGRESSIVE_LEVELS_CHANGE -> AdjustmentState.STOPPED_ACTIVE_PRESET_PROGRESSIVE_LEVELS_CHANGED
        AdjustmentStoppedReason.TINNITUS_NOISER_CHANGE -> AdjustmentState.STOPPED_ACTIVE_PRESET_TINNITUS_NOISER_CHANGED
        AdjustmentStoppedReason.CROS_BALANCE_CHANGE -> AdjustmentState.STOPPED_ACTIVE_PRESET_CROS_BALANCE_CHANGED
        AdjustmentStoppedReason.CONNECTION_FAILURE -> AdjustmentState.STOPPED_CONNECTION_FAILURE
        AdjustmentStoppedReason.FITTING_TRANSLATION_FAILED -> AdjustmentState.STOPPED_FITTING_TRANSLATION_FAILED
        AdjustmentStoppedReason.HI_IS_CHARGING -> AdjustmentState.STOPPED_HI_IS_CHARGING
        // GENERIC_FAILURE becomes STOPPED_GENERIC_FAULT, so the target uses FAULT where the source
        // uses FAILURE.
        AdjustmentStoppedReason.GENERIC_FAILURE -> AdjustmentState.STOPPED_GENERIC_FAULT
        // UNDEFINED becomes its own stopped state and is not folded into the generic fault, so an
        // unspecified stop stays distinguishable from a reported failure.
        AdjustmentStoppedReason.UNDEFINED -> AdjustmentState.STOPPED_UNDEFINED
    }
}

/**
 * Wraps the binding device info in a model HearingDeviceInfo by passing the whole object to its
 * constructor. What the wrapper reads from it is decided by that constructor, not here.
 */
internal val DeviceInfo.deglued: HearingDeviceInfo get() {
    // A new HearingDeviceInfo is constructed on every access of deglued, so two reads give two
    // distinct objects. Keep the result if object identity matters to the caller.
    return HearingDeviceInfo(this)
}

/**
 * Rewraps a binding log message in the model LogMessage subtype that matches its privacy level.
 * The text passes through unchanged, and the privacy level is carried by the chosen type rather
 * than by a field.
 */
internal val com.galvemex.remotecontrol.LogMessage.deglued: LogMessage get() {
    // The choice depends only on privacyLevel, and each MessagePrivacy value has a branch, so
    // every message gets a wrapper. For example, a message whose privacyLevel is PRIVATE comes out
    // as Private(message) with the same text.
    return when(privacyLevel){
        MessagePrivacy.PUBLIC -> Public(message)
        MessagePrivacy.PRIVATE -> Private(message)
        // SERIALNUMBER gets its own wrapper, SerialNumber, instead of being treated as Private, so
        // the serial-number case remains distinguishable in the model.
        MessagePrivacy.SERIALNUMBER -> SerialNumber(message)
    }
}
