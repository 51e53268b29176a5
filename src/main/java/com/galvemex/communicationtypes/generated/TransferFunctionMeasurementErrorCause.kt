package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Latest error cause of the measurement module.
 */
@Serializable
public enum class TransferFunctionMeasurementErrorCause(public val `value`: Short) {
    /**
     * No Error
     */
    @SerialName("0") NONE(0),
    /**
     * Invalid IO configuration
     */
    @SerialName("1") INVALID_IO_CONFIG(1),
    /**
     * Program transition in progress
     */
    @SerialName("2") PROGRAM_TRANSITION(2),
    /**
     * DAC is muted
     */
    @SerialName("3") DAC_MUTE(3),
    /**
     * Fitting mode state changed
     */
    @SerialName("4") FITTING_MODE_STATE_CHANGE(4),
    /**
     * Invalid measurement signal or invalid measurement state.
     */
    @SerialName("5") INVALID_ARGUMENT(5);

    public companion object {
        /**
         * Looks up the constant by its wire value. first throws NoSuchElementException when no
         * constant matches, for example 6.
         */
        public fun createFromValue(`value`: Short): TransferFunctionMeasurementErrorCause = values().first { it.value == `value` }
        /**
         * Keeps the input order. One unmatched value makes the whole call throw.
         */
        public fun createFromValues(`values`: Array<Short>): Array<TransferFunctionMeasurementErrorCause>  {
            return values.map{ createFromValue(it) }.toTypedArray()
        }
    }
}
