/*
 * Maps numeric program type codes to named program types, with Undefined as the fallback for any
 * code that matches no entry. Serialization of this enum is delegated to ProgramTypeSerializer.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.generated.ProgramInstanceKey
import com.galvemex.logandevicesupport.features.model.eMonitoring.serializer.ProgramTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ProgramTypeSerializer::class)
enum class ProgramType(val intValue: Int) {
    /**
     * Undefined(0) is also what fromInt returns for unmatched codes.
     */
    Undefined(0),
    Auto(1),
    Mute(2),
    SpeechInQuiet(3),
    SpeechTvIComFmMic(4),
    SpeechTvIComMic(5),
    SpeechInNoise(6),
    SpeechInVeryLoudNoise(7),
    Music(8),
    MusicIComMic(9),
    MusicFmMic(10),
    Phone(11),
    PhoneTCoilMic(12),
    PhoneClickNTalkMic(13),
    SchoolFmMic(14),
    CalmSituationFm(15),
    PhoneFmMic(16),
    TvFmMic(17),
    ComfortInNoise(18),
    ManualDirection(19),
    ReverberantRoomQuiet(20),
    Custom(21),
    TvTCoilMic(22),
    PublicBuildingsTCoilMic(23),
    Measurement(24),
    NoProgram(25),
    ComfortInVeryLoudNoise(26),
    PhoneICom(27),
    AutoStereoZoom(28),
    BinauralWindNoiseCanceller(29),
    ScenarioTest(30),
    SpeechInNoiseWithOmniNoiseFloor(31),
    MuteProgram(32),
    Quiet(33),
    ReverberantSpeech(34),
    InCar(35),
    Car(36),
    Conv1On1(37),
    ConvInSmallGroup(38),
    ConvInLargeGroup(39),
    ConvInNoise(40),
    CrosMute(41),
    CrosOmni(42),
    CrosBf(43),
    CrosBinBf(44),
    NoiseNoSpeech(45),
    OffEar(46),
    PhoneHfpMonaural(47),
    SpeechMediaStream(48),
    MusicMediaStream(49),
    MediaSenseOs(50),
    SpeechInMediaSenseOs(51),
    MusicInMediaSenseOs(52),
    PhoneHfpBinaural(53),
    RogerDm(54),
    PhoneTCoilMicAmbientBalance(55),
    PublicBuildingsTCoilMicAmbientBalance(56),
    AirStreamMic(57),
    SpeechFromMask(58),
    AcousticTelevision(59),
    Transportation(60),
    MusicV2(61),
    LoudRestaurant(62),
    QuietRestaurant(63),
    Outdoors(64),
    SelfTest(65),
    LeakageTestAVOpened(66),
    LeakageTestAVClosed(67),
    DnnNoiseReduction(68),
    SpeechPro(69),
    ConvInLoudNoise(70),
    ConvInLoudNoiseV2(71),
    DynamicCar(72),
    DynamicCarV2(73),
    InCarBf(74),
    FeedbackTestTfmAvOpen(75),
    FeedbackTestTfmAvClosed(76),
    Tinnitus(77),
    InCarDnnNr(78),
    DnnNoiseReductionNoSpeech(79),
    DnnNoiseReductionV2(80),
    DnnNoiseReductionNoSpeechV2(81),
    DnnNoiseReductionSpeech(82),
    HyperFocusConvInLoudNoise(83),
    SpeechInNoiseDnnNr(84);

    companion object {
        /**
         * Scans entries linearly for the first matching intValue. An unknown code such as 99 or -1
         * yields Undefined rather than null or an exception, so callers cannot tell an unknown
         * code from an explicit 0.
         */
        fun fromInt(value: Int) = entries.firstOrNull { it.intValue == value } ?: Undefined

        /**
         * Takes the program type value from the key and converts it with toInt() before the
         * lookup, so any value without an entry also becomes Undefined.
         */
        internal fun fromProgramInstanceKey(programInstanceKey: ProgramInstanceKey) = fromInt(programInstanceKey.programType.value.toInt())
    }
}
