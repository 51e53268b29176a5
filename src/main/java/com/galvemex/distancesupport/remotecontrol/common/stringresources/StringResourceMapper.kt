/*
 * Turns remote-control domain values into Android string resource ids: Roger license status and
 * type, sound type, and fitted or factory preset names. Each goes through an extension property
 * whose getter carries @StringRes, so lint can check that the Int is used as a string id. Fitted
 * preset names take the longest path: they choose among an auto-program helper, a private-label
 * variant helper and a streaming-source helper, and all of those end in the shared default program
 * table. When a value has no entry, the status, sound and factory mappers hand it to
 * typeNotSupported, and the program table shows undefined text. A media program with no streaming
 * source yields 0.
 */
package com.galvemex.distancesupport.remotecontrol.common.stringresources

import androidx.annotation.StringRes
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.common.typeNotSupported
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.RogerLicenseType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPresetType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiFamily
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.ProgramType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.StreamingSourceType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.SoundType
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseStatus

/**
 * The when needs an else branch, so it is not closed over these four statuses; any other
 * RogerLicenseStatus value is passed to typeNotSupported.
 */
@get:StringRes
val RogerLicenseStatus.stringRes: Int
    get() = when (this) {
        RogerLicenseStatus.NotInstalled -> R.string.rc_roger_license_status_notinstalled
        RogerLicenseStatus.Installed -> R.string.rc_roger_license_status_installed
        RogerLicenseStatus.Locked -> R.string.rc_roger_license_status_locked
        RogerLicenseStatus.Booked -> R.string.rc_roger_license_status_booked
        else -> typeNotSupported(this)
    }

/**
 * There is no else branch, and as an expression the when must be exhaustive, so a new
 * RogerLicenseType value fails compilation here until it gets a string. Both types reuse keys from
 * the rc_streaming_source_type group.
 */
@get:StringRes
val RogerLicenseType.stringRes: Int
    get() = when(this) {
        RogerLicenseType.ROGER_ADULT_03 -> R.string.rc_streaming_source_type_rogerAdult03
        RogerLicenseType.ROGER_SCHOOL_02 -> R.string.rc_streaming_source_type_rogerSchool02
    }

/**
 * Sixteen sound types have text. Undefined has its own key, so it is handled here rather than
 * reaching the else branch and typeNotSupported.
 */
@get:StringRes
val SoundType.stringRes: Int
    get() = when (this) {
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
        // The Cros entries parallel the CROS_ program types but use their own rc_soundtype keys,
        // so the sound texts and program texts can be changed independently.
        SoundType.CrosMute -> R.string.rc_soundtype_cros_mute
        SoundType.CrosOmni -> R.string.rc_soundtype_cros_omni
        SoundType.CrosBf -> R.string.rc_soundtype_cros_bf
        SoundType.CrosBinBf -> R.string.rc_soundtype_cros_bin_bf
        else -> typeNotSupported(this)
    }

/**
 * Switches on the preset's ProgramType and hands it to one of three helpers, or to the default
 * table for every other type. The result depends only on type and, for media programs, on
 * streamingSourceType.
 */
@get:StringRes
val PresetName.Fitted.stringRes: Int
    get() = when (type) {
        // Because UNKNOWN and NONE are passed in, neither the private-label branch nor the family
        // branch of the helper matches, so this resolves to rc_programtype_auto.
        ProgramType.AUTO -> mapAutoTypeToStringRes(HiPrivateLabel.UNKNOWN, HiFamily.NONE)
        // These nine types go through the label helper with UNKNOWN as the label, so each reaches
        // its else and gets the plain default text; for example, IN_CAR gives
        // rc_programtype_in_car. PUBLIC_BUILDINGS_T_COIL_MIC has no variant branch at all.
        ProgramType.SPEECH_IN_QUIET,
        ProgramType.SPEECH_IN_NOISE,
        ProgramType.COMFORT_IN_NOISE,
        ProgramType.MANUAL_DIRECTION,
        ProgramType.REVERBERANT_ROOM_QUIET,
        ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC,
        ProgramType.AUTO_STEREO_ZOOM,
        ProgramType.REVERBERANT_SPEECH,
        ProgramType.IN_CAR -> mapDefaultWithCostCoVariantToStringRes(this.type, HiPrivateLabel.UNKNOWN)

        // Media-sense programs need the streaming source to choose their text. When
        // streamingSourceType is null the result is 0, Android's null resource id, which names no
        // string and cannot be resolved to text.
        ProgramType.MEDIA_SENSE_OS,
        ProgramType.SPEECH_IN_MEDIA_SENSE_OS,
        ProgramType.MUSIC_IN_MEDIA_SENSE_OS -> streamingSourceType?.let { mapDynamicProgramToStringRes(this.type, it) } ?: 0
        else -> mapDefaultProgramToStringRes(this.type)
    }

