package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * This device object provides an action for setting the usage logging state.
 *
 * @property content The usage logging state to apply.
 */
@Serializable
public data class SetUsageLoggingStateActionDeviceObject(
    override val content: UsageLoggingStateBox
) : SingularDeviceObject {
    /**
     * Declared in the body rather than the constructor, so callers cannot pass another id and
     * equality ignores it.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_USAGE_LOGGING_STATE_ACTION
}
