package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor

/**
 * Describes a device.
 */
data class DeviceDescriptor(
    /**
     * Brand of the device
     */
    val mainBrand: DeviceMainBrand,

    /**
     *  Device type, unique product id, irrespective of Main_brand
     */
    val productId: String,

    /**
     * Derived from product_id
     */
    val baseProductId: String?,

    /**
     * Private label of the device
     */
    val privateLabel: DevicePrivateLabel,

    /**
     * Device serial number
     */
    val serialNr: String,

    /**
     * Serial number of bilateral contralateral device, only available or of interested if connected to  bilateral device.
     */
    val contraSerialNr: String?,

    /**
     * Device group number, same for bilateral device group
     */
    val binauralGroupId: Int?,

    /**
     * Device Software Architecture Major Version. Can be used to check API compatibility.
     */
    val samMajorVersion: Int,

    /**
     * Device Software Architecture Minor Version.
     */
    val samMinorVersion: Int,

    /**
     * The side on which this device is located.
     */
    val side: Side,

    /**
     * The CROS configuration of the device.
     */
    val crosSide: CrosSide,
)
