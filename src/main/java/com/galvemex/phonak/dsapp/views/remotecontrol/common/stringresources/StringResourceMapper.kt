/*
 * Maps domain values (license status and category, sound types, fitted and factory preset names,
 * preset kinds and program types) to Android string resource IDs. Each mapper is an extension
 * property or function built on a when expression, so the result depends only on the receiver and
 * arguments and no state is shared. Fitted preset names take the longest path: eight program types
 * get a label-dependent variant, three media program types get a streaming-source variant, and all
 * other types use the private base ProgramType table. Both helpers also fall back to that table.
 * Some branches return 0 instead of a resource ID, and unmatched values are passed to
 * typeNotSupported.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.common.stringresources

import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.remotecontrol.common.typeNotSupported
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.PresetType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPresetType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.ProgramType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.StreamingSourceType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.SoundType
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseCategory
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseStatus

/**
 * Only four license statuses have texts. Any other status is passed, as the status itself, to
 * typeNotSupported, so a new status needs a branch here or it takes that path.
 */
val RogerLicenseStatus.stringRes: Int
    get() {
        return when (this) {
            RogerLicenseStatus.NotInstalled -> R.string.rc_roger_license_status_notinstalled
            RogerLicenseStatus.Installed -> R.string.rc_roger_license_status_installed
            RogerLicenseStatus.Locked -> R.string.rc_roger_license_status_locked
            RogerLicenseStatus.Booked -> R.string.rc_roger_license_status_booked
            else -> typeNotSupported(this)
        }
    }

/**
 * The when has no else, so it must cover every category, and a new category stops compilation
 * until it is mapped. Undefined returns 0, which is Android's null resource ID, so callers must
 * check for 0 before resolving it to text.
 */
val RogerLicenseCategory.stringRes: Int
    get() {
        return when (this) {
            RogerLicenseCategory.Undefined -> 0
            RogerLicenseCategory.Adult -> R.string.rc_streaming_source_type_rogerAdult03
            RogerLicenseCategory.School -> R.string.rc_streaming_source_type_rogerSchool02
        }
    }

/**
 * Each listed sound type has its own resource. Anything not listed, such as a type added later,
 * goes to typeNotSupported rather than to a default string.
 */
val SoundType.stringRes: Int
    get() {
        return when (this) {
            SoundType.Undefined -> R.string.rc_soundtype_undefined
            SoundType.Measure -> R.string.rc_soundtype_measure
            SoundType.SpQuiet -> R.string.rc_soundtype_sp_quiet
            SoundType.SpQuietRev -> R.string.rc_soundtype_sp_quiet_rev
            SoundType.SpNoise -> R.string.rc_soundtype_sp_noise
            SoundType.Noise -> R.string.rc_soundtype_noise
            SoundType.Music -> R.string.rc_soundtype_music
            SoundType.Phone -> R.string.rc_soundtype_phone
            SoundType.Quiet -> R.string.rc_soundtype_quiet
            SoundType.InCar -> R.string.rc_soundtype_in_car
            SoundType.SpSmGrp -> R.string.rc_soundtype_sp_sm_grp
            SoundType.SpLrgGrp -> R.string.rc_soundtype_sp_lrg_grp
            SoundType.CrosMute -> R.string.rc_soundtype_cros_mute
            SoundType.CrosOmni -> R.string.rc_soundtype_cros_omni
            SoundType.CrosBf -> R.string.rc_soundtype_cros_bf
            SoundType.CrosBinBf -> R.string.rc_soundtype_cros_bin_bf
            else -> typeNotSupported(this)
        }
    }

/**
 * Chooses the text for a fitted preset from its type. hiPrivateLabel matters only for the first
 * group and streamingSourceType only for the second; every other type ignores both and uses the
 * base table.
 */
fun PresetName.Fitted.stringRes(hiPrivateLabel: HiPrivateLabel): Int {
    return when (type) {
        // These eight types are exactly the ones mapDefaultWithCostCoVariantToStringRes has label
        // variants for. A type added here without a matching branch there simply yields its base
        // text.
        ProgramType.SPEECH_IN_QUIET,
        ProgramType.SPEECH_IN_NOISE,
        ProgramType.COMFORT_IN_NOISE,
        ProgramType.MANUAL_DIRECTION,
        ProgramType.REVERBERANT_ROOM_QUIET,
        ProgramType.AUTO_STEREO_ZOOM,
        ProgramType.REVERBERANT_SPEECH,
        ProgramType.IN_CAR -> {
            mapDefaultWithCostCoVariantToStringRes(type, hiPrivateLabel)
        }
        // Media program names depend on the audio source. A null streamingSourceType yields 0, not
        // the plain media text: MEDIA_SENSE_OS with no source gives 0, while with TV_CONNECTOR it
        // gives the TV connector variant.
        ProgramType.MEDIA_SENSE_OS,
        ProgramType.SPEECH_IN_MEDIA_SENSE_OS,
        ProgramType.MUSIC_IN_MEDIA_SENSE_OS -> {
            // let runs only when streamingSourceType is non-null, and the elvis operator then
            // turns the null case into 0.
            streamingSourceType?.let {
                mapDynamicProgramToStringRes(type, it)
            } ?: 0
        }
        else -> {
            // Every remaining ProgramType, UNDEFINED included, resolves through the base table.
            type.stringRes
        }
    }
}

