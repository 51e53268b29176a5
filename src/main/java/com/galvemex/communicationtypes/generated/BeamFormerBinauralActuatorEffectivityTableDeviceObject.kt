/*
 * Wraps an array of ActuatorEffectivityActionBox records as a serializable array device object
 * with a fixed id. It derives its element selector from the array length and the offset, and it
 * overrides equality and hashing to look at array contents.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * @property offset Global offset for the records contained by this object.
 */
@Serializable
data class BeamFormerBinauralActuatorEffectivityTableDeviceObject(
  override val content: Array<ActuatorEffectivityActionBox>,
  private val offset: Int = 0,
) : ArrayDeviceObject<ActuatorEffectivityActionBox> {
  /**
   * Set once at construction, so for example 4 records with offset 10 give ElementSelector(4, 10).
   */
  override val selector = ElementSelector(content.size, offset)
  override val id: DeviceObjectId = DeviceObjectId.BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_TABLE

  // Arrays are compared by content, not by identity.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as BeamFormerBinauralActuatorEffectivityTableDeviceObject

    if (!content.contentEquals(other.content)) return false
    return id == other.id
  }

  override fun hashCode(): Int {
    var result = content.contentHashCode()
    // The factor 31 mixes the content hash with the id hash, which matches the two values that
    // equals compares.
    result = 31 * result + id.hashCode()
    return result
  }
}
