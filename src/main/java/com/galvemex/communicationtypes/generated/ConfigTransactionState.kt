package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Current config transaction state.
 */
@Serializable
public enum class ConfigTransactionState(public val value: Short) {
    /**
     * The codes differ from ConfigTransactionAction: there 0 is OPEN, here 0 is CLOSED, so the two
     * enums must not be converted by value.
     */
    @SerialName("0")
    CLOSED(0),
    @SerialName("1")
    OPEN(1)
    ;

    public companion object {
        /**
         * Create a [ConfigTransactionState] from its [value].
         *
         * @Throws NoSuchElementException if [value] does not exist in the enum.
         */
        public fun createFromValue(value: Short): ConfigTransactionState = ConfigTransactionState.values().first {
            it.value == value
        }

        public fun createFromValues(values: Array<Short>): Array<ConfigTransactionState> = values.map {
            createFromValue(it)
        }.toTypedArray()
    }
}
