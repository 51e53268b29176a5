/*
 * Lists the selectable measurement signals, each tied to a Short code that also serves as its
 * serialized name.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TransferFunctionMeasurementSignalSelection(val value: Short) {
    @SerialName("0")
    FRONT_MIC(0),
    @SerialName("1")
    BACK_MIC(1),
    @SerialName("2")
    BF_OUT(2),
    @SerialName("3")
    DAC_MONITOR(3);

    companion object {
        /**
         * first throws NoSuchElementException for an unknown code such as 7, so createFromValues
         * fails on the first unknown element.
         */
        fun createFromValue(value: Short): TransferFunctionMeasurementSignalSelection =
            values().first { it.value == value }

        fun createFromValues(values: Array<Short>): Array<TransferFunctionMeasurementSignalSelection> =
            values.map { createFromValue(it) }.toTypedArray()
    }
}
