/*
 * Lists classifier classes, each tied to a Short code that is also its serialized name, and maps
 * raw codes or arrays of codes back to enum constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ClassifierClass(val value: Short) {
    @SerialName("0")
    NONE(0),
    @SerialName("1")
    SPEECH_IN_QUIET(1),
    @SerialName("2")
    QUIET(2),
    @SerialName("3")
    SPEECH_IN_NOISE(3),
    @SerialName("4")
    NOISE(4),
    @SerialName("5")
    REVERBERANT_SPEECH(5),
    @SerialName("6")
    IN_CAR(6),
    @SerialName("7")
    MUSIC(7),
    @SerialName("8")
    AUTO_STEREO_ZOOM(8),
    @SerialName("9")
    CONVERSATION_ONE_ON_ONE(9),
    @SerialName("10")
    CONVERSATION_SMALL_GROUP(10),
    @SerialName("11")
    CONVERSATION_LARGE_GROUP(11),
    @SerialName("12")
    CONVERSATION_NOISE(12),
    @SerialName("13")
    NOISE_NO_SPEECH(13),
    @SerialName("14")
    SPEECH_IN_LOUD_NOISE_DNN_NR(14);

    companion object {
        /**
         * Linear search over all constants; a code with no match makes first throw
         * NoSuchElementException.
         */
        fun createFromValue(value: Short) = ClassifierClass.values().first { it.value == value }
        /**
         * Converts each code in order, so a single unknown code fails the whole array.
         */
        fun createFromValues(values: Array<Short>) = values.map { ClassifierClass.createFromValue(it) }.toTypedArray()
    }
}
