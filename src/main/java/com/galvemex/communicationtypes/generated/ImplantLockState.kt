/*
 * Lists implant lock states with their numeric codes and maps codes read by ImplantLockInfo back
 * to states.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ImplantLockState(val value: Short) {
    /**
     * Each serial name equals the numeric code, so kotlinx serialization writes the code rather
     * than the constant name.
     */
    @SerialName("1")
    UNLOCKED(1),

    @SerialName("2")
    LOCKED(2),

    @SerialName("3")
    LOCKED_AND_STIMULATING(3),

    @SerialName("4")
    LOCKED_WRONG_IMPLANT(4),

    @SerialName("5")
    LOCKED_SAFETY_FAILURE_CHARGE_DENSITY(5),

    @SerialName("6")
    LOCKED_SAFETY_FAILURE_CHARGE_BALANCE(6),

    @SerialName("7")
    HALTED_AND_LOCKED(7),

    @SerialName("8")
    HALTED_AND_UNLOCKED(8);

    companion object {
        /**
         * Scans the constants in order; an unknown code makes first throw NoSuchElementException.
         */
        fun createFromValue(value: Short): ImplantLockState =
            values().first { it.value == value}

        fun createFromValues(values: Array<Short>): Array<ImplantLockState> =
            values.map { value -> createFromValue(value) }.toTypedArray()
    }
}
