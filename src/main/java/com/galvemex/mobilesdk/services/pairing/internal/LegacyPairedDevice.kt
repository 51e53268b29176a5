/*
 * Serializable record of a paired device; LegacyDescriptor must also be serializable for this to
 * compile.
 */
package com.galvemex.mobilesdk.services.pairing.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class LegacyPairedDevice(
    val pairedDeviceHandle: String,
    val bluetoothName: String,
    val descriptor: LegacyDescriptor,
)
