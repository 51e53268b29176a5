/*
 * Converts values between the Djinni types in com.galvemex.remotecontrol (plus HDSide from
 * mobilecore) and the interface-model types, using internal extension properties that are all
 * named deglued. Most of them are exhaustive when expressions over enum constants, so each read is
 * a pure one-to-one lookup with no shared state and no required call order. The LogData and
 * DeviceInfo properties instead build a fresh interface object on every read. ProgramType is the
 * only type converted in both directions, and the receiver type alone decides which of its two
 * deglued properties a call resolves to. Every other conversion here runs one way only.
 */
package com.galvemex.remotecontrol.gluehelper

import com.galvemex.mobilecore.HDSide
import com.galvemex.remotecontrol.AdjustmentStoppedReason
import com.galvemex.remotecontrol.DeviceInfo
import com.galvemex.remotecontrol.FamilyInfo
import com.galvemex.remotecontrol.PrivateLabel
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlErrorCode
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarningCode
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPresetType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiFamily
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.ProgramType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.StreamingSourceType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.SoundType
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseCategory
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseStatus
import com.galvemex.remotecontrol.requiredinterface.LogData
import com.galvemex.remotecontrol.requiredinterface.MessageSeverity

//  Extensions to deglue between Djinni types and interface model types

//  ProgramType

internal val com.galvemex.remotecontrol.ProgramType.deglued: ProgramType
    get() = when (this) {
        // The when is the getter's value, so Kotlin requires it to cover every Djinni ProgramType
        // constant. A constant added to the Djinni enum stops this file compiling until a branch
        // is added here. The reverse property below then needs the matching branch to keep both
        // directions symmetric.
        com.galvemex.remotecontrol.ProgramType.UNDEFINED -> ProgramType.UNDEFINED
        com.galvemex.remotecontrol.ProgramType.AUTO -> ProgramType.AUTO
        com.galvemex.remotecontrol.ProgramType.MUTE -> ProgramType.MUTE
        com.galvemex.remotecontrol.ProgramType.SPEECH_IN_QUIET -> ProgramType.SPEECH_IN_QUIET
        // Djinni spells this segment I_COM, while the interface enum spells it ICOM. The same
        // rename applies to SPEECH_TV_I_COM_MIC, MUSIC_I_COM_MIC and PHONE_I_COM, so these are the
        // branches to check when two constants fail to match by name.
        com.galvemex.remotecontrol.ProgramType.SPEECH_TV_I_COM_FM_MIC -> ProgramType.SPEECH_TV_ICOM_FM_MIC
        com.galvemex.remotecontrol.ProgramType.SPEECH_TV_I_COM_MIC -> ProgramType.SPEECH_TV_ICOM_MIC
        com.galvemex.remotecontrol.ProgramType.SPEECH_IN_NOISE -> ProgramType.SPEECH_IN_NOISE
        com.galvemex.remotecontrol.ProgramType.SPEECH_IN_VERY_LOUD_NOISE -> ProgramType.SPEECH_IN_VERY_LOUD_NOISE
        com.galvemex.remotecontrol.ProgramType.MUSIC -> ProgramType.MUSIC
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
        com.galvemex.remotecontrol.ProgramType.NO_PROGRAM -> ProgramType.NO_PROGRAM
        com.galvemex.remotecontrol.ProgramType.COMFORT_IN_VERY_LOUD_NOISE -> ProgramType.COMFORT_IN_VERY_LOUD_NOISE
        com.galvemex.remotecontrol.ProgramType.PHONE_I_COM -> ProgramType.PHONE_ICOM
        com.galvemex.remotecontrol.ProgramType.AUTO_STEREO_ZOOM -> ProgramType.AUTO_STEREO_ZOOM
        com.galvemex.remotecontrol.ProgramType.BINAURAL_WIND_NOISE_CANCELLER -> ProgramType.BINAURAL_WIND_NOISE_CANCELLER
        com.galvemex.remotecontrol.ProgramType.SCENARIO_TEST -> ProgramType.SCENARIO_TEST
        com.galvemex.remotecontrol.ProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR -> ProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR
        // MUTE_PROGRAM is kept apart from MUTE on both sides. Mapping both to one constant would
        // leave one of them unreachable when converting back.
        com.galvemex.remotecontrol.ProgramType.MUTE_PROGRAM -> ProgramType.MUTE_PROGRAM
        com.galvemex.remotecontrol.ProgramType.QUIET -> ProgramType.QUIET
        com.galvemex.remotecontrol.ProgramType.REVERBERANT_SPEECH -> ProgramType.REVERBERANT_SPEECH
        com.galvemex.remotecontrol.ProgramType.IN_CAR -> ProgramType.IN_CAR
        com.galvemex.remotecontrol.ProgramType.CAR -> ProgramType.CAR
        // The Djinni name CONV1ON1 has no separators; the interface splits it into CONV_1_ON_1.
        com.galvemex.remotecontrol.ProgramType.CONV1ON1 -> ProgramType.CONV_1_ON_1
        com.galvemex.remotecontrol.ProgramType.CONV_IN_SMALL_GROUP -> ProgramType.CONV_IN_SMALL_GROUP
        com.galvemex.remotecontrol.ProgramType.CONV_IN_LARGE_GROUP -> ProgramType.CONV_IN_LARGE_GROUP
        com.galvemex.remotecontrol.ProgramType.CONV_IN_NOISE -> ProgramType.CONV_IN_NOISE
        // Djinni CROS_MUTE is reported as the interface CROS_MUTE, not as the plain interface
        // MUTE, so callers can tell the two mutes apart.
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
        // ROGER_DM here is a program type and is unrelated to the Roger license enums converted
        // further down; each enum has its own property.
        com.galvemex.remotecontrol.ProgramType.ROGER_DM -> ProgramType.ROGER_DM
        com.galvemex.remotecontrol.ProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE -> ProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE
        com.galvemex.remotecontrol.ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
        // AIR_STREAM_MIC also exists in StreamingSourceType. The program and the streaming source
        // are different enums, and each is converted by its own property, so a value of one cannot
        // be passed to the other's conversion.
        com.galvemex.remotecontrol.ProgramType.AIR_STREAM_MIC -> ProgramType.AIR_STREAM_MIC
    }

