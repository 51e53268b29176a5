/*
 * Maps each physical activity kind to a short code, which is also its serial name, and turns codes
 * or code arrays back into constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PhysicalActivity(
  val `value`: Short
) {
  @SerialName("0")
  LIGHT_ACTIVITY(0),
  @SerialName("1")
  WALKING(1),
  @SerialName("2")
  RUNNING(2),
  @SerialName("3")
  SEDENTARY(3),
  @SerialName("4")
  UPRIGHT(4),
  @SerialName("5")
  RECUMBENT(5),
  @SerialName("6")
  OFF_BODY(6);

  companion object {
    /**
     * first throws NoSuchElementException for an unknown code such as 7.
     */
    fun createFromValue(`value`: Short): PhysicalActivity = values().first { it.value == value }

    fun createFromValues(values: Array<Short>): Array<PhysicalActivity> = values.map { createFromValue(it) }.toTypedArray()
  }
}
