/*
 * Lists acknowledgement results, each with a numeric code. Serialization writes that code as text,
 * and the companion maps raw codes back to constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Ack(val value: Short) {
    /**
     * Each SerialName repeats the constructor value as a string, so NACK_BATTERY_LOW is serialized
     * as "3" rather than by its name.
     */
    @SerialName("0")
    ACK(0),
    @SerialName("1")
    NACK(1),
    @SerialName("3")
    NACK_BATTERY_LOW(3),
    @SerialName("5")
    NACK_INSUFFICIENT_INTEGRITY_LEVEL(5),
    @SerialName("7")
    NACK_INSUFFICIENT_CONFIDENTIALITY_LEVEL(7),
    @SerialName("9")
    NACK_INSUFFICIENT_INTEGRITY_AND_CONFIDENTIALITY_LEVEL(9),
    @SerialName("11")
    NACK_INVALID_SERVER_LOCK_STATE(11),
    @SerialName("13")
    NACK_OBJECT_NOT_SUPPORTED(13),
    @SerialName("15")
    NACK_OBJECT_INVALID_VALUE(15),
    @SerialName("17")
    NACK_PERSISTENT_ACCESS_ID_CHECK_FAILURE(17),
    @SerialName("19")
    NACK_VOLATILE_ACCESS_ID_CHECK_FAILURE(19),
    @SerialName("21")
    NACK_PERSISTENT_AND_VOLATILE_ACCESS_ID_CHECK_FAILURE(21),
    @SerialName("23")
    NACK_SERVER_LOCKED(23),
    @SerialName("25")
    NACK_OBJECT_ACCESS_TYPE_NOT_SUPPORTED(25),
    @SerialName("27")
    NACK_EXCEEDED_RESPONSE_LENGTH(27),
    @SerialName("29")
    NACK_INDEX_OUT_OF_BOUNDS(29),
    @SerialName("31")
    NACK_CTA_REQUIRED(31),
    @SerialName("33")
    NACK_ATOMIC_ACCESS_REQUIRED(33);

    companion object {
        /**
         * Scans every constant in order. An undefined code such as 2 makes first throw
         * NoSuchElementException.
         */
        fun createFromValue(value: Short): Ack = values().first { it.value == value }
        /**
         * Converts each element in turn, so a single unknown code makes the whole conversion
         * throw.
         */
        fun createFromValues(values: Array<Short>): Array<Ack> = values.map { createFromValue(it) }.toTypedArray()
    }
}
