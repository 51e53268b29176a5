/*
 * Wraps a HeartRateMeasurementDurationAndInterval as the content of a SingularDeviceObject and
 * pairs it with one fixed device object id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

/**
 * The device object with id HeartRateMeasurementDurationAndInterval.
 */
@Serializable
data class HeartRateMeasurementDurationAndIntervalDeviceObject(override val content: HeartRateMeasurementDurationAndInterval): SingularDeviceObject {

  /**
   * Declared in the class body rather than the constructor, so every instance has the same id, and
   * data class equals and copy ignore it.
   */
  override val id = DeviceObjectId.HEART_RATE_MEASUREMENT_DURATION_AND_INTERVAL
}