/**
 * Only three factory preset types have texts. Others go to typeNotSupported, which receives the
 * whole preset name rather than just its type.
 */
val PresetName.Factory.stringRes: Int
    get() {
        return when (type) {
            FactoryPresetType.RESTAURANT -> R.string.rc_programtype_restaurant
            FactoryPresetType.MUSIC -> R.string.rc_programtype_music
            FactoryPresetType.TV -> R.string.rc_programtype_tv
            else -> typeNotSupported(this)
        }
    }

/**
 * The when is exhaustive without an else, so a new PresetType must be given a resource before the
 * code compiles. FACTORY maps to the app program text, not to a factory-named string.
 */
val PresetType.stringRes: Int
    get() {
        return when (this) {
            PresetType.FITTED -> R.string.ha_program_type_fitted
            PresetType.FACTORY -> R.string.ha_program_type_app
            PresetType.CUSTOM -> R.string.ha_program_type_custom
        }
    }

/**
 * Public, so code outside fitted preset names can call it. It returns a label variant only when
 * the program type is one of eight listed types and the label is one of two specific values; every
 * other combination uses the base table. Example: SPEECH_IN_NOISE with any other label gives
 * rc_programtype_speech_in_noise, while IN_CAR with either of the two labels gives the in-car
 * variant.
 */
fun mapDefaultWithCostCoVariantToStringRes(
    programType: ProgramType,
    hiPrivateLabel: HiPrivateLabel
): Int {
    // Computed once, so each branch below only compares the program type. A type equals at most
    // one constant, so the order of the branches does not change the result.
    val isCostCoStore = hiPrivateLabel == HiPrivateLabel.COST_CO ||
            hiPrivateLabel == HiPrivateLabel.COSTCO_KIRKLAND
    // A type outside the eight gets its base text whatever the label, so passing such a type is
    // harmless.
    return when {
        ProgramType.SPEECH_IN_QUIET == programType && isCostCoStore -> R.string.rc_programtype_speech_in_quiet_costco
        ProgramType.SPEECH_IN_NOISE == programType && isCostCoStore -> R.string.rc_programtype_speech_in_noise_costco
        ProgramType.COMFORT_IN_NOISE == programType && isCostCoStore -> R.string.rc_programtype_comfort_in_noise_costco
        ProgramType.MANUAL_DIRECTION == programType && isCostCoStore -> R.string.rc_programtype_manual_direction_costco
        ProgramType.REVERBERANT_ROOM_QUIET == programType && isCostCoStore -> R.string.rc_programtype_reverberant_room_quiet_costco
        ProgramType.AUTO_STEREO_ZOOM == programType && isCostCoStore -> R.string.rc_programtype_auto_stereo_zoom_costco
        ProgramType.REVERBERANT_SPEECH == programType && isCostCoStore -> R.string.rc_programtype_reverberant_speech_costco
        ProgramType.IN_CAR == programType && isCostCoStore -> R.string.rc_programtype_in_car_costco
        else -> programType.stringRes
    }
}

/**
 * Picks one of three texts for each media program type: a TV connector variant, an A2DP variant,
 * or the plain media text for any other source.
 */
