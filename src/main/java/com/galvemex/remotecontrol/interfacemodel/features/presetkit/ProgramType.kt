package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * Lists program types for Base Programs and Streaming presets.
 */
enum class ProgramType {
    /**
     * Undefined
     */
    UNDEFINED, // 0,

    /**
     * The auto program which uses both microphones' audio and decides which of the former automatic
     * programs has to be applied (Omni outside / Directional outside / Omni inside). Not to be
     * confused with [MUSIC_V2].
     */
    AUTO, // 1,

    /**
     * The mute program
     */
    MUTE, // 2,

    /**
     * The "speech from the front in quiet" program
     */
    SPEECH_IN_QUIET, // 3,

    /**
     * The "speech from the front (TV)" program for being in direct connection to the TV device,
     * which will transmit speech signal from the front.
     */
    SPEECH_TV_ICOM_FM_MIC, // 4,

    /**
     * The same as "speech from the front (TV)" program, but HUB config may explicitly create
     * different behavior
     */
    SPEECH_TV_ICOM_MIC, // 5,

    /**
     * The "speech from the front in noise" program
     */
    SPEECH_IN_NOISE, // 6,

    /**
     * The "speech from the front in very loud noise (omnidirectional)" program
     */
    SPEECH_IN_VERY_LOUD_NOISE, // 7,

    /**
     * The "music" program
     */
    MUSIC, // 8,

    /**
     * The "music (TV connector)" program for being in direct connection to the TV device to also
     * pick up music from the TV
     */
    MUSIC_ICOM_MIC, // 9,

    /**
     * The "music (FM microphone)" program for being in direct connection to a person, for example,
     * a teacher in a school environment
     */
    MUSIC_FM_MIC, // 10,

    /**
     * The "phone" program
     */
    PHONE, // 11,

    /**
     * The "phone (telecoil)" program for picking up magnetic telefone fields at hearing loops
     */
    PHONE_T_COIL_MIC, // 12,

    /**
     * The "phone (click n talk)" optimal for phone usage
     */
    PHONE_CLICK_N_TALK_MIC, // 13,

    /**
     * The school program used with the School+ App
     */
    SCHOOL_FM_MIC, // 14,

    /**
     * The "calm situation (Roger Pen)" program for being in the same room with people nearby
     */
    CALM_SITUATION_FM, // 15,

    /**
     * The "phone (FM microphone)" program for phone calls with a microphone on the phone
     */
    PHONE_FM_MIC, // 16,

    /**
     * The "TV (FM microphone)" program for being near a known source and a participant streaming
     * his or her voice
     */
    TV_FM_MIC, // 17,

    /**
     * The "comfort in noise (omni)" program for extended comfort in especially noisy situations
     */
    COMFORT_IN_NOISE, // 18,

    /**
     * The "manual direction" program for custom directivity on the device
     */
    MANUAL_DIRECTION, // 19,

    /**
     * The "reverberant room (quiet)" program for being in a quiet room with independent sound
     * sources which have a long-lasting reverberation
     */
    REVERBERANT_ROOM_QUIET, // 20,

    /**
     * Reserved for custom program
     */
    CUSTOM, // 21,

    /**
     * The "phone (native telecoil)" program for picking up magnetic field at hearing loops at the
     * TV
     */
    TV_T_COIL_MIC, // 22,

    /**
     * The "public buildings (native telecoil)" program for picking up magnetic field at hearing
     * loops at public buildings
     */
    PUBLIC_BUILDINGS_T_COIL_MIC, // 23,

    /**
     * Internal programs (Measurement program type for FMA measurement, online FR measurements on
     * HiPRO legacy)
     */
    MEASUREMENT, // 24,

    /**
     * No specified program type
     */
    NO_PROGRAM, // 25,

    /**
     * The "comfort in very loud noise" program for extended comfort in very loud noisy situations
     */
    COMFORT_IN_VERY_LOUD_NOISE, // 26,

    /**
     * The "phone (optimized telecoil)" program for picking up magnetic telefone fields at hearing
     * loops at the receiving phone even with a noisy environment
     */
    PHONE_ICOM, // 27,

    /**
     * The "auto stereo zoom" as an own dedicated program for ease of use
     */
    AUTO_STEREO_ZOOM, // 28,

    /**
     * The "binaural wind noise canceller" as an own dedicated program for ease of use
     */
    BINAURAL_WIND_NOISE_CANCELLER, // 29,

    /**
     * OpenEarVariant1 program for wireless multi media, allows coupling of wireless streaming with
     * audio output in normal mode (player involved even if no audio streamed)
     */
    SCENARIO_TEST, // 30,

    /**
     * OpenEarVariant2 program for wireless multi media, allows coupling of wireless streaming with
     * audio output in mute mode (player involved)
     */
    SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR, // 31,

