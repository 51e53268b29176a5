package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The instance validity.
 */
@Serializable
public enum class Validity(
    val value: Short
) {

    /**
     * The instance number is not in use by a feature or user program.
     */
    @SerialName("1")
    INVALID(1),

    /**
     * The instance number is in use by a feature or user program.
     */
    @SerialName("2")
    VALID(2);

  public companion object {

      /**
       * Throws NoSuchElementException for any value other than 1 or 2.
       */
      public fun createFromValue(value: Short): Validity = values().first { it.value == value }

      /**
       * A single unknown value fails the whole array.
       */
      fun createFromValues(values: Array<Short>): Array<Validity> = values.map { value -> Validity.createFromValue(value) }.toTypedArray<Validity>()

  }
}
