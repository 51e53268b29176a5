/*
 * Holds the identity, version and fitting metadata of one hearing device, built either from
 * explicit values or from a raw MCDiscoveredDevice record. The record-based constructor turns the
 * record's integer codes into enum values through each enum's from function, then delegates to the
 * full constructor. hasContra reads contraSerialNumber and binauralGroupId to decide whether a
 * contra device is known. equals compares the descriptors field by field, while hashCode mixes
 * only deviceLabel and serialNumber.
 */
package com.galvemex.mobilecore

import com.galvemex.mobileapps.mobilecore.*

class DeviceDescriptorImpl : DeviceDescriptor {
    override val serialNumber: String
    override val mainBrand: DeviceMainBrand
    override val privateLabel: DevicePrivateLabel
    override val deviceLabel: String
    override val deviceOptions: Int
    // One of three properties that can change after construction; equals compares it but hashCode
    // does not, so changing it leaves the hash unchanged.
    override var productId: String
    override val baseProductId: String?
    override var updateState: DeviceUpdateState
    override val fittingSide: HDSide
    // A null value and an empty string both count as no contra serial in hasContra.
    override val contraSerialNumber: String?
    override val samMajorVersion: Int
    override val samMinorVersion: Int
    override val fittingType: DeviceFittingType
    override val distributor: DeviceDistributor
    override val hearingSystemType: DeviceHearingSystemType
    override val crosIdentification: DeviceCrosIdentification

    constructor(
        serialNumber: String,
        mainBrand: DeviceMainBrand,
        privateLabel: DevicePrivateLabel,
        deviceLabel: String,
        deviceOptions: Int,
        productId: String,
        baseProductId: String?,
        updateState: DeviceUpdateState,
        fittingSide: HDSide,
        contraSerialNumber: String?,
        binauralGroupId: Int?,
        samMajorVersion: Int,
        samMinorVersion: Int,
        fittingType: DeviceFittingType,
        distributor: DeviceDistributor,
        hearingSystemType: DeviceHearingSystemType,
        crosIdentification: DeviceCrosIdentification
    ) {
        this.serialNumber = serialNumber
        this.mainBrand = mainBrand
        this.privateLabel = privateLabel
        this.deviceLabel = deviceLabel
        this.deviceOptions = deviceOptions
        this.productId = productId
        this.baseProductId = baseProductId
        this.updateState = updateState
        this.fittingSide = fittingSide
        this.contraSerialNumber = contraSerialNumber
        // Kotlin runs the property initializer for binauralGroupId before this secondary
        // constructor body, so this assignment replaces its null default.
        this.binauralGroupId = binauralGroupId
        this.samMajorVersion = samMajorVersion
        this.samMinorVersion = samMinorVersion
        this.fittingType = fittingType
        this.distributor = distributor
        this.hearingSystemType = hearingSystemType
        this.crosIdentification = crosIdentification
    }

    // Null and 0 both mean no binaural group, both here in hasContra and in the discovery
    // service's isBinauralSystem.
    override var binauralGroupId: Int? = null

    // Replaces the group id after construction; passing null or 0 makes hasContra depend on
    // contraSerialNumber alone.
    fun assignBinauralGroupId(id: Int?) {
        binauralGroupId = id
    }

    // A fittingSide of 0 becomes HDSide.Left, and every other value, such as 1 or 2, becomes
    // HDSide.Right.
    constructor(device: MCDiscoveredDevice) : this(
        serialNumber = device.serialNumber,
        mainBrand = DeviceMainBrand.from(device.mainBrand),
        privateLabel = DevicePrivateLabel.from(device.privateLabel),
        deviceLabel = device.deviceLabel,
        deviceOptions = device.deviceOptions,
        productId = device.productId,
        baseProductId = device.baseProductId,
        updateState = DeviceUpdateState.from(device.updateState),
        fittingSide = if (device.fittingSide == 0) HDSide.Left else HDSide.Right,
        contraSerialNumber = device.contraSerialNumber,
        binauralGroupId = device.binauralGroupId,
        samMajorVersion = device.samMajorVersion,
        samMinorVersion = device.samMinorVersion,
        fittingType = DeviceFittingType.from(device.fittingType),
        distributor = DeviceDistributor.from(device.distributor),
        hearingSystemType = DeviceHearingSystemType.from(device.hearingSystemType),
        crosIdentification = DeviceCrosIdentification.from(device.crosIdentification)
    )


    // && binds tighter than ||, so this reads as contra serial present OR (group id non-null AND
    // non-zero); for example, contra serial "" with group id 3 returns true, and contra serial
    // null with group id 0 returns false.
    override fun hasContra(): Boolean =
        (contraSerialNumber != null && contraSerialNumber.isNotEmpty()) ||
                binauralGroupId != null && binauralGroupId != 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is check means an instance of a subclass never
        // equals a DeviceDescriptorImpl.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as DeviceDescriptorImpl

        if (serialNumber != that.serialNumber) return false
        if (mainBrand != that.mainBrand) return false
        if (privateLabel != that.privateLabel) return false
        if (deviceLabel != that.deviceLabel) return false
        if (deviceOptions != that.deviceOptions) return false
        if (productId != that.productId) return false
        if (baseProductId != that.baseProductId) return false
        if (updateState != that.updateState) return false
        if (fittingSide != that.fittingSide) return false
        if (contraSerialNumber != that.contraSerialNumber) return false
        if (binauralGroupId != that.binauralGroupId) return false
        if (samMajorVersion != that.samMajorVersion) return false
        if (samMinorVersion != that.samMinorVersion) return false
        if (fittingType != that.fittingType) return false
        if (distributor != that.distributor) return false
        return hearingSystemType == that.hearingSystemType
    }

    // Computes 31 * deviceLabel hash + serialNumber hash; because equals requires both fields to
    // match, equal objects always get equal hashes.
    override fun hashCode(): Int {
        var result = deviceLabel.hashCode()
        result = 31 * result + serialNumber.hashCode()
        return result
    }
}