/**
 * Converts an interface program type back into the Djinni constant, the inverse of the property
 * above. A call resolves to one or the other by receiver type, so programType.deglued.deglued
 * returns the starting value. Kotlin's exhaustiveness check here covers the interface enum, so a
 * constant added there must be matched by a branch in this when.
 */
internal val ProgramType.deglued: com.galvemex.remotecontrol.ProgramType
    get() = when (this) {
        ProgramType.UNDEFINED -> com.galvemex.remotecontrol.ProgramType.UNDEFINED
        ProgramType.AUTO -> com.galvemex.remotecontrol.ProgramType.AUTO
        ProgramType.MUTE -> com.galvemex.remotecontrol.ProgramType.MUTE
        ProgramType.SPEECH_IN_QUIET -> com.galvemex.remotecontrol.ProgramType.SPEECH_IN_QUIET
        // As in the forward mapping, only the I_COM spelling differs. SPEECH_TV_ICOM_MIC and
        // MUSIC_ICOM_MIC are handled at the end of this when; a when on enum constants matches by
        // identity, so branch order has no effect on the result.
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
        // PHONE_ICOM goes back to Djinni PHONE_I_COM, undoing the forward rename.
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
        // CONV_1_ON_1 goes back to the unseparated Djinni name CONV1ON1.
        ProgramType.CONV_1_ON_1 -> com.galvemex.remotecontrol.ProgramType.CONV1ON1
        ProgramType.CONV_IN_SMALL_GROUP -> com.galvemex.remotecontrol.ProgramType.CONV_IN_SMALL_GROUP
        ProgramType.CONV_IN_LARGE_GROUP -> com.galvemex.remotecontrol.ProgramType.CONV_IN_LARGE_GROUP
        ProgramType.CONV_IN_NOISE -> com.galvemex.remotecontrol.ProgramType.CONV_IN_NOISE
        // Interface CROS_MUTE goes back as Djinni CROS_MUTE, not as Djinni MUTE. Together with
        // the forward mapping, every program type round-trips to itself.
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
        // These two branches complete the reverse table. Without them the when would not be
        // exhaustive and the file would not compile.
        ProgramType.SPEECH_TV_ICOM_MIC -> com.galvemex.remotecontrol.ProgramType.SPEECH_TV_I_COM_MIC
        ProgramType.MUSIC_ICOM_MIC -> com.galvemex.remotecontrol.ProgramType.MUSIC_I_COM_MIC
    }

