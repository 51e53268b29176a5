/*
 * Declares, as a singleton, the three device object ids tied to Bluetooth Classic pairing
 * availability, with requireAllDeviceObjects set to true.
 */
package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object BluetoothClassicPairingAvailabilityRequirements : FeatureRequirements {
    /**
     * Ear side and remote device id come first, then the paired-device info table.
     */
    override val deviceObjectIds = listOf(
        DeviceObjectId.PHONE_EAR_SIDE,
        DeviceObjectId.MY_REMOTE_DEVICE_ID,
        DeviceObjectId.BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE
    )

    override val requireAllDeviceObjects = true
}