/**
 * Only three factory presets have text, and they reuse rc_programtype keys. Anything else passes
 * the whole preset, not just its type, to typeNotSupported.
 */
@get:StringRes
val PresetName.Factory.stringRes: Int
    get() = when (type) {
        FactoryPresetType.RESTAURANT -> R.string.rc_programtype_restaurant
        // This is the same key as ProgramType.MUSIC in the default table, so a factory music
        // preset and a fitted music program show identical text.
        FactoryPresetType.MUSIC -> R.string.rc_programtype_music
        FactoryPresetType.TV -> R.string.rc_programtype_tv
        else -> typeNotSupported(this)
    }

/**
 * The label check runs first, so it outranks the family. COST_CO with DOVER_RIC gives
 * rc_programtype_auto_costco, while UNKNOWN with DOVER_RIC gives rc_programtype_auto_dover_ric.
 */
private fun mapAutoTypeToStringRes(hiPrivateLabel: HiPrivateLabel, hiFamily: HiFamily) = when {
    hiPrivateLabel == HiPrivateLabel.COST_CO -> R.string.rc_programtype_auto_costco
    // These four families share one alternate auto text; any other family, including NONE, gets
    // the plain auto text.
    hiFamily == HiFamily.DOVER_RIC
            || hiFamily == HiFamily.RIO_RIC
            || hiFamily == HiFamily.COSTCO_BRIO_3
            || hiFamily == HiFamily.COSTCO_BRIO_4 -> R.string.rc_programtype_auto_dover_ric
    else -> R.string.rc_programtype_auto
}

/**
 * Picks the private label variant of a program name where one exists,
 * otherwise falls back to the default program name.
 */
private fun mapDefaultWithCostCoVariantToStringRes(programType: ProgramType, hiPrivateLabel: HiPrivateLabel): Int = when {
    // Each branch needs both its program type and the COST_CO label; with any other label the
    // chain reaches the else. For example, SPEECH_IN_NOISE with COST_CO gives
    // rc_programtype_speech_in_noise_costco, and with UNKNOWN it gives
    // rc_programtype_speech_in_noise.
    ProgramType.AUTO == programType && hiPrivateLabel == HiPrivateLabel.COST_CO -> R.string.rc_programtype_auto_costco
    ProgramType.SPEECH_IN_QUIET == programType && hiPrivateLabel == HiPrivateLabel.COST_CO -> R.string.rc_programtype_speech_in_quiet_costco
    ProgramType.SPEECH_IN_NOISE == programType && hiPrivateLabel == HiPrivateLabel.COST_CO -> R.string.rc_programtype_speech_in_noise_costco
    ProgramType.COMFORT_IN_NOISE == programType && hiPrivateLabel == HiPrivateLabel.COST_CO -> R.string.rc_programtype_comfort_in_noise_costco
    ProgramType.MANUAL_DIRECTION == programType && hiPrivateLabel == HiPrivateLabel.COST_CO -> R.string.rc_programtype_manual_direction_costco
    ProgramType.REVERBERANT_ROOM_QUIET == programType && hiPrivateLabel == HiPrivateLabel.COST_CO -> R.string.rc_programtype_reverberant_room_quiet_costco
    ProgramType.AUTO_STEREO_ZOOM == programType && hiPrivateLabel == HiPrivateLabel.COST_CO -> R.string.rc_programtype_auto_stereo_zoom_costco
    ProgramType.REVERBERANT_SPEECH == programType && hiPrivateLabel == HiPrivateLabel.COST_CO -> R.string.rc_programtype_reverberant_speech_costco
    ProgramType.IN_CAR == programType && hiPrivateLabel == HiPrivateLabel.COST_CO -> R.string.rc_programtype_in_car_costco
    else -> mapDefaultProgramToStringRes(programType)
}

/**
 * The outer when picks the program and the inner one picks the source. Only TV_CONNECTOR and
 * A_2_DP have dedicated text, and non-media program types go to the default table.
 */
private fun mapDynamicProgramToStringRes(programType: ProgramType, streamingSourceType: StreamingSourceType): Int =
    when (programType) {
        // For example, MEDIA_SENSE_OS with TV_CONNECTOR gives
        // rc_programtype_media_sense_os_tv_connector. Any source other than those two gives
        // rc_programtype_media_sense_os, the same key the default table holds for this type.
        ProgramType.MEDIA_SENSE_OS -> when (streamingSourceType) {
            StreamingSourceType.TV_CONNECTOR -> R.string.rc_programtype_media_sense_os_tv_connector
            StreamingSourceType.A_2_DP -> R.string.rc_programtype_media_sense_os_a2dp
            else -> R.string.rc_programtype_media_sense_os
        }

        ProgramType.SPEECH_IN_MEDIA_SENSE_OS -> when (streamingSourceType) {
            StreamingSourceType.TV_CONNECTOR -> R.string.rc_programtype_speech_in_media_sense_os_tv_connector
            StreamingSourceType.A_2_DP -> R.string.rc_programtype_speech_in_media_sense_os_a2dp
            else -> R.string.rc_programtype_speech_in_media_sense_os
        }

        ProgramType.MUSIC_IN_MEDIA_SENSE_OS -> when (streamingSourceType) {
            StreamingSourceType.TV_CONNECTOR -> R.string.rc_programtype_music_in_media_sense_os_tv_connector
            StreamingSourceType.A_2_DP -> R.string.rc_programtype_music_in_media_sense_os_a2dp
            else -> R.string.rc_programtype_music_in_media_sense_os
        }
        else -> mapDefaultProgramToStringRes(programType)
    }