// PrivateLabel

internal val PrivateLabel.deglued: HiPrivateLabel
    get() = when (this) {
        // Maps the device's private label into HiPrivateLabel one to one. NO is passed through as
        // a constant of its own, so the property never needs a nullable result to express "no
        // label".
        PrivateLabel.NO -> HiPrivateLabel.NO
        PrivateLabel.NHS -> HiPrivateLabel.NHS
        PrivateLabel.LAPPERRE -> HiPrivateLabel.LAPPERRE
        PrivateLabel.SPEC_SAVER -> HiPrivateLabel.SPEC_SAVER
        PrivateLabel.UNITRON_GENERIC_PL -> HiPrivateLabel.UNITRON_GENERIC_PL
        // The interface splits COSTCO into COST_CO, while COSTCO_KIRKLAND below keeps the Djinni
        // spelling. On the interface side the two therefore do not share a COSTCO prefix.
        PrivateLabel.COSTCO -> HiPrivateLabel.COST_CO
        PrivateLabel.ARGOSY -> HiPrivateLabel.ARGOSY
        PrivateLabel.ISTOK -> HiPrivateLabel.ISTOK
        PrivateLabel.BALANCE -> HiPrivateLabel.BALANCE
        PrivateLabel.SELECTIC -> HiPrivateLabel.SELECTIC
        PrivateLabel.NOVA_SENSE -> HiPrivateLabel.NOVA_SENSE
        PrivateLabel.AMPLIFON -> HiPrivateLabel.AMPLIFON
        PrivateLabel.COSTCO_KIRKLAND -> HiPrivateLabel.COSTCO_KIRKLAND
        PrivateLabel.RELATE -> HiPrivateLabel.RELATE
    }

// FamilyInfo

