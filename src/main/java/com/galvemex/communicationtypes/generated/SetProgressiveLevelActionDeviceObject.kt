/*
 * Pairs a SetProgressiveLevelAction with the fixed SET_PROGRESSIVE_LEVEL_ACTION id, so it can be
 * handled as a singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// Generated file. Do not change.

@Serializable
public data class SetProgressiveLevelActionDeviceObject(override val content: SetProgressiveLevelAction): SingularDeviceObject {
    public override val id: DeviceObjectId = DeviceObjectId.SET_PROGRESSIVE_LEVEL_ACTION
}