private fun mapDynamicProgramToStringRes(
    programType: ProgramType,
    streamingSourceType: StreamingSourceType
): Int {
    // Types other than the three media ones fall back to the base table, so an unexpected program
    // type still gets its plain text.
    return when (programType) {
        ProgramType.MEDIA_SENSE_OS -> {
            when (streamingSourceType) {
                StreamingSourceType.TV_CONNECTOR -> R.string.rc_programtype_media_sense_os_tv_connector
                // A_2_DP is the Bluetooth audio streaming profile, so audio streamed over
                // Bluetooth gets its own wording.
                StreamingSourceType.A_2_DP -> R.string.rc_programtype_media_sense_os_a2dp
                else -> R.string.rc_programtype_media_sense_os
            }
        }
        ProgramType.SPEECH_IN_MEDIA_SENSE_OS -> {
            when (streamingSourceType) {
                StreamingSourceType.TV_CONNECTOR -> R.string.rc_programtype_speech_in_media_sense_os_tv_connector
                StreamingSourceType.A_2_DP -> R.string.rc_programtype_speech_in_media_sense_os_a2dp
                else -> R.string.rc_programtype_speech_in_media_sense_os
            }
        }
        ProgramType.MUSIC_IN_MEDIA_SENSE_OS -> {
            when (streamingSourceType) {
                StreamingSourceType.TV_CONNECTOR -> R.string.rc_programtype_music_in_media_sense_os_tv_connector
                StreamingSourceType.A_2_DP -> R.string.rc_programtype_music_in_media_sense_os_a2dp
                else -> R.string.rc_programtype_music_in_media_sense_os
            }
        }
        else -> programType.stringRes
    }
}

/**
 * The base table is shared by the fitted-name fallback and both helpers, and it holds the plain
 * texts that the label and streaming variants replace. It is private and has no else, so it must
 * name every ProgramType constant, and adding a constant breaks compilation until it is mapped
 * here.
 */
