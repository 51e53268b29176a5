package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsDynamicServiceStateDescriptor
import kotlinx.serialization.Serializable

/**
 * Describes the state of a particular service within a particular context at a particular point in
 * time.
 *
 * @property scenarioContextForeignKey Foreign key to the scenario context.
 * @property serviceState The dynamic state of the particular service.
 */
@Serializable(with = LdsDynamicServiceStateDescriptorSerializer::class)
data class DynamicServiceStateDescriptor internal constructor(
  internal val ldsDynamicServiceStateDescriptor: LdsDynamicServiceStateDescriptor,
) {
  /**
   * The key is exposed as an Int via toInt(). Equality still compares the wrapped LDS descriptor,
   * not this converted value.
   */
  val scenarioContextForeignKey = ldsDynamicServiceStateDescriptor.scenarioContextForeignKey.toInt()
  val serviceState = ldsDynamicServiceStateDescriptor.serviceState.toSdkDynamicServiceState()
}