internal val FamilyInfo.deglued: HiFamily
    get() = when (this) {
        // Each Djinni family maps to the HiFamily constant of the same meaning. A constant missing
        // on either side shows up as a compile error in this exhaustive when rather than at run
        // time. NONE is an ordinary value and is not turned into null.
        FamilyInfo.NONE -> HiFamily.NONE
        FamilyInfo.RIO_RIC -> HiFamily.RIO_RIC
        FamilyInfo.DOVER_RIC -> HiFamily.DOVER_RIC
        // A trailing digit gains an underscore on the interface side: COSTCO_BRIO3 becomes
        // COSTCO_BRIO_3, and COSTCO_BRIO4 below becomes COSTCO_BRIO_4. The numbered MOXI, STRIDE
        // and INSERA families already carry the underscore in both enums and map name for name.
        FamilyInfo.COSTCO_BRIO3 -> HiFamily.COSTCO_BRIO_3
        FamilyInfo.LONDON_RIC -> HiFamily.LONDON_RIC
        FamilyInfo.BOSTON_BTE -> HiFamily.BOSTON_BTE
        FamilyInfo.ORLANDO_BTE -> HiFamily.ORLANDO_BTE
        FamilyInfo.LONDON_ITE -> HiFamily.LONDON_ITE
        FamilyInfo.COSTCO_BRIO4 -> HiFamily.COSTCO_BRIO_4
        FamilyInfo.MOZART_RIC -> HiFamily.MOZART_RIC
        FamilyInfo.MOZART_RIC_RL -> HiFamily.MOZART_RIC_RL
        FamilyInfo.MOZART_BTE -> HiFamily.MOZART_BTE
        FamilyInfo.NATHOS_NOVA -> HiFamily.NATHOS_NOVA
        FamilyInfo.NAIDA_LINK_M -> HiFamily.NAIDA_LINK_M
        FamilyInfo.SKY_LINK_M -> HiFamily.SKY_LINK_M
        FamilyInfo.NAIDA_CI_M -> HiFamily.NAIDA_CI_M
        FamilyInfo.SKY_CI_M -> HiFamily.SKY_CI_M
        FamilyInfo.CROS -> HiFamily.CROS
        FamilyInfo.PRINCE_RIC -> HiFamily.PRINCE_RIC
        FamilyInfo.MOZART_RIC_SLIM_DESIGN -> HiFamily.MOZART_RIC_SLIM_DESIGN
        FamilyInfo.FLOYER_RIC -> HiFamily.FLOYER_RIC
        FamilyInfo.MOZART_ITE -> HiFamily.MOZART_ITE
        FamilyInfo.T_MOXI_ALL_500 -> HiFamily.T_MOXI_ALL_500
        FamilyInfo.T_MOXI_ALL_600 -> HiFamily.T_MOXI_ALL_600
        FamilyInfo.T_MOXI_ALL_700 -> HiFamily.T_MOXI_ALL_700
        FamilyInfo.T_MOXI_ALL_800 -> HiFamily.T_MOXI_ALL_800
        FamilyInfo.T_MOXI_ALL_PRO -> HiFamily.T_MOXI_ALL_PRO
        FamilyInfo.D_MOXI_3 -> HiFamily.D_MOXI_3
        FamilyInfo.D_MOXI_5 -> HiFamily.D_MOXI_5
        FamilyInfo.D_MOXI_7 -> HiFamily.D_MOXI_7
        FamilyInfo.D_MOXI_9 -> HiFamily.D_MOXI_9
        FamilyInfo.D_STRIDE_3 -> HiFamily.D_STRIDE_3
        FamilyInfo.D_STRIDE_5 -> HiFamily.D_STRIDE_5
        FamilyInfo.D_STRIDE_7 -> HiFamily.D_STRIDE_7
        FamilyInfo.D_STRIDE_9 -> HiFamily.D_STRIDE_9
        FamilyInfo.DX_MOXI_3 -> HiFamily.DX_MOXI_3
        FamilyInfo.DX_MOXI_5 -> HiFamily.DX_MOXI_5
        FamilyInfo.DX_MOXI_7 -> HiFamily.DX_MOXI_7
        FamilyInfo.DX_MOXI_9 -> HiFamily.DX_MOXI_9
        FamilyInfo.DX_STRIDE_3 -> HiFamily.DX_STRIDE_3
        FamilyInfo.DX_STRIDE_5 -> HiFamily.DX_STRIDE_5
        FamilyInfo.DX_STRIDE_7 -> HiFamily.DX_STRIDE_7
        FamilyInfo.DX_STRIDE_9 -> HiFamily.DX_STRIDE_9
        FamilyInfo.SHIFT -> HiFamily.SHIFT
        FamilyInfo.DX_INSERA_3 -> HiFamily.DX_INSERA_3
        FamilyInfo.DX_INSERA_5 -> HiFamily.DX_INSERA_5
        FamilyInfo.DX_INSERA_7 -> HiFamily.DX_INSERA_7
        FamilyInfo.DX_INSERA_9 -> HiFamily.DX_INSERA_9
        FamilyInfo.MOXI_B_1 -> HiFamily.MOXI_B_1
        FamilyInfo.MOXI_B_3 -> HiFamily.MOXI_B_3
        FamilyInfo.MOXI_B_5 -> HiFamily.MOXI_B_5
        FamilyInfo.MOXI_B_7 -> HiFamily.MOXI_B_7
        FamilyInfo.MOXI_B_9 -> HiFamily.MOXI_B_9
        FamilyInfo.STRIDE_B_1 -> HiFamily.STRIDE_B_1
        FamilyInfo.STRIDE_B_3 -> HiFamily.STRIDE_B_3
        FamilyInfo.STRIDE_B_5 -> HiFamily.STRIDE_B_5
        FamilyInfo.STRIDE_B_7 -> HiFamily.STRIDE_B_7
        FamilyInfo.STRIDE_B_9 -> HiFamily.STRIDE_B_9
    }

// StreamingSourceType

