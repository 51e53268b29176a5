/*
 * Maps the four transfer function measurement states to short codes 0 to 3, with serial names
 * matching those codes, and turns received codes back into states.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TransferFunctionMeasurementStatus(val value: kotlin.Short) {
    @SerialName("0")
    IDLE(0.toShort()),
    @SerialName("1")
    IN_PROGRESS(1.toShort()),
    @SerialName("2")
    FINISHED(2.toShort()),
    @SerialName("3")
    ABORTED(3.toShort())
    ;

    companion object {
        /**
         * Searches the constants in order; an unmatched code makes first throw
         * NoSuchElementException, which createFromValues passes on for any bad element.
         */
        fun createFromValue(value: kotlin.Short): TransferFunctionMeasurementStatus = values().first{ it.value == value }

        fun createFromValues(values: Array<kotlin.Short>): Array<TransferFunctionMeasurementStatus> = values.map({ createFromValue(it) }).toTypedArray()
    }
}
