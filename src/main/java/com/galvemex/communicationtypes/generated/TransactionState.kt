package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** States of a transaction in sequence. */
@Serializable
public enum class TransactionState (public val value: Short) {
    /** No update is ongoing and no further update can be opened. */
    @SerialName("0") CLOSED(0),

    /** The transaction is open and prepared for updates to be staged and applied. */
    @SerialName("1") OPEN(1),

    /** The transaction is open and prepared for updates. However, the transaction is in the process of being determined if it is ready.
     * Concurrent access is set to read-only to avoid synchronisation issues. */
    @SerialName("2") UPDATE_OPEN(2),

    /** The transaction is determined to be ready. Concurrent access is set to read-only. */
    @SerialName("3") UPDATE_READY(3),

    /** The transaction is replaced by another transaction. Concurrent access is set to read-only to avoid synchronisation issues. */
    @SerialName("4") UPDATE_REPLACED(4),

    /** The transaction is ready for retry of sending update. Concurrent access is set to read-only to avoid synchronisation issues. */
    @SerialName("5") UPDATE_RETRY(5),
    ;

    public companion object {
        /**
         * first() throws NoSuchElementException when no constant has this value, for example 6.
         */
        fun createFromValue(value: Short): TransactionState = values().first { it.value == value }

        /**
         * A single unknown value fails the whole conversion; it never yields a partial array.
         */
        fun createFromValues(values: Array<Short>): Array<TransactionState> = values.map { createFromValue(it) }.toTypedArray()
    }
}