private val ProgramType.stringRes: Int
    get() {
        return when (this) {
            ProgramType.SPEECH_IN_QUIET -> R.string.rc_programtype_speech_in_quiet
            ProgramType.SPEECH_IN_NOISE -> R.string.rc_programtype_speech_in_noise
            ProgramType.COMFORT_IN_NOISE -> R.string.rc_programtype_comfort_in_noise
            ProgramType.MANUAL_DIRECTION -> R.string.rc_programtype_manual_direction
            ProgramType.REVERBERANT_ROOM_QUIET -> R.string.rc_programtype_reverberant_room_quiet
            ProgramType.AUTO_STEREO_ZOOM -> R.string.rc_programtype_auto_stereo_zoom
            ProgramType.REVERBERANT_SPEECH -> R.string.rc_programtype_reverberant_speech
            ProgramType.IN_CAR -> R.string.rc_programtype_in_car
            // The three media types also appear here, so a media type reaching this table through
            // a helper fallback still gets its plain text.
            ProgramType.MEDIA_SENSE_OS -> R.string.rc_programtype_media_sense_os
            ProgramType.SPEECH_IN_MEDIA_SENSE_OS -> R.string.rc_programtype_speech_in_media_sense_os
            ProgramType.MUSIC_IN_MEDIA_SENSE_OS -> R.string.rc_programtype_music_in_media_sense_os
            ProgramType.UNDEFINED -> R.string.rc_programtype_undefined
            ProgramType.AUTO -> R.string.rc_programtype_automatic
            ProgramType.MUTE -> R.string.rc_programtype_mute
            ProgramType.SPEECH_TV_ICOM_FM_MIC -> R.string.rc_programtype_speech_tv_i_com_fm_mic
            ProgramType.SPEECH_TV_ICOM_MIC -> R.string.rc_programtype_speech_tv_i_com_mic
            ProgramType.SPEECH_IN_VERY_LOUD_NOISE -> R.string.rc_programtype_speech_in_very_loud_noise
            ProgramType.MUSIC -> R.string.rc_programtype_music
            ProgramType.MUSIC_ICOM_MIC -> R.string.rc_programtype_music_icom_mic
            ProgramType.MUSIC_FM_MIC -> R.string.rc_programtype_music_fm_mic
            ProgramType.PHONE -> R.string.rc_programtype_phone
            ProgramType.PHONE_T_COIL_MIC -> R.string.rc_programtype_phone_t_coil_mic
            ProgramType.PHONE_CLICK_N_TALK_MIC -> R.string.rc_programtype_phone_click_n_talk_mic
            ProgramType.SCHOOL_FM_MIC -> R.string.rc_programtype_school_fm_mic
            ProgramType.CALM_SITUATION_FM -> R.string.rc_programtype_calm_situation_fm
            ProgramType.PHONE_FM_MIC -> R.string.rc_programtype_phone_fm_mic
            ProgramType.TV_FM_MIC -> R.string.rc_programtype_tv_fm_mic
            ProgramType.CUSTOM -> R.string.rc_programtype_custom
            ProgramType.TV_T_COIL_MIC -> R.string.rc_programtype_tv_t_coil_mic
            ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC -> R.string.rc_programtype_public_buildings_t_coil_mic
            ProgramType.MEASUREMENT -> R.string.rc_programtype_measurement
            ProgramType.NO_PROGRAM -> R.string.rc_programtype_no_program
            ProgramType.COMFORT_IN_VERY_LOUD_NOISE -> R.string.rc_programtype_comfort_in_very_loud_noise
            ProgramType.PHONE_ICOM -> R.string.rc_programtype_phone_i_com
            ProgramType.BINAURAL_WIND_NOISE_CANCELLER -> R.string.rc_programtype_binaural_wind_noise_canceller
            ProgramType.SCENARIO_TEST -> R.string.rc_programtype_scenario_test
            ProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR -> R.string.rc_programtype_speech_in_noise_with_omni_noise_floor
            ProgramType.MUTE_PROGRAM -> R.string.rc_programtype_mute_program
            ProgramType.QUIET -> R.string.rc_programtype_quiet
            ProgramType.CAR -> R.string.rc_programtype_car
            ProgramType.CONV_1_ON_1 -> R.string.rc_programtype_conv_1_on_1
            ProgramType.CONV_IN_SMALL_GROUP -> R.string.rc_programtype_conv_in_small_group
            ProgramType.CONV_IN_LARGE_GROUP -> R.string.rc_programtype_conv_in_large_group
            ProgramType.CONV_IN_NOISE -> R.string.rc_programtype_conv_in_noise
            ProgramType.CROS_MUTE -> R.string.rc_programtype_cros_mute
            ProgramType.CROS_OMNI -> R.string.rc_programtype_cros_omni
            ProgramType.CROS_BF -> R.string.rc_programtype_cros_bf
            ProgramType.CROS_BIN_BF -> R.string.rc_programtype_cros_bin_bf
            ProgramType.NOISE_NO_SPEECH -> R.string.rc_programtype_noise_no_speech
            ProgramType.OFF_EAR -> R.string.rc_programtype_off_ear
            ProgramType.PHONE_HFP_MONAURAL -> R.string.rc_programtype_phone_hfp_monaural
            ProgramType.SPEECH_MEDIA_STREAM -> R.string.rc_programtype_speech_media_stream
            ProgramType.MUSIC_MEDIA_STREAM -> R.string.rc_programtype_music_media_stream
            ProgramType.PHONE_HFP_BINAURAL -> R.string.rc_programtype_phone_hfp_binaural
            ProgramType.ROGER_DM -> R.string.rc_programtype_roger_dm
            ProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE -> R.string.rc_programtype_phone_t_coil_mic_ambient_balance
            ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> R.string.rc_programtype_public_buildings_t_coil_mic_ambient_balance
            ProgramType.AIR_STREAM_MIC -> R.string.rc_programtype_air_stream_mic
            ProgramType.SPEECH_FROM_MASK -> R.string.rc_programtype_speech_from_mask
            ProgramType.ACOUSTIC_TELEVISION -> R.string.rc_programtype_acoustic_television
            ProgramType.TRANSPORTATION -> R.string.rc_programtype_transportation
            ProgramType.MUSIC_V2 -> R.string.rc_programtype_music_v2
            ProgramType.LOUD_RESTAURANT -> R.string.rc_programtype_loud_restraurant
            ProgramType.QUIET_RESTAURANT -> R.string.rc_programtype_quiet_restraurant
            ProgramType.OUTDOORS -> R.string.rc_programtype_outdoors
            ProgramType.SELF_TEST -> R.string.rc_programtype_selftest
            ProgramType.LEAKAGE_TEST_A_V_OPENED -> R.string.rc_programtype_leakagetest_avopened
            ProgramType.LEAKAGE_TEST_A_V_CLOSED -> R.string.rc_programtype_leakagetest_avclosed
            ProgramType.DNN_NOISE_REDUCTION -> R.string.rc_programtype_dnnnoisereduction
            ProgramType.SPEECH_PRO -> R.string.rc_programtype_speechpro
            ProgramType.CONV_IN_LOUD_NOISE -> R.string.rc_programtype_conv_inloudnoise
            ProgramType.CONV_IN_LOUD_NOISE_V2 -> R.string.rc_programtype_conv_inloudnoise_v2
            ProgramType.DYNAMIC_CAR -> R.string.rc_programtype_dynamiccar
            ProgramType.DYNAMIC_CAR_V2 -> R.string.rc_programtype_dynamiccarv2
            ProgramType.IN_CAR_BF -> R.string.rc_programtype_in_car_bf
            ProgramType.FEEDBACK_TEST_TFM_AV_OPEN -> R.string.rc_programtype_feedback_test_tfm_av_open
            ProgramType.FEEDBACK_TEST_TFM_AV_CLOSED -> R.string.rc_programtype_feedback_test_tfm_av_closed
            ProgramType.TINNITUS -> R.string.rc_programtype_tinnitus
        }
    }

/**
 * Takes no input and always returns the same fixed resource ID.
 */
fun getAutomateExtension(): Int = R.string.rc_programtype_auto_dover_ric
