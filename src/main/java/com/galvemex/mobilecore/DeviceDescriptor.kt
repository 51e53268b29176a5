package com.galvemex.mobilecore

/**
 * What a hearing device reports about itself when it is discovered or connected.
 */
interface DeviceDescriptor {
    val serialNumber: String
    val mainBrand: DeviceMainBrand
    val privateLabel: DevicePrivateLabel
    val deviceLabel: String
    val deviceOptions: Int
    var productId: String
    val baseProductId: String?
    var updateState: DeviceUpdateState
    val fittingSide: HDSide
    val contraSerialNumber: String?
    var binauralGroupId: Int?
    val samMajorVersion: Int
    val samMinorVersion: Int
    val fittingType: DeviceFittingType
    val distributor: DeviceDistributor
    val hearingSystemType: DeviceHearingSystemType
    val crosIdentification: DeviceCrosIdentification

    /**
     * True when the device belongs to a binaural pair.
     */
    fun hasContra(): Boolean
}
