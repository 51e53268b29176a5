/*
 * Lists link states with their numeric codes, uses those codes as serial names, and maps raw codes
 * back to constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LinkStatus (val value : Short) {
  @SerialName("0")
  DOWN(0),
  @SerialName("1")
  WAIT(1),
  @SerialName("2")
  UP(2);

  companion object {
    /**
     * first throws NoSuchElementException when no constant has the given code.
     */
    fun createFromValue(value: Short): LinkStatus = LinkStatus.values().first { it.value == value }
    fun createFromValues(values: Array<Short>) = values.map { createFromValue(it) }.toTypedArray()
  }
}
