package com.galvemex.mobilesdk.services.pairing.internal

import kotlinx.serialization.Serializable

/**
 * A device descriptor as the legacy MobileCore stored it with a paired device. Enum properties
 * are kept as their raw byte values; an empty contra serial number marks a descriptor of the
 * newer schema.
 */
@Serializable
internal data class LegacyDescriptor(
    val serialNumber: String,
    val mainBrand: UByte,
    val privateLabel: UByte,
    val deviceLabel: String,
    val deviceOptions: Int,
    val productId: String,
    val baseProductId: String,
    val updateState: UByte,
    val fittingSide: UByte,
    val contraSerialNumber: String,
    val binauralGroupId: Int,
    val samMajorVersion: Int,
    val samMinorVersion: Int,
    val fittingType: UByte,
    val distributor: UByte,
    val hearingSystemType: UByte,
    val crosIdentification: UByte,
)
