/*
 * Declares, as a singleton, the four device object ids tied to Bluetooth Classic pairing
 * configuration, with requireAllDeviceObjects set to true.
 */
package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object BluetoothClassicPairingConfigurationRequirements : FeatureRequirements {
    /**
     * Holds both the activation state table and the action that sets that state, after the ear
     * side and remote device ids it shares with the availability list.
     */
    override val deviceObjectIds = listOf(
        DeviceObjectId.PHONE_EAR_SIDE,
        DeviceObjectId.MY_REMOTE_DEVICE_ID,
        DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE,
        DeviceObjectId.SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION
    )

    override val requireAllDeviceObjects = true
}