internal val com.galvemex.remotecontrol.StreamingSourceType.deglued: StreamingSourceType
    get() = when (this) {
        // Streaming sources map one to one. ROGER_ADULT_03 and ROGER_SCHOOL_02 keep their numeric
        // suffixes here, unlike the Roger license category mapping further down, which drops them.
        com.galvemex.remotecontrol.StreamingSourceType.TV_CONNECTOR -> StreamingSourceType.TV_CONNECTOR
        // The interface splits A2DP into A_2_DP, so this pair does not match by name.
        com.galvemex.remotecontrol.StreamingSourceType.A2DP -> StreamingSourceType.A_2_DP
        com.galvemex.remotecontrol.StreamingSourceType.MEDIA_STREAMER -> StreamingSourceType.MEDIA_STREAMER
        com.galvemex.remotecontrol.StreamingSourceType.ROGER_ADULT_03 -> StreamingSourceType.ROGER_ADULT_03
        com.galvemex.remotecontrol.StreamingSourceType.ROGER_SCHOOL_02 -> StreamingSourceType.ROGER_SCHOOL_02
        com.galvemex.remotecontrol.StreamingSourceType.AIR_STREAM_MIC -> StreamingSourceType.AIR_STREAM_MIC
    }

/**
 * Converts a Djinni factory preset into the interface FactoryPresetType. The Djinni side has three
 * constants here, and each maps to its namesake.
 */
internal val com.galvemex.remotecontrol.FactoryPresetType.deglued: FactoryPresetType
    get() = when (this) {
        com.galvemex.remotecontrol.FactoryPresetType.RESTAURANT -> FactoryPresetType.RESTAURANT
        com.galvemex.remotecontrol.FactoryPresetType.MUSIC -> FactoryPresetType.MUSIC
        com.galvemex.remotecontrol.FactoryPresetType.TV -> FactoryPresetType.TV
    }

// Roger
internal val com.galvemex.remotecontrol.RogerLicenseStatus.deglued: RogerLicenseStatus
    get() = when (this) {
        // The Djinni upper-case constants map to camel-case interface members; for example,
        // NOT_INSTALLED becomes NotInstalled. These four branches cover the whole Djinni enum, as
        // the exhaustive when requires.
        com.galvemex.remotecontrol.RogerLicenseStatus.NOT_INSTALLED -> RogerLicenseStatus.NotInstalled
        com.galvemex.remotecontrol.RogerLicenseStatus.INSTALLED -> RogerLicenseStatus.Installed
        com.galvemex.remotecontrol.RogerLicenseStatus.LOCKED -> RogerLicenseStatus.Locked
        com.galvemex.remotecontrol.RogerLicenseStatus.BOOKED -> RogerLicenseStatus.Booked
    }

internal val com.galvemex.remotecontrol.RogerLicenseCategory.deglued: RogerLicenseCategory
    get() = when (this) {
        // The numeric suffix is dropped: SCHOOL_02 becomes School and ADULT_03 becomes Adult. Any
        // conversion in the other direction would need explicit branches like these, because the
        // names no longer line up.
        com.galvemex.remotecontrol.RogerLicenseCategory.SCHOOL_02 -> RogerLicenseCategory.School
        com.galvemex.remotecontrol.RogerLicenseCategory.ADULT_03 -> RogerLicenseCategory.Adult
    }

/**
 * Converts the Djinni sound classification into the interface SoundType. The names cannot be
 * matched mechanically, because the Djinni side runs the words together (SPQUIETREV, SPLRGGRP)
 * while the interface splits them (SpQuietRev, SpLrgGrp). Each pair is therefore listed by hand.
 */
internal val com.galvemex.remotecontrol.SoundType.deglued: SoundType
    get() = when (this) {
        // UNDEFINED stays an ordinary constant, Undefined, so an unclassified sound still yields a
        // non-null result.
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
        com.galvemex.remotecontrol.SoundType.CROSMUTE -> SoundType.CrosMute
        com.galvemex.remotecontrol.SoundType.CROSOMNI -> SoundType.CrosOmni
        com.galvemex.remotecontrol.SoundType.CROSBF -> SoundType.CrosBf
        com.galvemex.remotecontrol.SoundType.CROSBINBF -> SoundType.CrosBinBf
    }

/**
 * Converts a Djinni error code into the interface RemoteControlErrorCode. All branches keep the
 * Djinni name except the persistent access-id assumption code below.
 */
