package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MinskyState(val value: Short) {
    /**
     * These serial names make kotlinx serialization write the raw number, such as "3" for
     * DNN_RUNNING, instead of the constant name.
     */
    @SerialName("0")
    TRANSITIONING(0x0000),
    @SerialName("1")
    READY_TO_BOOT(0x0001),
    @SerialName("2")
    READY(0x0002),
    @SerialName("3")
    DNN_RUNNING(0x0003),
    @SerialName("4")
    POWER_DOWN(0x0004),
    @SerialName("5")
    SLEEP(0x0005);

    companion object {
        /** Creates an object of MinskyState from its raw value. */
        fun createFromValue(value: Short): MinskyState {
            // A value that matches no constant throws NoSuchElementException.
            return (values().first { it.value == value })
        }

        /** Creates objects of MinskyState from their raw values. */
        fun createFromValues(values: Array<Short>): Array<MinskyState> {
            return (values.map { createFromValue(it) }.toTypedArray())
        }
    }
}
