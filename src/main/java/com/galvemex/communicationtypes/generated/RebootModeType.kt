/*
 * Maps Short codes to reboot modes; FULL carries code 0 and serializes under the name "0".
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RebootModeType(val value: Short) {
  @SerialName(value="0") FULL(0);

  companion object {
    /**
     * Linear scan; an unmatched code such as 1 makes first throw NoSuchElementException.
     */
    fun createFromValue(value: Short) = values().first { it.value == value }

    /**
     * One unmatched code fails the whole array conversion.
     */
    fun createFromValues(values: Array<Short>): Array<RebootModeType> = 
        values.map(RebootModeType.Companion::createFromValue).toTypedArray()  
  }
}
