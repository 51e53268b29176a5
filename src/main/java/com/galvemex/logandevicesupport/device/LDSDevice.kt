/*
 * Describes one device by product, SAM version, side and branding. Equality and hashing use only
 * the serial number, so copies that differ in other fields still match in sets and maps.
 */
package com.galvemex.logandevicesupport.device

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.getDeviceIoInstance

/**
 * Data class that represents a `device`.
 */
data class LDSDevice(
    val bluetoothName: String,
    val productId: ProductId,
    val baseProductId: ProductId?,
    val deviceLabel: String,
    val serialNumber: String,
    val samMinorVersion: Int,
    val samMajorVersion: Int,
    val side: Side,
    val privateLabel: PrivateLabel,
    val mainBrand: MainBrand
) {
    /**
     * Compare devices identified by serial number.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LDSDevice) return false
        return serialNumber == other.serialNumber
    }

    override fun hashCode(): Int {
        return serialNumber.hashCode()
    }

    fun isOTC(): Boolean {
        // Asks the shared device IO whether this device supports the OTC factory state object.
        return getDeviceIoInstance().isDeviceObjectSupported(this, DeviceObjectId.OTC_FACTORY_STATE)
    }
}
