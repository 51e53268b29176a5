/*
 * Defines program types as a sealed interface with four implementations, two fixed enums and two
 * data classes carrying a name, so a when over a HiProgramType can be exhaustive without an else
 * branch.
 */
package app.ixsaria.domain.models

sealed interface HiProgramType {

    /**
     * Fitted is the type HiProgram takes for baseProgramType and frozenProgramType; entry order
     * sets ordinal, so inserting an entry shifts the ordinals of all later ones.
     */
    @Suppress("EnumEntryName")
    enum class Fitted : HiProgramType {
        UNDEFINED,
        /**
         * HiProgram.isAutomatic is true only for this entry, and only such programs keep a
         * frozenProgramType.
         */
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
        IN_CAR_BF,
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
        FEEDBACK_TEST_TFM_AV_OPEN,
        FEEDBACK_TEST_TFM_AV_CLOSED,
        TINNITUS
    }

    /**
     * These entries are a separate type from Fitted even where names repeat, so Factory.MUSIC
     * never equals Fitted.MUSIC.
     */
    enum class Factory : HiProgramType {
        RESTAURANT,
        MUSIC,
        TV,
        DNNNOISEREDUCTION
    }

    /**
     * Custom and OptionalAppProgram compare by name, so two Custom values with the same name are
     * equal, but a Custom never equals an OptionalAppProgram.
     */
    data class Custom(val name: String) : HiProgramType

    data class OptionalAppProgram(val name: String) : HiProgramType
}
