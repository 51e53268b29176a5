package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Actions that control the config transaction state.
 */
@Serializable
public enum class ConfigTransactionAction(public val value: Short) {
    /**
     * The serial names are the numeric codes, so JSON carries "0"/"1" rather than the constant
     * names.
     */
    @SerialName("0")
    OPEN(0),
    @SerialName("1")
    COMMIT(1)
    ;

    public companion object {
        /**
         * Create a [ConfigTransactionAction] from its [value].
         *
         * @Throws NoSuchElementException if [value] does not exist in the enum.
         */
        public fun createFromValue(value: Short): ConfigTransactionAction = ConfigTransactionAction.values().first {
            it.value == value
        }

        /**
         * Fails on the first unknown value with NoSuchElementException; no partial array is
         * returned.
         */
        public fun createFromValues(values: Array<Short>): Array<ConfigTransactionAction> = values.map {
            createFromValue(it)
        }.toTypedArray()
    }
}
