/*
 * Maps numeric device-type codes to DmDeviceType constants, serialized under their numeric names,
 * with lookup by code.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class DmDeviceType(
  public val `value`: Short,
) {
  @SerialName("0")
  MEDIA_STREAMER(0),
  @SerialName("1")
  ROGER_ADULT(1),
  @SerialName("2")
  ROGER_SCHOOL(2),
  @SerialName("3")
  AIR_STREAM_MIC(3),
  ;

  public companion object {
    public fun createFromValue(`value`: Short): DmDeviceType {
      // Scans every constant in turn; an unknown code such as 4 throws NoSuchElementException.
      for (element in values()) {
        if (element.value == value) {
          return element
        }
      }
      throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    /**
     * Converts codes in order; a single unknown code fails the whole conversion.
     */
    public fun createFromValues(values: Array<Short>): Array<DmDeviceType> = values.map { v ->
        createFromValue(v)
    }
        .toTypedArray()
  }
}