    /**
     * OpenEarVariant3 program for wireless multi media, allows coupling of wireless streaming with
     * audio output in mute mode (player not involved)
     */
    MUTE_PROGRAM, // 32,

    /**
     * The "quiet" program which the recipient can switch to while being in quiet environments
     */
    QUIET, // 33,

    /**
     * The program "reverberant speech (auditorium)" for talks in a reverberant, large indoor space
     */
    REVERBERANT_SPEECH, // 34,

    /**
     * The "in car" program for communication while being in a vehicle. Will be activated from AD1
     * via Bluetooth.
     */
    IN_CAR, // 35,

    /**
     * The "car" program optimized for improving audibility in the car while driving
     */
    CAR, // 36,

    /**
     * The conversation in noisy environment 1 on 1 program. Processor related to sVGS or the former
     * "conv. with driver noise".
     */
    CONV_1_ON_1, // 37,

    /**
     * The conversation in noisy environment in small group program. Processor related to sVGS or
     * the former "conv. with driver noise".
     */
    CONV_IN_SMALL_GROUP, // 38,

    /**
     * The conversation in noisy environment in large group program. Processor related to sVGS or
     * the former "conv. with driver noise".
     */
    CONV_IN_LARGE_GROUP, // 39,

    /**
     * The conversation in noise (small and large) and conversation in very loud noise program. Will
     * split on firmware level (speechpro.CONV_IN_NOISE): "Conversation in very loud noise",
     * "Conversation in small group" and "Conversation in large group".
     */
    CONV_IN_NOISE, // 40,

    /**
     * Condition cross mute program for traineeship
     */
    CROS_MUTE, // 41,

    /**
     * Condition cross omni program for traineeship
     */
    CROS_OMNI, // 42,

    /**
     * Condition cross bf program for traineeship
     */
    CROS_BF, // 43,

    /**
     * Condition cross bin/bf program for traineeship
     */
    CROS_BIN_BF, // 44,

    /**
     * Classifies a scene without speech and without noise (see [NOISE_NO_SPEECH]).
     */
    NOISE_NO_SPEECH, // 45,

    /**
     * Acoustics scene when the instrument is off ear.
     */
    OFF_EAR, // 46,

    /**
     * Phone monaural microphone program. Streams phone audio on the selected ear. In case the
     * hearing instrument is already in streaming, a program change to
     * [PHONE_HFP_MONAURAL] is done only if the selected receiver side is
     * the same ear.
     */
    PHONE_HFP_MONAURAL, // 47,

    /**
     * Media streamer speech audio signal program. Streams downstream audio on both ears. Only to
     * be used on special commands like TV key or remote control buttons.
     */
    SPEECH_MEDIA_STREAM, // 48,

    /**
     * Media streamer music audio signal program. Streams downstream audio on both ears. Only to be
     * used on special commands like TV key or remote control buttons.
     */
    MUSIC_MEDIA_STREAM, // 49,

    /**
     * MediaSense Outside program used to register as a special program. In the presence of a final
     * ping the required program triggers downstream.
     */
    MEDIA_SENSE_OS, // 50,

    /**
     * MediaSense Outside variant decides whether to use SPEECH_in_NOISE or Music program as real
     * program.
     * <p>
     * **Use only internally**
     */
    SPEECH_IN_MEDIA_SENSE_OS, // 51,

    /**
     * MediaSense Outside variant decides whether to use SPEECH_in_NOISE or Music program as real
     * program.
     * <p>
     * **Use only internally**
     */
    MUSIC_IN_MEDIA_SENSE_OS, // 52,

    /**
     * Phone binaural microphone program. Streams phone audio on all enabled receiver sides. In case
     * the hearing instrument is already streaming, program change to
     * [PHONE_HFP_BINAURAL] is done only if the receiver side of that ear is
     * enabled.
     */
    PHONE_HFP_BINAURAL, // 53,

    /**
     * Stands for ROGER DirectMic. Streams to one receiver side. If additional binaural signal is
     * available another program switch to binaural will be made on microphone broadcast.
     */
    ROGER_DM, // 54,

    /**
     * The "phone (telecoil)" program for picking up magnetic telefone fields at hearing loops with
     * ABE
     */
    PHONE_T_COIL_MIC_AMBIENT_BALANCE, // 55

    /**
     * The "public buildings (native telecoil)" program for picking up magnetic field at hearing
     * loops at public buildings with ABE
     */
    PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE, // 56

    /**
     * Air Stream sources and Miccos will split on firmware level
     * (ph.AIRSTREAM_MIC_STREAM): "TV icom", "Phone click n talk mic", "PSAP Mic", "Roger clip-on mic".
     */
    AIR_STREAM_MIC, // 57