internal val com.galvemex.remotecontrol.RemoteControlErrorCode.deglued: RemoteControlErrorCode
    get() = when (this) {
        com.galvemex.remotecontrol.RemoteControlErrorCode.BATTERY_LOW -> RemoteControlErrorCode.BATTERY_LOW
        com.galvemex.remotecontrol.RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED -> RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED
        com.galvemex.remotecontrol.RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_READY -> RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_READY
        com.galvemex.remotecontrol.RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_CONNECTED -> RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_CONNECTED
        com.galvemex.remotecontrol.RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED -> RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED
        com.galvemex.remotecontrol.RemoteControlErrorCode.INCOMPATIBLE_HEARING_DEVICES -> RemoteControlErrorCode.INCOMPATIBLE_HEARING_DEVICES
        com.galvemex.remotecontrol.RemoteControlErrorCode.INTERNAL_ERROR -> RemoteControlErrorCode.INTERNAL_ERROR
        com.galvemex.remotecontrol.RemoteControlErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION -> RemoteControlErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION
        com.galvemex.remotecontrol.RemoteControlErrorCode.UNKNOWN_FITTING_STATE_REQUEST_TIMEOUT -> RemoteControlErrorCode.UNKNOWN_FITTING_STATE_REQUEST_TIMEOUT
        com.galvemex.remotecontrol.RemoteControlErrorCode.UNKNOWN_FITTING_STATE_SERVICE_UNAVAILABLE -> RemoteControlErrorCode.UNKNOWN_FITTING_STATE_SERVICE_UNAVAILABLE
        com.galvemex.remotecontrol.RemoteControlErrorCode.UNKNOWN_FITTING_STATE_UNSPECIFIED_ERROR -> RemoteControlErrorCode.UNKNOWN_FITTING_STATE_UNSPECIFIED_ERROR
        com.galvemex.remotecontrol.RemoteControlErrorCode.FITTING_STATE_INTERPRETATION_FAILED -> RemoteControlErrorCode.FITTING_STATE_INTERPRETATION_FAILED
        // The interface constant is spelled ACCES, with one S, unlike the Djinni name and the two
        // other access-id codes around it. A search for ACCESS_ID on the interface side does not
        // find it.
        com.galvemex.remotecontrol.RemoteControlErrorCode.WRONG_PERSISTENT_ACCESS_ID_ASSUMPTION -> RemoteControlErrorCode.WRONG_PERSISTENT_ACCES_ID_ASSUMPTION
        com.galvemex.remotecontrol.RemoteControlErrorCode.WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION -> RemoteControlErrorCode.WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION
        com.galvemex.remotecontrol.RemoteControlErrorCode.WRONG_VOLATILE_ACCESS_ID_ASSUMPTION -> RemoteControlErrorCode.WRONG_VOLATILE_ACCESS_ID_ASSUMPTION
        com.galvemex.remotecontrol.RemoteControlErrorCode.UNEXPECTED_ACTIVE_PRESET -> RemoteControlErrorCode.UNEXPECTED_ACTIVE_PRESET
        com.galvemex.remotecontrol.RemoteControlErrorCode.PRESETS_PERSISTENCY_WRITE_FAILURE -> RemoteControlErrorCode.PRESETS_PERSISTENCY_WRITE_FAILURE
        // The same PRESETS_PERSISTENCY_READ_FAILURE name also exists as a warning code below. The
        // two enums are distinct, so whether a caller receives the error or the warning depends
        // only on which Djinni enum reported it.
        com.galvemex.remotecontrol.RemoteControlErrorCode.PRESETS_PERSISTENCY_READ_FAILURE -> RemoteControlErrorCode.PRESETS_PERSISTENCY_READ_FAILURE
        com.galvemex.remotecontrol.RemoteControlErrorCode.PRESETS_PERSISTENCY_SCHEMA_UNKNOWN -> RemoteControlErrorCode.PRESETS_PERSISTENCY_SCHEMA_UNKNOWN
    }

/**
 * Converts a Djinni warning code into the interface warning enum, name for name. Warnings are a
 * separate enum from errors, so this property never yields an error code.
 */