/**
 * The final fallback for the functions above, so each entry here must stay valid on its own. Program
 * types this screen names no text for show as undefined.
 */
private fun mapDefaultProgramToStringRes(programType: ProgramType): Int = when (programType) {
    // UNDEFINED shares its key with the else branch at the end, so from the id alone a caller
    // cannot tell an undefined program from a type this table lacks.
    ProgramType.UNDEFINED -> R.string.rc_programtype_undefined
    ProgramType.AUTO -> R.string.rc_programtype_auto
    ProgramType.MUTE -> R.string.rc_programtype_mute
    ProgramType.SPEECH_IN_QUIET -> R.string.rc_programtype_speech_in_quiet
    ProgramType.SPEECH_TV_ICOM_FM_MIC -> R.string.rc_programtype_speech_tv_i_com_fm_mic
    ProgramType.SPEECH_TV_ICOM_MIC -> R.string.rc_programtype_speech_tv_i_com_mic
    ProgramType.SPEECH_IN_NOISE -> R.string.rc_programtype_speech_in_noise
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
    ProgramType.COMFORT_IN_NOISE -> R.string.rc_programtype_comfort_in_noise
    ProgramType.MANUAL_DIRECTION -> R.string.rc_programtype_manual_direction
    ProgramType.REVERBERANT_ROOM_QUIET -> R.string.rc_programtype_reverberant_room_quiet
    ProgramType.CUSTOM -> R.string.rc_programtype_custom
    ProgramType.TV_T_COIL_MIC -> R.string.rc_programtype_tv_t_coil_mic
    ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC -> R.string.rc_programtype_public_buildings_t_coil_mic
    ProgramType.MEASUREMENT -> R.string.rc_programtype_measurement
    ProgramType.NO_PROGRAM -> R.string.rc_programtype_no_program
    ProgramType.COMFORT_IN_VERY_LOUD_NOISE -> R.string.rc_programtype_comfort_in_very_loud_noise
    ProgramType.PHONE_ICOM -> R.string.rc_programtype_phone_i_com
    ProgramType.AUTO_STEREO_ZOOM -> R.string.rc_programtype_auto_stereo_zoom
    ProgramType.BINAURAL_WIND_NOISE_CANCELLER -> R.string.rc_programtype_binaural_wind_noise_canceller
    ProgramType.SCENARIO_TEST -> R.string.rc_programtype_scenario_test
    ProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR -> R.string.rc_programtype_speech_in_noise_with_omni_noise_floor
    // MUTE and MUTE_PROGRAM map to separate keys, as do IN_CAR and CAR below, so each pair can
    // carry different text.
    ProgramType.MUTE_PROGRAM -> R.string.rc_programtype_mute_program
    ProgramType.QUIET -> R.string.rc_programtype_quiet
    ProgramType.REVERBERANT_SPEECH -> R.string.rc_programtype_reverberant_speech
    ProgramType.IN_CAR -> R.string.rc_programtype_in_car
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
    // The fitted mapper does not route these two stream types through the streaming-source helper,
    // so their text is the same for every streamingSourceType.
    ProgramType.SPEECH_MEDIA_STREAM -> R.string.rc_programtype_speech_media_stream
    ProgramType.MUSIC_MEDIA_STREAM -> R.string.rc_programtype_music_media_stream
    ProgramType.MEDIA_SENSE_OS -> R.string.rc_programtype_media_sense_os
    ProgramType.SPEECH_IN_MEDIA_SENSE_OS -> R.string.rc_programtype_speech_in_media_sense_os
    ProgramType.MUSIC_IN_MEDIA_SENSE_OS -> R.string.rc_programtype_music_in_media_sense_os
    ProgramType.PHONE_HFP_BINAURAL -> R.string.rc_programtype_phone_hfp_binaural
    ProgramType.ROGER_DM -> R.string.rc_programtype_roger_dm
    // The ambient-balance variants have their own keys rather than reusing the plain T-coil
    // entries, so their text can differ.
    ProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE -> R.string.rc_programtype_phone_t_coil_mic_ambient_balance
    ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> R.string.rc_programtype_public_buildings_t_coil_mic_ambient_balance
    ProgramType.AIR_STREAM_MIC -> R.string.rc_programtype_air_stream_mic
    else -> R.string.rc_programtype_undefined
}
