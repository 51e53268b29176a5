package com.galvemex.firmwareupdate.firmwaredevice

import com.galvemex.firmwareupdate.model.DeviceCrosIdentification
import com.galvemex.firmwareupdate.model.DeviceUpdateState

/**
 * Identity and update state of one device. The version and deviceType extensions are parsed from
 * productId.
 */
interface Descriptor {
    /** Current update state of the device */
    val updateState: DeviceUpdateState

    val crosIdentification: DeviceCrosIdentification

    /** Product Id containing several information joined by ";" */
    val productId: String

    /** Base product id containing the product id before any version information was added */
    val baseProductId: String?
    val mainBrandName: String?
    val privateLabel: PrivateLabel
    val distributor: String?
    val serialNumber: String;
}
