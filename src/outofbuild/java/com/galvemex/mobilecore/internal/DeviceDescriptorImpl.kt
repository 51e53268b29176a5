/*
 * Holds a device's identity and fitting data for the DeviceDescriptor interface. Every value is
 * fixed at construction except binauralGroupId, which assignBinauralGroupId can replace. The
 * secondary constructor copies an MCDiscoveredDevice field by field. Its one conversion turns the
 * numeric fitting side into HDSide.
 */
package com.galvemex.mobilecore.internal

import com.galvemex.mobileapps.mobilecore.*
import com.galvemex.mobileapps.mobilecore.MCDiscoveredDevice
import com.galvemex.mobilecore.DeviceDescriptor
import com.galvemex.mobilecore.HDSide

class DeviceDescriptorImpl internal constructor(override val serialNumber: String,
                                                override val mainBrand: Int,
                                                override val privateLabel: Int,
                                                override val deviceLabel: String,
                                                override val deviceOptions: Int,
                                                override val productId: String,
                                                override val fittingSide: HDSide,
                                                override val contraSerialNumber: String?,
                                                binauralGroupId: Int?,
                                                override val samMajorVersion: Int,
                                                override val samMinorVersion: Int,
                                                override val fittingType: Int) : DeviceDescriptor
{
    // The constructor parameter isn't a property, so it is stored here through init to keep the
    // value mutable.
    override var binauralGroupId: Int? = null


    init
    {
        this.binauralGroupId = binauralGroupId
    }


    // A device has a contra if it has a non-empty contra serial number or a non-null, non-zero
    // group id. Serial null with group 0 gives false, and serial "" with group 5 gives true.
    override fun hasContra(): Boolean =
        !contraSerialNumber.isNullOrEmpty() || (binauralGroupId != null && binauralGroupId != 0)

    constructor (device: MCDiscoveredDevice) : this(
        device.serialNumber,
        device.mainBrand,
        device.privateLabel,
        device.deviceLabel,
        device.deviceOptions,
        device.productId,
        if (device.fittingSide == 0) HDSide.Left else HDSide.Right,
        device.contraSerialNumber,
        device.binauralGroupId,
        device.samMajorVersion,
        device.samMinorVersion,
        device.fittingType)


    // Passing null or 0 leaves hasContra depending on contraSerialNumber alone.
    fun assignBinauralGroupId(newBinauralGroupId: Int?)
    {
        binauralGroupId = newBinauralGroupId
    }
}
