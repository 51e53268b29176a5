package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

/**
 * Defines the different reference sounds against which the hearing instrument is measured and fitted
 */
enum class SoundType {
    /** The starting point of the fitting process is an undefined acoustic scenario. */
    Undefined,
    /**  Indicates that the sound type is currently being measured. */
    Measure,
    /** Quiet environment considered as a source of speech signals. */
    SpQuiet,
    /** Quiet environment considered as a source of speech signals in a reverberant environment. */
    SpQuietRev,
    /** Quiet environment considered as a source of speech signals in a noisy environment such as the market. */
    SpNoise,
    /** Reference sound type with speech signals from the front and noise from the rear and sides of the testee. */
    Noise,
    /** Reference sound type with music as a low modulated sound source considered as a source of signals. */
    Music,
    /** Reference sound type with a holding a telephone close to the ear as a sound source considered as a source of signals. */
    Phone,
    /** Quiet environment considered as a source of speech signals in a quiet environment. */
    Quiet,
    /** A car environment as a high modulated noise as a source of noise signals. */
    InCar,
    /** Group conversation between several talkers that are in close proximity to the hearing instrument users. */
    SpSmGrp,
    /** Conversation with several talkers in large reverberant environment.*/
    SpLrgGrp,
    /** Muted stereo beamformer.*/
    CrosMute,
    /** Mixing acoustic input from separated Rear microphones.*/
    CrosOmni,
    CrosBf,
    /** Cardioid Bin BF  processing type.*/
    CrosBinBf,
    /** Dynamically adjust beamformer strength based on modulation and mask.*/
    SpeechFromMask,
    /**
     * Declaration order fixes each entry's ordinal, so inserting or reordering entries here shifts
     * the ordinals of every later entry, up to Tinnitus.
     */
    AcousticTelevision,
    Transportation,
    MusicV2,
    LoudRestaurant,
    QuietRestaurant,
    Outdoors,
    SelfTest,
    LeakageTestAVOpened,
    LeakageTestAVClosed,
    DynamicCar,
    FeedbackTestTfmAvOpen,
    FeedbackTestTfmAvClosed,

    Tinnitus,
}
