/*
 * Serializable descriptor combining a device type, a Long network ID and a validity.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.Serializable

@Serializable
data class LdsDmDeviceDescriptor(
    val deviceType: LdsDmDeviceType,
    val networkId: Long,
    val validity: LdsValidity,
)
