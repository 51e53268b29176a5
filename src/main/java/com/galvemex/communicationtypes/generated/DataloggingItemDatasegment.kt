/*
 * Converts Short segment codes 0 to 3 into enum constants whose @SerialName strings equal their
 * codes. createFromValues converts each element in order and throws on the first code outside 0 to
 * 3.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DataloggingItemDatasegment(val value: Short) {
    @SerialName("0")
    SEGMENT0(0),

    @SerialName("1")
    SEGMENT1(1),

    @SerialName("2")
    SEGMENT2(2),

    @SerialName("3")
    SEGMENT3(3);

    companion object {
        fun createFromValues(values: Array<Short>): Array<DataloggingItemDatasegment> =
            values.map { createFromValue(it) }.toTypedArray()

        fun createFromValue(value: Short): DataloggingItemDatasegment =
            DataloggingItemDatasegment.values().first { it.value == value }
    }
}