internal val com.galvemex.remotecontrol.RemoteControlWarningCode.deglued: RemoteControlWarningCode
    get() = when (this) {
        com.galvemex.remotecontrol.RemoteControlWarningCode.BINAURAL_MISMATCH_RESOLUTION -> RemoteControlWarningCode.BINAURAL_MISMATCH_RESOLUTION
        com.galvemex.remotecontrol.RemoteControlWarningCode.TOGGLE_FULL -> RemoteControlWarningCode.TOGGLE_FULL
        com.galvemex.remotecontrol.RemoteControlWarningCode.PRESETS_PERSISTENCY_READ_FAILURE -> RemoteControlWarningCode.PRESETS_PERSISTENCY_READ_FAILURE
        com.galvemex.remotecontrol.RemoteControlWarningCode.CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM -> RemoteControlWarningCode.CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM
        com.galvemex.remotecontrol.RemoteControlWarningCode.CUSTOM_PRESETS_FULL -> RemoteControlWarningCode.CUSTOM_PRESETS_FULL
        com.galvemex.remotecontrol.RemoteControlWarningCode.EXCEEDING_PRESETS_DELETED -> RemoteControlWarningCode.EXCEEDING_PRESETS_DELETED
        com.galvemex.remotecontrol.RemoteControlWarningCode.EXTERNAL_DEVICE_MODIFIED_PRESETS -> RemoteControlWarningCode.EXTERNAL_DEVICE_MODIFIED_PRESETS
    }

/**
 * Maps the five Djinni severity levels, name for name, to the MessageSeverity of the required
 * interface that receives log messages.
 */
internal val com.galvemex.remotecontrol.MessageSeverity.deglued: MessageSeverity
    get() = when (this) {
        com.galvemex.remotecontrol.MessageSeverity.VERBOSE -> MessageSeverity.VERBOSE
        com.galvemex.remotecontrol.MessageSeverity.DEBUG -> MessageSeverity.DEBUG
        com.galvemex.remotecontrol.MessageSeverity.INFO -> MessageSeverity.INFO
        com.galvemex.remotecontrol.MessageSeverity.WARNING -> MessageSeverity.WARNING
        com.galvemex.remotecontrol.MessageSeverity.ERROR -> MessageSeverity.ERROR
    }

/**
 * Builds a new interface LogData from the Djinni record's key and value each time the property is
 * read, because it is a getter and not a stored value. The two fields are passed as they are, with
 * no trimming or conversion added here.
 */
internal val com.galvemex.remotecontrol.LogData.deglued: LogData
    get() = LogData(
        key = this.key,
        value = this.value
    )

// AdjustmentStoppedReason

internal val AdjustmentStoppedReason.deglued: AdjustmentState
    get() = when (this) {
        // A stop reason becomes an AdjustmentState, and every branch here yields one of the
        // STOPPED_ states. UNDEFINED maps to STOPPED_UNDEFINED, so even an unknown reason is
        // reported as stopped.
        AdjustmentStoppedReason.USER_REQUEST_SUCCESS -> AdjustmentState.STOPPED_USER_REQUEST_SUCCESS
        AdjustmentStoppedReason.USER_REQUEST -> AdjustmentState.STOPPED_USER_REQUEST
        AdjustmentStoppedReason.ACTIVE_PRESET_CHANGE -> AdjustmentState.STOPPED_ACTIVE_PRESET_CHANGED
        // Two pairs here do not share a name: VC_VOLUME_CHANGE is reported as
        // STOPPED_ACTIVE_PRESET_VOLUME_CHANGED, and GENERIC_FAILURE below becomes
        // STOPPED_GENERIC_FAULT. Check these first when adding or renaming reasons.
        AdjustmentStoppedReason.VC_VOLUME_CHANGE -> AdjustmentState.STOPPED_ACTIVE_PRESET_VOLUME_CHANGED
        AdjustmentStoppedReason.CONNECTION_FAILURE -> AdjustmentState.STOPPED_CONNECTION_FAILURE
        AdjustmentStoppedReason.HI_IS_CHARGING -> AdjustmentState.STOPPED_HI_IS_CHARGING
        AdjustmentStoppedReason.GENERIC_FAILURE -> AdjustmentState.STOPPED_GENERIC_FAULT
        AdjustmentStoppedReason.UNDEFINED -> AdjustmentState.STOPPED_UNDEFINED
    }

// DeviceInfo

internal val DeviceInfo.deglued: HearingDeviceInfo
    get() = HearingDeviceInfo(hearingDevice = this)

// HDSide

internal val HDSide.deglued: Side
    get() = when (this) {
        // The when covers both HDSide values, Left and Right, so the result is always Side.LEFT or
        // Side.RIGHT. A value added to HDSide needs a branch here before this file compiles again.
        HDSide.Left -> Side.LEFT
        HDSide.Right -> Side.RIGHT
    }
