/*
 * Maps Short result codes to statuses, with 0 meaning OK and 1 to 13 naming distinct errors;
 * serialization writes each code as a decimal string.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DataloggingStatus(val value: Short) {
    @SerialName("0")
    OK(0),

    @SerialName("1")
    ERROR_STARTSTOP_FAILED(1),

    @SerialName("2")
    ERROR_STARTSTOP_TIMED_OUT(2),

    @SerialName("3")
    ERROR_ENGINE_IS_RUNNING(3),

    @SerialName("4")
    ERROR_STORE_FAILED(4),

    @SerialName("5")
    ERROR_RESTORE_FAILED(5),

    @SerialName("6")
    ERROR_INIT_JOURNAL_FAILED(6),

    @SerialName("7")
    ERROR_LOAD_BOOTINFO_FAILED(7),

    @SerialName("8")
    ERROR_READWRITE_JOURNAL_FAILED(8),

    @SerialName("9")
    ERROR_INVALID_ITEM_REQUESTED(9),

    @SerialName("10")
    ERROR_WRONG_NUMBER_OF_BYTES_REQUESTED(10),

    @SerialName("11")
    ERROR_WRITE_SESSION_IS_CLOSED(11),

    @SerialName("12")
    ERROR_DIRTY_ITEMS_FOUND(12),

    @SerialName("13")
    ERROR_INVALID_SEGMENT(13);

    companion object {
        /**
         * Decodes a whole array in order. An empty array gives an empty result, and one unknown
         * code such as 14 aborts the call with NoSuchElementException instead of skipping that
         * entry.
         */
        fun createFromValues(values: Array<Short>): Array<DataloggingStatus> =
            values.map { createFromValue(it) }.toTypedArray()

        fun createFromValue(value: Short): DataloggingStatus =
            DataloggingStatus.values().first { it.value == value }
    }
}
