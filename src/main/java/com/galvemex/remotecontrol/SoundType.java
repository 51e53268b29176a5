package com.galvemex.remotecontrol;

/**
 * Enumeration list of sound types.
 */
public enum SoundType {

    /**
     * Undefined sound type.
     */
    UNDEFINED,

    /**
     * Measurement.
     */
    MEASURE,

    /**
     * This constant has no description here. Its position still counts toward the ordinals of
     * every constant after it.
     */
    SPQUIET,

    SPQUIETREV,

    /**
     * Speech in Noise.
     */
    SPNOISE,

    /**
     * Noise.
     */
    NOISE,

    /**
     * Music.
     */
    MUSIC,

    /**
     * Phone.
     */
    PHONE,

    /**
     * Quiet.
     */
    QUIET,

    /**
     * In car.
     */
    INCAR,

    /**
     * Speech in small group.
     */
    SPSMGRP,

    /**
     * Speech in large group.
     */
    SPLRGGRP,

    CROSMUTE,

    CROSOMNI,

    CROSBF,

    CROSBINBF,

    /**
     * Speech from mask.
     */
    SPEECH_FROM_MASK,

    /**
     * Acoustic television.
     */
    ACOUSTIC_TELEVISION,

    /**
     * Transportation.
     */
    TRANSPORTATION,

    MUSIC_V2,

    /**
     * Loud Restaurant.
     */
    LOUD_RESTAURANT,

    /**
     * Quiet Restaurant.
     */
    QUIET_RESTAURANT,

    /**
     * Outdoors.
     */
    OUTDOORS,

    /**
     * Self-test.
     */
    SELF_TEST,

    /**
     * Leakage test (AV opened).
     */
    LEAKAGE_TEST_A_V_OPENED,

    /**
     * Leakage test (AV closed).
     */
    LEAKAGE_TEST_A_V_CLOSED,

    /**
     * Dynamic car.
     */
    DYNAMIC_CAR,

    /**
     * Feedback test with TFM (AV open).
     */
    FEEDBACK_TEST_TFM_AV_OPEN,

    /**
     * Feedback test with TFM (AV closed).
     */
    FEEDBACK_TEST_TFM_AV_CLOSED,

    /**
     * Tinnitus.
     */
    TINNITUS,
    /**
     * Declaration order fixes each ordinal(). New constants go just before this semicolon so the
     * ordinals of the existing ones stay put.
     */
    ;
}
