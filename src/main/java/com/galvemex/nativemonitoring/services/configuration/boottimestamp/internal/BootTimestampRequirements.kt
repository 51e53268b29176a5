/*
 * Lists the two device objects the boot-time feature works with, the uptime it reads and the boot
 * time it writes, and sets requireAllDeviceObjects to true.
 */
package com.galvemex.nativemonitoring.services.configuration.boottimestamp.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object BootTimestampRequirements: FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.UNIX_TIME_OF_BOOT,
        DeviceObjectId.TIME_SINCE_REBOOT
    )

    override val requireAllDeviceObjects: Boolean = true
}
