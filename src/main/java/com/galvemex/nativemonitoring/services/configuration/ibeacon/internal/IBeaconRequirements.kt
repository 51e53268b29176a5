/*
 * Names a single device object as required: the action that removes BLE advertising content until
 * the next reboot.
 */
package com.galvemex.nativemonitoring.services.configuration.ibeacon.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object IBeaconRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> =
        listOf(DeviceObjectId.REMOVE_BLE_ADVERTISING_CONTENT_UNTIL_NEXT_REBOOT_ACTION)
}
