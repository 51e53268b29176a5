package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * The BTClassicPersistentOnOffConfig object represents information about BTClassic PersistentOnOffConfig.
 */
@Serializable
data class BtClassicPersistentOnOffConfigDeviceObject(
    /// The actual object content
    override val content: BtClassicPersistentOnOffConfig
) : SingularDeviceObject {
    /**
     * Fixed for every instance; not a constructor parameter, so callers cannot set it and copy()
     * keeps it.
     */
    override val id: DeviceObjectId = DeviceObjectId.BT_CLASSIC_PERSISTENT_ON_OFF_CONFIG
}
