/*
 * Serializable record pairing a serial version string with a device address.
 */
package com.galvemex.mobilesdk.services.pairing.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceIdentity(
    val serialVersion: String,
    val address: String,
)
