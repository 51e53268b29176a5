package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Enumeration defining presence of feature instances. */
@Serializable
enum class Feature(val value: Short) {
    /** Noise canceller */
    @SerialName("0")
    NOISE_CANCELLER(0),
    /** Wind noise cancellation */
    @SerialName("1")
    WIND_NOISE_CANCELLER(1),
    /** Narrow band coupling factor */
    @SerialName("2")
    NARROW_BAND_COUPLING_FACTOR(2),
    /** Beam former */
    @SerialName("3")
    BEAM_FORMER(3),
    /** Reverberation canceller */
    @SerialName("4")
    REVERBERATION_CANCELLER(4),
    /** Shock Control */
    @SerialName("5")
    SHOCK_CONTROL(5),
    /** Feedback canceller */
    @SerialName("6")
    FEEDBACK_CANCELLER(6),
    /** Soft speech enhancement */
    @SerialName("7")
    SOFT_SPEECH_ENHANCEMENT(7),
    /** Spatial noise canceller */
    @SerialName("8")
    SPATIAL_NOISE_CANCELLER(8),
    /** Fast gain weight */
    @SerialName("9")
    FAST_GAIN_WEIGHT(9)
    ;

   companion object {
       /**
        * Create one of the enum values from the given integer value.
        *
        * @param value
        *   The value related to one specific enum value
        * @return The corresponding enum of the given value
        */
       fun createFromValue(value: Short): Feature {
           // A linear scan over all entries. An unknown value, such as 10, makes first() throw
           // NoSuchElementException instead of returning null.
           return values().first { it.value == value }
       }

       /**
        * Create multiple enum values from the given list of integer values.
        *
        * @param values
        *   The values related to specific enum values
        * @return List of enums according to the given values
        */
       fun createFromValues(values: Array<Short>): Array<Feature> {
           // Order and duplicates are kept, so [9, 9, 0] gives FAST_GAIN_WEIGHT, FAST_GAIN_WEIGHT,
           // NOISE_CANCELLER. A single unknown value makes the whole call throw.
           return values.map { createFromValue(it) }.toTypedArray()
       }
   }
}