    /**
     * Application idea "I can only hear my talker".
     */
    SPEECH_FROM_MASK, // 58

    /**
     * Shown if communicating hearing instrument is broadcasting
     * audio from another connected source.
     */
    ACOUSTIC_TELEVISION, // 59

    /**
     * Shown if communicating hearing instrument is broadcasting
     * audio from public transportation services.
     */
    TRANSPORTATION, // 60

    /**
     * The music_v2 program for standard music circumstances e.g. classic music. 1st choice for any
     * musical experience. Only "Music" equalization; no volume control! Not to be confused with
     * [AUTO]
     */
    MUSIC_V2, // 61

    /**
     * The loud restaurant program for very loud environments with multiple sources. Only
     * noisereduction parameters and power processing; no gain, no locdirac/pulsar/vgs
     */
    LOUD_RESTAURANT, // 62

    /**
     * The quiet restaurant program for quiet spaces. Only noisereduction parameters and power
     * processing; no gain, no locdirac/pulsar/vgs
     */
    QUIET_RESTAURANT, // 63

    /**
     * The outdoors program for situations one is outdoors for a longer time. Noisereduction is
     * adapted for outdoor acoustics; handling for "wind" acoustic scenes power processing; no gain,
     * no locdirac/pulsar/vgs
     */
    OUTDOORS, // 64

    /**
     * Puts aidu into selftest.
     */
    SELF_TEST, // 65,

    /**
     * Puts aidu into audio/video leakage test. Test is done with both valves open.
     */
    LEAKAGE_TEST_A_V_OPENED, // 66,

    /**
     * Puts aidu into audio/video leakage test. Test is done with both valves closed.
     */
    LEAKAGE_TEST_A_V_CLOSED, // 67,

    /**
     * The Speech in Noise with DNN support program. It has to be used when the fitting includes
     * [DnnNoiseReduction].
     */
    DNN_NOISE_REDUCTION, // 68

    /**
     * Provides an adaptive non-linear volume and persistent noise reduction for speech in noise
     * situations. Typically used with DECT devices (T70).
     */
    SPEECH_PRO, // 69

    /**
     * [SpeechPro] program for loud &lt; 60 dB(SPL) surroundings. The environment changes can be
     * either stable or dynamic.
     */
    CONV_IN_LOUD_NOISE, // 70

    /**
     * V2 of the [SpeechPro] program. Different configurations of SGX compared to V1.
     */
    CONV_IN_LOUD_NOISE_V2, // 71

    /**
     * The program shall be used if vehicle information from AD1 is available and if we are inside
     * the car (A1Ver2)
     */
    DYNAMIC_CAR, // 72,

    /**
     * The program shall be used if vehicle information from AD2+ is available and if we are inside
     * the car (A2Ver1)
     */
    DYNAMIC_CAR_V2, // 73,

    /**
     * The "In car" program for communication while being in a vehicle. Without any wiring from AD1
     * via bluebrain.
     */
    IN_CAR_BF, // 74,

    /**
     * FeedbackTest: AV Open
     */
    FEEDBACK_TEST_TFM_AV_OPEN, // 75,

    /**
     * FeedbackTest: AV Closed
     */
    FEEDBACK_TEST_TFM_AV_CLOSED, // 76,

    /**
     * Provide a dedicated tinnitus training tool to recipients. For therapist facility for
     * treatment adaption the configuration tool shall not be used by end users.
     */
    TINNITUS, // 77,
    /**
     * getByValue matches a number against ordinal, so each entry's position is its numeric value.
     * The trailing comments record those positions from 0 to 77, but no code reads them.
     * Inserting, removing or reordering an entry shifts the value of every later entry. For
     * example, adding an entry before MUSIC would make 8 resolve to the entry that was at 7. New
     * types therefore go directly above this semicolon, taking the next number (78), and the
     * trailing comment should be kept in step by hand.
     */
    ;

    /**
     * Companion used to look up a program type by its ordinal value.
     */
    companion object {
        /**
         * values() returns a new array copy on every call. Caching it once avoids allocating an
         * array per lookup. It is private so no caller can write into the shared array and change
         * what later lookups see.
         */
        private val values = values()
        /**
         * This scans linearly and returns null, rather than throwing, for any value with no
         * matching ordinal. That covers negatives and anything above 77. For example, 11 gives
         * PHONE, 77 gives TINNITUS, and 78 or -1 give null. Callers must handle the nullable
         * result. Because ordinals equal array indices, an in-range value gives the same entry as
         * values[value]. Unlike indexing, though, an out-of-range value does not raise
         * ArrayIndexOutOfBoundsException.
         */
        fun getByValue(value: Int) = values.firstOrNull { it.ordinal == value }
    }

}
