package com.galvemex.logandevicesupport.features.model.programService

/**
 * Uses the same numbers as ProgramType up to InCarBf(74). ProgramType goes on to 84, so values 75
 * to 84 have no entry here.
 */
enum class ProgramTypeDl(val intValue: Int) {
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
        InCarBf(74);

    /**
     * The return type is Enum<*> because the result can belong to either enum. Callers must check
     * which type they got before using intValue.
     */
    companion object {
        // Looks the value up among ProgramType entries, falling back to ProgramTypeDl.Undefined
        fun fromInt(value: Int): Enum<*> = ProgramType.entries.firstOrNull { it.intValue == value } ?: Undefined
    }
}
