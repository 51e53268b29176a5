package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsDmDeviceDescriptor
import kotlinx.serialization.Serializable

/**
 * Holds information on a remote microphone device.
 *
 * @property deviceType Device type of the remote microphone. Note that the actual device type
 *                      (i.e. PowerPack vs EduMic) may differ from what the HiStateDeviceInfo
 *                      structure describes if the device is in a role-switching setup. See
 *                      `DmDeviceType` for supported values.
 * @property networkId The device's network identifier.
 * @property validity The validity index of the device.
 */
@Serializable(with = LdsDmDeviceDescriptorSerializer::class)
data class DmDeviceDescriptor internal constructor(internal val ldsDmDeviceDescriptor: LdsDmDeviceDescriptor) {
  /**
   * These are computed once from the wrapped descriptor. Equality, hashCode and copy use only that
   * descriptor, because it is the sole constructor property.
   */
  val deviceType = ldsDmDeviceDescriptor.deviceType.toSdkDmDeviceType()
  val networkId = ldsDmDeviceDescriptor.networkId
  val validity = ldsDmDeviceDescriptor.validity.toSdkValidity()
}
