package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * A device object whose content will be information about the devices uptime since last reboot.
 */
@Serializable
public data class TimeSinceRebootDeviceObject constructor(
    override val content: TimeInSeconds
) : SingularDeviceObject {
    /**
     * Every instance carries this fixed id; only content differs between instances.
     */
    override val id: DeviceObjectId = DeviceObjectId.TIME_SINCE_REBOOT
}
