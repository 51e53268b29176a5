/*
 * Pairs a ConfigurationTypeBox with the fixed id CONFIGURATION_TYPE, so that it can be handled as
 * a singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
@kotlinx.serialization.ExperimentalSerializationApi
data class ConfigurationTypeDeviceObject(
  override val content: ConfigurationTypeBox
) : SingularDeviceObject {
  override val id: DeviceObjectId = DeviceObjectId.CONFIGURATION_TYPE
}
